/*
 * Static helpers for the app's screens: launching activities with optional extras, dialing,
 * reading trimmed view text, converting amounts to and from hundredths, scaling dp by a stored
 * density, and computing the great-circle distance between two coordinates. The screen fields are
 * static and start at zero, so dip2px returns 0 until devicePer is set.
 */
package com.bc.hytx.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.bc.hytx.widget.CustomListView;

import java.text.DecimalFormat;
import java.util.Calendar;

public class CommonMethod {

	public static float devicePer = 0;
	/**
	 * 屏幕宽度
	 */
	public static int wWidth = 0;
	/**
	 * 屏幕高度
	 */
	public static int wHeight = 0;
	/**
	 * 初始化SharedPreferences
	 * @param mContext
	 * @param sp
	 * @return
	 */
	public static SharedPreferences initSharedPreferences(Context mContext,SharedPreferences sp){
		// Whatever sp is passed in is replaced, so callers must use the returned value.
		sp = mContext.getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
		return sp;
		
	}
	
	public static void startCommonActivity(Context context, Class<?> cls) {
		Intent it = new Intent();
		// NEW_TASK lets a context that is not an activity start the activity.
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		it.setClass(context, cls);
		context.startActivity(it);
	}
	public static void startCommonActivity(Context context,String str,Class<?> cls){
		Intent it = new Intent();
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		it.putExtra("str", str);
		it.setClass(context, cls);
		context.startActivity(it);
	}
	
	public static void startCommonActivity(Context context,int ID,Class<?> cls){
		Intent it = new Intent();
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		it.putExtra("ID", ID);
		it.setClass(context, cls);
		context.startActivity(it);
	}
	public static void ActionCall(Context context,String MoibleNumberStr){
		// ACTION_CALL places the call at once rather than opening the dialer, so the app needs the
		// call-phone permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+MoibleNumberStr));
		context.startActivity(intent);
		
	}
	public static String getETText(EditText editText){
		return editText.getText().toString().trim();
	}
	
	public static String getTVText(TextView tv){
		return tv.getText().toString().trim();
	}
	
	public static void setTextViewText(TextView tv,String text){
		tv.setText(text);
	}
	
	public static void onLoad(CustomListView mClv) {
		mClv.onRefreshComplete();
		mClv.onLoadMoreComplete();
	}

	/**
	 * Returns the intent without starting it, and without the NEW_TASK flag that the other
	 * launchers add.
	 */
	public static Intent startForResult(Context context, Class<?> cls) {
		Intent it = new Intent();
		it.setClass(context, cls);
		return it;

	}
	
	public static String getNumberStr(String Num) {
		// Throws NumberFormatException for text that is not an integer; "5" gives "4".
		int number = Integer.parseInt(Num);
		return String.valueOf(number - 1);

	}
	
	/**
	 * 开启下载服务
	 * @param context
	 * @param apkPath
	 */
	public static void startDownload(Context context,String apkPath) {
		// Hands the URL to whatever app handles ACTION_VIEW for it; no download happens in this
		// method itself.
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
		intent.setData(Uri.parse(apkPath));
		context.startActivity(intent);
	}
	
	
	
	/**
	 * 金额*100
	 * @param price
	 */
	public static String toMultiplication100(String price){
		// Throws NumberFormatException if price is not a number.
		final DecimalFormat df = new DecimalFormat("0.00");
		// Rounds to two decimals first, then scales by 100 and rounds to whole cents. "12.5" gives
		// "1250".
		return String.valueOf((int) Math.round(Double.parseDouble(df.format(Double.parseDouble(price)))*100));
	}
	
	


	/**
	 * 分向元转化
	 * @param fen
	 */
	public static String toDivision100(int fen){
		final DecimalFormat df = new DecimalFormat("0.00");
		// Zero returns "0" rather than the "0.00" the format would give; 1250 gives "12.50".
		if(fen == 0){
			return "0";
		}
		return df.format(Float.parseFloat(String.valueOf(fen))/100);
	}
	
	
	
	/**
	 * 通过生日，计算年龄
	 * @param birth 格式：1990
	 * @return
	 */
	public static int getAge(int birth){
		Calendar cal = Calendar.getInstance();
		int thisYear = cal.get(Calendar.YEAR);
		// Subtracts years only, so where the birthday falls within the year is not considered.
		return thisYear - birth;
	}
	
	/**
	 * 根据不同手机分辨率从dp单位 转成px(像素)
	 */
	public static int dip2px(float dpValue) {
		// Adding 0.5 before the int cast rounds to nearest for positive values; 10 dp at density
		// 1.5 gives 15.
		return (int) (dpValue * devicePer + 0.5f);
	}
	
	private static final double EARTH_RADIUS = 6378137;
	/**
	 * 角度转弧度
	 * @param d
	 * @return
	 */
	private static double rad(double d)
	{
	   return d * Math.PI / 180.0;
	}
	
	/**
     * 根据两点间经纬度坐标（double值），计算两点间距离，
     * @param merchantLat
     * @param merchantLon
     * @param myPostionLat
     * @param myPositionLng
     * @return 距离：单位千米(km)
     */
	
	//商家到我的距离
    public static String getDistance(double merchantLat,double merchantLon,double myPostionLat,double myPositionLng)
    {  	
    	
         double radLat1 = rad(merchantLat);
         double radLat2 = rad(myPostionLat);
         // Differences are taken in degrees and then converted, which gives the same values as
         // subtracting rad() results.
         double a = (merchantLat - myPostionLat) * Math.PI / 180.0;
         double b = (merchantLon - myPositionLng) * Math.PI / 180.0;

         // Haversine formula; s is the central angle in radians until it is scaled by the radius.
         double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +
          Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));

         s = s * EARTH_RADIUS;
         s= s/1000;
         // Kilometres with up to two decimals and no trailing zeros, so 1.50 becomes "1.5km".
         DecimalFormat fmt = new DecimalFormat("0.##");
         return fmt.format(s) + "km";
     }
}
