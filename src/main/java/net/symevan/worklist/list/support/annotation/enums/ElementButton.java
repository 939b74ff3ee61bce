/*
 * Toolbar button choices; none's type "none" shows in frame text as buttons:["none"].
 */
package net.symevan.worklist.list.support.annotation.enums;

/**
 * Toolbar buttons.
 */
public enum ElementButton {
	/** 无 */
	none("none")
	;
	private String type;
	public String getType() {
		return type;
	}
	ElementButton(String type){
		this.type = type;
	}
}
