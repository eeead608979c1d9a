/*
 * Builds paged URLs for the member message list and the bulletin list. Each is formatted from a
 * path template into the shared url field and prefixed with Config.WEBSERVICE_URL.
 */
package com.bc.hytx.api;

public class MessageApi {

	public final static String ACTION_LIST_MESSAGE = "message/listMessages/2/%s/%s/%s";
	public final static String ACTION_LIST_NEWS_BULLETINS = "bulletin/listAllBulletins/%s/%s/%s/%s";// 公告

	public final static int API_LIST_MESSAGE = 0x8001;
	public final static int API_LIST_NEWS_BULLETINS = 0x8002;

	public static String url;

	/**
	 * 获得消息
	 */
	public static String getListMessagesUrl(long receiverId, int pageNo,
			int pageSize) {
		url = String.format(ACTION_LIST_MESSAGE, receiverId, pageNo, pageSize);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}

	/**
	 * 获得最新快报
	 */
	public static String getListBulletinsUrl(long cityId, int pageNo,
			int pageSize) {

		// The second segment is always the constant 3, so cityId 10, pageNo 1 and pageSize 20 give
		// bulletin/listAllBulletins/10/3/1/20.
		url = String.format(ACTION_LIST_NEWS_BULLETINS, cityId, 3, pageNo,
				pageSize);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();

	}

}
