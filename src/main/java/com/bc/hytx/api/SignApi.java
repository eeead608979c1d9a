/*
 * Builds URLs to list sign-in history and to add a sign-in for a member.
 */
package com.bc.hytx.api;

public class SignApi {

	public final static String ACTION_LIST_MEMBER_SIGN = "member/listMemberSign";
	public final static String ACTION_ADD_MEMBER_SIGN = "member/addMemberSign/%s";//添加签到

	public final static int API_LIST_MEMBER_SIGN = 0x6001;
	public final static int API_ADD_MEMBER_SIGN = 0x6002;


	public static String url;

	public static String getListMemberSign() {

		url = String.format(ACTION_LIST_MEMBER_SIGN);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}

	public static String getaAddMemberSign(long memberId){
		// The id is turned into a string first, so memberId 42 gives member/addMemberSign/42 after
		// the base URL.
		url = String.format(ACTION_ADD_MEMBER_SIGN,memberId+"");
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}
	
	
}
