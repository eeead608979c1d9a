/*
 * Returns the telephony device ID, or an empty string when StringUtils.isEmpty rejects it; each
 * call first refetches the TelephonyManager into the static tm.
 */
package com.bc.hytx.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 获取终端设备信息的工具类
 * 
 * */
public class DeviceInfoUtils {

	private static TelephonyManager tm;
	

	private static void initManager(Context mContext){
		tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getDeviceId(Context mContext){
		initManager(mContext);
		return StringUtils.isEmpty(tm.getDeviceId())? "" : tm.getDeviceId();
	}

	
	
}
