/*
 * Refresh modes, each carrying a lowercase string type identical to its constant name, which
 * getType returns.
 */
package net.symevan.worklist.list.support.annotation.enums;

public enum ElementRefresh {
	/** 一般 */
	normal("normal"),
	/** 实时 */
	immediately("immediately")
	;
	private String type;
	public String getType() {
		return type;
	}
	ElementRefresh(String type){
		this.type = type;
	}
}
