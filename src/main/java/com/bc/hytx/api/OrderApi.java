/*
 * Builds URLs for the personal-center order lists and for submitting an order. Every path here is
 * fixed, so each getter passes it through String.format unchanged. It then stores the path in the
 * shared static url field and returns it prefixed with Config.WEBSERVICE_URL.
 */
package com.bc.hytx.api;

public class OrderApi {
	// 个人中心
	public final static String ACTION_LIST_MEMBER_ORDER_DOING = "memberorder/listProcessMemberOrdersOfMember";
	/**
	 * The delivered, closed and unfinished lists use the shoporder/ prefix, while the doing,
	 * finished and unpaid lists use memberorder/. Moving a list between these groups means
	 * changing its prefix too.
	 */
	public final static String ACTION_LIST_SHOP_ORDER_DELIVERED = "shoporder/listShopOrderDelivered";
	public final static String ACTION_LIST_SHOP_ORDER_CLOSED = "shoporder/listShopOrderClosed";
	public final static String ACTION_LIST_SHOP_ORDER_UNFINISHED = "shoporder/listShopOrderUnFinished";
	public final static String ACTION_LIST_MEMBER_ORDER_FINISHED = "memberorder/listFinishedMemberOrdersOfMember";

	// 个人中心
	public final static String ACTION_LIST_MEMBER_UNPAID = "memberorder/listUnpaidMemberOrdersOfMember";// 个人中心未支付订单

	// 提交订单
	public final static String ACTION_MEMBER_ADDMEMBERORDER = "memberorder/addMemberOrder";
	
	//个人中心
	public final static int API_LIST_MEMBER_ORDER_DOING = 0x2001;
	/**
	 * The codes are not in declaration order: DELIVERED is 0x2002, UNFINISHED 0x2003 and CLOSED
	 * 0x2004. Check any new code against all existing values, not only the last line.
	 */
	public final static int API_LIST_SHOP_ORDER_DELIVERED = 0x2002;
	public final static int API_LIST_SHOP_ORDER_CLOSED = 0x2004;
	public final static int API_LIST_SHOP_ORDER_UNFINISHED = 0x2003;
	public final static int API_LIST_MEMBER_ORDER_FINISHED = 0x2005;
	//未支付订单
	public final static int API_LIST_MEMBER_UNPAID=0x2006;

	// 提交订单
	public final static int API_MEMBER_ADDMEMBERORDE = 0x2007;
	
	/**
	 * Holds only the last formatted path, without the base prefix, and is replaced on every getter
	 * call.
	 */
	public static String url;

	/**
	 * 进行中的订单
	 */
	public static String getListMemberOrderDoingUrl() {

		url = String.format(ACTION_LIST_MEMBER_ORDER_DOING);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}

	/**
	 * 已发货的订单
	 */
	public static String getListShopOrderDeliveredUrl() {

		url = String.format(ACTION_LIST_SHOP_ORDER_DELIVERED);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}

	/**
	 * 已关闭的订单
	 */
	public static String getListShopOrderClosedUrl() {

		url = String.format(ACTION_LIST_SHOP_ORDER_CLOSED);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}
	/**
	 * 未完成的订单
	 */
	public static String getListShopOrderUnFinishedUrl(){
		url = String.format(ACTION_LIST_SHOP_ORDER_UNFINISHED);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}
	/**
	 * 已完成的订单
	 */
	public static String getListMemberOrderFinishedUrl() {

		url = String.format(ACTION_LIST_MEMBER_ORDER_FINISHED);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}
	/**
	 * 未支付的订单
	 */
	public static String getListMemberOrderUnpaidUrl() {

		url = String.format(ACTION_LIST_MEMBER_UNPAID);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}
	/**
	 * 提交订单
	 */
	public static String addShopOrderUrl(){
		// The result is WEBSERVICE_URL followed by memberorder/addMemberOrder.
		url=String.format(ACTION_MEMBER_ADDMEMBERORDER);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}



}
