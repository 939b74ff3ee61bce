/*
 * Turns a grid definition into frame, column and data configuration text.
 */
package net.symevan.worklist.list.support;

/**
 * 映射接口：把列表定义转成页面配置文本
 */
public interface Transfer {
	public StringBuffer mappingFrame();

	public StringBuffer mappingColumn();

	public StringBuffer mappingData();
}
