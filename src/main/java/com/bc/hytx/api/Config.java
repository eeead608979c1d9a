/*
 * Holds the base addresses that the Api classes prefix onto request paths and picture paths.
 */
package com.bc.hytx.api;

public class Config {
	/**
	 * Read once from the hytx.server system property when the class loads.
	 */
	public final static String HTTP = System.getProperty("hytx.server", "http://203.0.113.10");
	public final static String HTTP_URL = HTTP + "/api";
	
	public final static String WEBSERVICE_URL = HTTP_URL+"/webService/";
	public final static String HTTP_PIC = "http://img3.pichost.example";
	public static final String BIG_PIC_URL=HTTP_PIC+"/uploadfiles/thumbnails";//大图
	public static final String SMALL_PIC_URL=HTTP_PIC+"/uploadfiles/images";//小图
	
}
