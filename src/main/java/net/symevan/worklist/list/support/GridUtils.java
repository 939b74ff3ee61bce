/*
 * Text helpers for grid cells: line-break removal, and links that open a work item or a history
 * item in a new window.
 */
package net.symevan.worklist.list.support;

/**
 * 列表单元格工具；生成的标记只用单引号，可原样放进双引号的 JSON 字符串
 */
public class GridUtils {
	/**
	 * 去掉回车换行
	 */
	public static String filterJsEnter(String str) {
		// Only CR and LF are dropped, so "a\r\nb" becomes "ab"; a null str throws
		// NullPointerException.
		return str.replace("\r", "").replace("\n", "");
	}

	/**
	 * 在新窗口打开工作项的链接
	 */
	public static String HTML_OpenWinDisplay(String text, String activityInstId) {
		return openWin("activityInstDisplay.action?activityInstId=" + activityInstId, text);
	}

	/**
	 * 在新窗口打开历史工作项的链接
	 */
	public static String HTML_OpenWinDisplayHistory(String text, String activityHistoryId) {
		return openWin("activityHistoryDisplay.action?activityHistoryId=" + activityHistoryId, text);
	}

	private static String openWin(String url, String text) {
		StringBuffer sb = new StringBuffer();
		// Single quotes let the markup sit inside a double-quoted JSON value; text and URL are
		// appended as given.
		sb.append("<a href='").append(url).append("' target='_blank'>");
		sb.append(text);
		sb.append("</a>");
		return sb.toString();
	}
}
