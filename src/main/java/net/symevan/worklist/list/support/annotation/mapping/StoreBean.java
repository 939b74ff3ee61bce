/*
 * The grid's data source. url and pageSize come from FrameDefine, and root names the JSON key that
 * holds the rows: "datas" in the tests, the key the binding writes.
 */
package net.symevan.worklist.list.support.annotation.mapping;

/**
 * 数据源
 */
public class StoreBean {
	// 地址
	private String url;
	// 数据集根
	private String root;
	// 分页大小
	private Integer pageSize;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getRoot() {
		return root;
	}

	public void setRoot(String root) {
		this.root = root;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
}
