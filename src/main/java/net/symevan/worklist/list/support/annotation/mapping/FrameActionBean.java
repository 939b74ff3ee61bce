/*
 * Holds a frame action's refresh type as a plain string, null until setRefreshType is called.
 */
package net.symevan.worklist.list.support.annotation.mapping;

public class FrameActionBean {
	// 刷新类型
	private String refreshType;

	public String getRefreshType() {
		return refreshType;
	}

	public void setRefreshType(String refreshType) {
		this.refreshType = refreshType;
	}

}
