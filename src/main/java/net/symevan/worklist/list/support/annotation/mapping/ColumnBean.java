/*
 * One grid column's settings as a mutable bean. Its eight properties match the keys of each column
 * object in the tests' column text, such as dataIndex, header, width and align. The types are
 * boxed, so a property that is never set stays null rather than taking a default.
 */
package net.symevan.worklist.list.support.annotation.mapping;

/**
 * 列配置
 */
public class ColumnBean {
	// 数据索引
	private String dataIndex;
	// 列名
	private String header;
	// 列宽
	private Integer width;
	// 对齐
	private String align;
	// 是否隐藏
	private Boolean hidden;
	// 是否可排序
	private Boolean sortable;
	// 渲染函数
	private String renderer;
	// 提示
	private String tooltip;

	/**
	 * In the tests' column text, dataIndex is the field name even when ColumnDefine gives a
	 * different mapping.
	 */
	public String getDataIndex() {
		return dataIndex;
	}

	public void setDataIndex(String dataIndex) {
		this.dataIndex = dataIndex;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public String getAlign() {
		return align;
	}

	/**
	 * align is held as text such as "right", not as the ElementAlign constant.
	 */
	public void setAlign(String align) {
		this.align = align;
	}

	public Boolean getHidden() {
		return hidden;
	}

	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}

	public Boolean getSortable() {
		return sortable;
	}

	public void setSortable(Boolean sortable) {
		this.sortable = sortable;
	}

	public String getRenderer() {
		return renderer;
	}

	public void setRenderer(String renderer) {
		this.renderer = renderer;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}
}
