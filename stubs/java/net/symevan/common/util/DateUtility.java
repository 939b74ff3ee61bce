/*
 * Stand-in for the BPM platform's date helper, written from its callers in this module.
 */
package net.symevan.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtility {
	public static String formatDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
