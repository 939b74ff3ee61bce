/*
 * Form field control kinds; getType returns the stored string, which is "none" for None and the
 * constant name for the others.
 */
package net.symevan.worklist.list.support.annotation.enums;

public enum FieldType {
	/** 无 */
	None("none"),
	/** 输入框 */
	TextField("TextField"),
	/** 日期控件 */
	DateField("DateField"),
	/** 下拉列表 */
	ComboBox("ComboBox")
	;
	private String type;
	public String getType() {
		return type;
	}
	FieldType(String type){
		this.type = type;
	}
}
