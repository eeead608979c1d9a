/*
 * Builds the two product-list URLs, one for approved products with coin and one for new members.
 * Each prefixes a fixed path with Config.WEBSERVICE_URL.
 */
package com.bc.hytx.api;

public class ProductApi {

	public final static String ACTION_LIST_PRODUCT_WIDTH_COIN="shopProduct/listApprovedShopProductWithCoinForFrontV2";
	public final static String ACTION_LIST_PRODUCT_FOR_NEW_MEMBER="shopProduct/listApprovedShopProductForNewmember";
	
	public final static int API_LIST_PRODUCT_WIDTH_COIN = 0x7001;
	public final static int API_LIST_PRODUCT_FOR_NEW_MEMBER = 0x7002;
	
	/**
	 * Static, and overwritten by each getter with the last path, without the base prefix.
	 */
	public static String url;

	public static String getListProductWithCoinUrl() {

		url = String.format(ACTION_LIST_PRODUCT_WIDTH_COIN);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}
	public static String getListShopProductForNewmemberUrl(){
		url = String.format(ACTION_LIST_PRODUCT_FOR_NEW_MEMBER);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}
	
}
