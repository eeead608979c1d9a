/*
 * Formats a date, epoch seconds or epoch milliseconds as text through one shared helper, in the
 * device's default time zone.
 */
package com.bc.hytx.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

	public static String getStringFromTime(Date date, String pattern) {
		// Builds a new SimpleDateFormat on each call, since that class is not thread-safe and is
		// never shared here.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	// seconds since epoch
	public static String getStringFromLong(long seconds) {
		// seconds * 1000 is long arithmetic, so 1 becomes 1000 ms without int overflow.
		return getStringFromTime(new Date(seconds * 1000), "yyyy-MM-dd HH:mm:ss");
	}

	// milliseconds since epoch
	public static String getFormatTimeFromTimestamp(long millis, String pattern) {
		return getStringFromTime(new Date(millis), pattern);
	}
}
