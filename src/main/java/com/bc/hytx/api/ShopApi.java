/*
 * Builds the single shop-list URL by prefixing the fixed shop/listShopsForApp path with
 * Config.WEBSERVICE_URL.
 */
package com.bc.hytx.api;

public class ShopApi {

	public final static String ACTION_LIST_SHOP="shop/listShopsForApp";
	public final static int API_LIST_SHOP = 0x9001;
	public static String url;

	public static String getListShopsUrl() {

		url = String.format(ACTION_LIST_SHOP);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}
	
}
