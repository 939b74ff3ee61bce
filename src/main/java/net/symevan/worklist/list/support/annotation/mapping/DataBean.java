/*
 * One store field, as in the data text entry
 * {mapping:"activityInstId",name:"activityInstId",type:"int"}, where type comes from
 * ColumnDefine.type.
 */
package net.symevan.worklist.list.support.annotation.mapping;

/**
 * 数据集字段
 */
public class DataBean {
	// 字段名
	private String name;
	// 映射
	private String mapping;
	// 类型
	private String type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMapping() {
		return mapping;
	}

	public void setMapping(String mapping) {
		this.mapping = mapping;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
