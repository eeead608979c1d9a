/*
 * Builds full web-service request URLs for member, address, feedback, location and SMS-code calls.
 * Each ACTION_ path is paired by name with an API_ int code. Each getter formats its path, stores
 * it in the shared static url field and returns it prefixed with Config.WEBSERVICE_URL. Paths with
 * %s take one argument, such as a phone number or member id.
 */
package com.bc.hytx.api;

public class BaseApi {

	/**
	 * Paths are relative with no leading slash, because Config.WEBSERVICE_URL already ends in one.
	 * A path that takes no argument must contain no percent sign, since its getter still runs it
	 * through String.format.
	 */
	public final static String ACTION_LOGIN = "member/login";
	public final static String ACTION_FEED_BACK = "feedback/addFeedback";// 意见反馈
	/**
	 * The %s segment is filled with the phone string passed to getSendResetPwdSmsCodeUrl; a null
	 * phone becomes the text null.
	 */
	public final static String ACTION_MEMBER_SENDRESETPWDSMSCODE = "member/sendResetPwdSmsCode/%s";// 重置密码验证码
	public final static String ACTION_MEMBER_RESETPASSWORD = "member/resetPassword";// 重置密码
	public final static String ACTION_LIST_MEMBER_SIGN = "member/listMemberSign";// 签到历史
	public final static String ACTION_MEMBER_REGISTER = "member/register";// 注册
	public final static String ACTION_MEMBER_MODIFY_PASSWORD = "member/modifyPassword";//修改密码
	public final static String ACTION_LIST_ALL_LOCATION = "location/listAllLocationsAsTree";// 获取城市（及其子地区）
	public final static String ACTION_ADD_ADDRESS="member/addMemberAddress";//添加收货地址
	public final static String ACTION_MODIFY_ADDRESS="member/modifyMemberAddress";//修改收货地址
	public final static String ACTION_LIST_MEMBER_ADDRESS="member/listMemberAddress";//收货地址
	public final static String ACTION_SET_ADDRESS_USUAL="member/setAddressAsUsual";//设为常用
	public final static String ACTION_MODIFY_PORTRAIT="member/modifyMemberPortrait";//修改头像
	public final static String ACTION_GET_MEMBER_DETAIL="member/getMemberDetail/%s";//用户信息
	public final static String ACTION_GET_USUAL_ADDRES="member/getUsualAddress/%s";//获取地址
	public final static String ACTION_SEND_REGISTER_CODE="member/sendRegistSmsCode/%s";//发送注册验证码
	
	/**
	 * Integer codes paired by name with the ACTION_ paths, each distinct within this class.
	 * API_LIST_MEMBER_SIGN here differs from SignApi.API_LIST_MEMBER_SIGN, although both point at
	 * the same member/listMemberSign path.
	 */
	public final static int API_LOGIN = 0x3001;
	public final static int API_FEED_BACK = 0x3002;
	public final static int API_MEMBER_SENDRESETPWDSMSCODE = 0x3003;// 重置密码验证码
	public final static int API_MEMBER_RESETPASSWORD = 0x3004;// 重置密码
	public final static int API_LIST_MEMBER_SIGN = 0x3005;// 签到历史
	public final static int API_MEMBER_REGISTER = 0x3006;// 注册
	public final static int API_MEMBER_MODIFY_PASSWORD = 0x3007;// 修改密码
	public final static int API_LIST_ALL_LOCATION = 0x3009;// 获取城市（及其子地区）
	public final static int API_ADD_ADDRESS = 0x3010;//添加收货地址
	public final static int API_MODIFY_ADDRESS=0x3011;//修改收货地址
	public final static int API_LIST_MEMBER_ADDRESS=0x3012;//收货地址
	public final static int API_SET_ADDRESS_USUAL=0x3013;//设为常用
	public final static int API_MODIFY_PORTRAIT=0x3014;//修改头像
	public final static int API_GET_MEMBER_DETAIL=0x3015;//用户信息
	public final static int API_GET_USUAL_ADDRES=0x3016;//获取地址
	public final static int API_SEND_REGISTER_CODE=0x3017;//注册短信
	
	
	/**
	 * Static, so one value is shared by all callers. Every getter overwrites it with the last
	 * formatted path, without the base prefix, and returns the full URL instead of reading this
	 * field back.
	 */
	public static String url;

	/**
	 * String.format with no arguments returns ACTION_LIST unchanged, so the result is
	 * WEBSERVICE_URL followed by member/login.
	 */
	public static String getLoginUrl() {
		url = String.format(ACTION_LOGIN);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}
	public static String getFeedbackUrl() {
		url = String.format(ACTION_FEED_BACK);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}
	
	public static String getSendResetPwdSmsCodeUrl(String phone) {
		url = String.format(ACTION_MEMBER_SENDRESETPWDSMSCODE,phone);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}
	public static String getResetPasswordUrl() {
		url = String.format(ACTION_MEMBER_RESETPASSWORD);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}
	
	public static String getListMemberSign() {
		url = String.format(ACTION_LIST_MEMBER_SIGN);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}
	public static String getMemberrRegister() {
		url = String.format(ACTION_MEMBER_REGISTER);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}
	
	public static String getModifyPassword() {
		url = String.format(ACTION_MEMBER_MODIFY_PASSWORD);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}
	public static String getListAllLocation() {
		url = String.format(ACTION_LIST_ALL_LOCATION);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}
	public static String AddAddress() {
		url = String.format(ACTION_ADD_ADDRESS);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}
	public static String ModifyAddress() {
		url = String.format(ACTION_MODIFY_ADDRESS);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}
	public static String getListAddress() {
		url = String.format(ACTION_LIST_MEMBER_ADDRESS);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}
	public static String setAddressUsual(){
		url = String.format(ACTION_SET_ADDRESS_USUAL);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}
	public static String modifyPortrdit(){
		url = String.format(ACTION_MODIFY_PORTRAIT);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}
	/**
	 * The long memberId is formatted in decimal, so memberId 42 yields WEBSERVICE_URL followed by
	 * member/getMemberDetail/42.
	 */
	public static String getMemberDetail(long memberId){
		url = String.format(ACTION_GET_MEMBER_DETAIL,memberId);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}
	public static String getUsualAddress(long memberId){
		url = String.format(ACTION_GET_USUAL_ADDRES,memberId);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}
	/**
	 * Fills the register-code path with phone exactly as given, so phone 12345 gives
	 * member/sendRegistSmsCode/12345 after the base URL.
	 */
	public static String SendRegistSmsCode(String phone){
		url = String.format(ACTION_SEND_REGISTER_CODE,phone);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}

}
