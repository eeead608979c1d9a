/*
 * Writes messages to the Android log under the tag "hytx", with "hytx===" before the text, at
 * error, debug, warning, info and verbose level. All five methods share the same branching and
 * turn any object into text by string concatenation; the constant IS_SHOW switches all output off
 * when false.
 */
package com.bc.hytx.util;

import android.util.Log;

public class LogUtil {

	/**
	 * Master switch checked by every method; with false, nothing is logged.
	 */
	private static final boolean IS_SHOW = true;

	/**
	 * The same word is repeated inside every message as the "hytx===" prefix.
	 */
	private static final String TAG = "hytx";

	public static void e(Object obj) {
		if (IS_SHOW) {
			// The casts do not change the text produced. A null obj matches no branch and is
			// logged as "null".
			if (obj instanceof String) {
				Log.e(TAG, "hytx===" + (String) obj);
			} else if (obj instanceof Integer) {
				Log.e(TAG, "hytx===" + (Integer) obj);
			} else if (obj instanceof Boolean) {
				Log.e(TAG, "hytx===" + (Boolean) obj);
			} else if (obj instanceof Float) {
				Log.e(TAG, "hytx===" + (Float) obj);
			} else if (obj instanceof Long) {
				Log.e(TAG, "hytx===" + (Long) obj);
			} else {
				// Covers every other type, calling its toString through concatenation.
				Log.e(TAG, "hytx===" + obj);
			}
		}
	}

	/**
	 * Debug-level twin of e(); the output text matches e() for the same object.
	 */
	public static void d(Object obj) {
		if (IS_SHOW) {
			if (obj instanceof String) {
				Log.d(TAG, "hytx===" + (String) obj);
			} else if (obj instanceof Integer) {
				Log.d(TAG, "hytx===" + (Integer) obj);
			} else if (obj instanceof Boolean) {
				Log.d(TAG, "hytx===" + (Boolean) obj);
			} else if (obj instanceof Float) {
				Log.d(TAG, "hytx===" + (Float) obj);
			} else if (obj instanceof Long) {
				Log.d(TAG, "hytx===" + (Long) obj);
			} else {
				Log.d(TAG, "hytx===" + obj);
			}
		}
	}

	/**
	 * Warning level through Log.w, with the same text format as the other methods.
	 */
	public static void w(Object obj) {
		if (IS_SHOW) {
			if (obj instanceof String) {
				Log.w(TAG, "hytx===" + (String) obj);
			} else if (obj instanceof Integer) {
				Log.w(TAG, "hytx===" + (Integer) obj);
			} else if (obj instanceof Boolean) {
				Log.w(TAG, "hytx===" + (Boolean) obj);
			} else if (obj instanceof Float) {
				Log.w(TAG, "hytx===" + (Float) obj);
			} else if (obj instanceof Long) {
				Log.w(TAG, "hytx===" + (Long) obj);
			} else {
				Log.w(TAG, "hytx===" + obj);
			}
		}
	}

	/**
	 * Info level through Log.i, with the same text format.
	 */
	public static void i(Object obj) {
		if (IS_SHOW) {
			if (obj instanceof String) {
				Log.i(TAG, "hytx===" + (String) obj);
			} else if (obj instanceof Integer) {
				Log.i(TAG, "hytx===" + (Integer) obj);
			} else if (obj instanceof Boolean) {
				Log.i(TAG, "hytx===" + (Boolean) obj);
			} else if (obj instanceof Float) {
				Log.i(TAG, "hytx===" + (Float) obj);
			} else if (obj instanceof Long) {
				Log.i(TAG, "hytx===" + (Long) obj);
			} else {
				Log.i(TAG, "hytx===" + obj);
			}
		}
	}

	/**
	 * Verbose level, the lowest of the five, with the same text format.
	 */
	public static void v(Object obj) {
		if (IS_SHOW) {
			if (obj instanceof String) {
				Log.v(TAG, "hytx===" + (String) obj);
			} else if (obj instanceof Integer) {
				Log.v(TAG, "hytx===" + (Integer) obj);
			} else if (obj instanceof Boolean) {
				Log.v(TAG, "hytx===" + (Boolean) obj);
			} else if (obj instanceof Float) {
				Log.v(TAG, "hytx===" + (Float) obj);
			} else if (obj instanceof Long) {
				Log.v(TAG, "hytx===" + (Long) obj);
			} else {
				Log.v(TAG, "hytx===" + obj);
			}
		}
	}
}
