package com.bc.hytx.util;

/**
 * Static, process-wide flags that go back to these defaults whenever the process restarts.
 */
public class MainActivityUtils {

	/**判断活动
	 * true 判断
	 * false 不判断
	 */
	public static boolean Tip = true;
	/**活动往哪里跳******/
	public static String Activity="";
}
