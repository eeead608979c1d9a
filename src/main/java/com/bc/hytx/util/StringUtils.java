/*
 * String checks used by forms: an emptiness test and a mobile-number pattern.
 */
package com.bc.hytx.util;

import java.util.regex.Pattern;

public class StringUtils {

	/**
	 * The first digit must be 1 and the second 3 to 9, followed by nine more digits.
	 */
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

	public static boolean isEmpty(String str) {
		// Only null and length 0 count as empty; "  " does not.
		return str == null || str.length() == 0;
	}

	// 11-digit mainland mobile number
	public static boolean IsPhone(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}
}
