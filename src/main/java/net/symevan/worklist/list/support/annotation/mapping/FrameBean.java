/*
 * Mutable settings bean for a frame: title, size, toolbar text, row-number and checkbox flags,
 * buttons and their alignment. Every field is a boxed or reference type, so each getter returns
 * null until its setter has run.
 */
package net.symevan.worklist.list.support.annotation.mapping;

import net.symevan.worklist.list.support.annotation.enums.ElementButton;

public class FrameBean {
	// id 预留
	private String id;
	// 标题
	private String title;
	// 高度
	private Integer height;
	// 宽度
	private Integer width;
	// tbar
	private StringBuffer tbar;
	// 是否有行号
	private Boolean hasRowNumber;
	// 是否有复选框
	private Boolean hasCheckBox;
	// 工具按钮
	private ElementButton[] buttons;
	// 工具按钮靠哪里
	private String buttonAlign;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	/**
	 * Returns the stored StringBuffer itself, so text a caller appends to it changes this bean's
	 * toolbar.
	 */
	public StringBuffer getTbar() {
		return tbar;
	}

	public void setTbar(StringBuffer tbar) {
		this.tbar = tbar;
	}

	public Boolean getHasCheckBox() {
		return hasCheckBox;
	}

	public void setHasCheckBox(Boolean hasCheckBox) {
		this.hasCheckBox = hasCheckBox;
	}

	public String getButtonAlign() {
		return buttonAlign;
	}

	public void setButtonAlign(String buttonAlign) {
		this.buttonAlign = buttonAlign;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Boolean getHasRowNumber() {
		return hasRowNumber;
	}

	public void setHasRowNumber(Boolean hasRowNumber) {
		this.hasRowNumber = hasRowNumber;
	}

	public ElementButton[] getButtons() {
		return buttons;
	}

	/**
	 * Keeps the array reference as given, so later edits to the caller's array show through
	 * getButtons.
	 */
	public void setButtons(ElementButton[] buttons) {
		this.buttons = buttons;
	}

}
