package net.symevan.worklist.list.support;

import java.lang.reflect.Array;

/**
 * JSON 文本工具
 */
public class JsonUtils {
	/**
	 * One "key:value," item. Numbers and booleans stay bare, null is null, an array is [..] by the
	 * same rule, anything else is its text in double quotes.
	 */
	public static String itemSplit(String key, Object val) {
		StringBuffer sb = new StringBuffer();
		sb.append(key);
		sb.append(":");
		appendValue(sb, val);
		sb.append(",");
		return sb.toString();
	}

	private static void appendValue(StringBuffer sb, Object val) {
		if (val == null || val instanceof Number || val instanceof Boolean) {
			sb.append(val);
		} else if (val.getClass().isArray()) {
			sb.append("[");
			for (int i = 0; i < Array.getLength(val); i++) {
				if (i > 0) {
					sb.append(",");
				}
				appendValue(sb, Array.get(val, i));
			}
			sb.append("]");
		} else {
			sb.append("\"");
			sb.append(val.toString().replace("\\", "\\\\").replace("\"", "\\\""));
			sb.append("\"");
		}
	}
}
