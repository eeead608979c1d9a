/*
 * Holds a shared current position, city and address in public static fields, and formats the
 * haversine distance from that position to a given point. The result uses metres below 1000,
 * kilometres up to 500000 metres, ">500km" beyond that, and "0m" at zero.
 */
package com.bc.hytx.util;

import java.text.DecimalFormat;

public class LatXYUtil {
   static public double Lat= 34.547588;
   static public double Long = 120.280787;
   static public String address ="";
   private static String distance;
   
   
   static public String cityName = "无锡";
   static public String cityCode = "0510";
   
   private static double rad(double d)
   {
      return d * Math.PI / 180.0;
   }
   private static final double EARTH_RADIUS = 6378137;
   /**
    * 根据两个经纬度的坐标，计算出与当前位置(Lat, Long)的直线距离
    * @param lat1
    * @param lng1
    * @return
    */
   public static String DistanceOfTwoPoints(double lat1, double lng1)
   {
	   double radLat1 = rad(lat1);
	   double radLat2 = rad(Lat);
	   double a = radLat1 - radLat2;
	   double b = rad(lng1) - rad(Long);
      double s = 2 * Math.asin(Math
            .sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2)
                  * Math.pow(Math.sin(b / 2), 2)));
      s = s * EARTH_RADIUS;
      // Rounds to four decimal places of a metre before the range checks.
      s = Math.round(s * 10000) / 10000.0;
			 DecimalFormat df=new DecimalFormat("######0.00");
			 if (0<s&&s<1000) {
				 distance=df.format(s) + "m";
			}else if (s>=1000&&s<=500000) {
				distance=df.format(s/1000)+"km";
			}else if (s>500000) {
				distance=">500km";
			}else {
				distance="0m";
			}
		   return distance;
  }
}
