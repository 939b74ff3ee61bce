/*
 * Toolbar kinds with string types; getType for customAction returns "customQuery", not its
 * constant name.
 */
package net.symevan.worklist.list.support.annotation.enums;

public enum ElementTbar {
	/** 普通查询条件 */
	commonQuery("commonQuery"),
	/** 自定义查询条件 */
	customAction("customQuery"),
	/**无*/
	none("none")
	;
	private String type;
	public String getType() {
		return type;
	}
	ElementTbar(String type){
		this.type = type;
	}
}
