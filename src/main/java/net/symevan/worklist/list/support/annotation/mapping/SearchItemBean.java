/*
 * One search item built from a column's SearchItemDefine, held as strings and boxed numbers. The
 * field property is spelled filed, so its accessors are getFiled and setFiled. In the tests, an
 * empty name is filled from the column header, and an empty expression from the column's mapping.
 */
package net.symevan.worklist.list.support.annotation.mapping;

/**
 * 查询项
 */
public class SearchItemBean {
	// 名称
	private String name;
	// 字段
	private String filed;
	// 表达式
	private String expression;
	// 控件类型
	private String fieldType;
	// 初始值
	private String initField;
	// 宽度
	private Integer width;
	// 优先级
	private Integer priority;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Holds the field name, such as activityInstId in the tests.
	 */
	public String getFiled() {
		return filed;
	}

	public void setFiled(String filed) {
		this.filed = filed;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	/**
	 * Held as text, such as "DateField", or "none" for a default search item.
	 */
	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public String getInitField() {
		return initField;
	}

	public void setInitField(String initField) {
		this.initField = initField;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	/**
	 * Items come back lowest priority first, so priority 1 sorts before 5.
	 */
	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}
}
