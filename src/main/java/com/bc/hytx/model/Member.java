/*
 * The serializable member profile. Constants stores it as Gson JSON, so its field names are the
 * keys in the saved preference entry, and renaming a field drops that value when an older entry is
 * read back.
 */
package com.bc.hytx.model;

import java.io.Serializable;

public class Member implements Serializable{
	private static final long serialVersionUID = 1L;

	protected long memberId;
	protected String memberName;
	protected String mobile;
	protected String memberPwd;
	protected String portrait;
	protected int coinNum;

	public long getMemberId() {
		return memberId;
	}
	public void setMemberId(long memberId) {
		this.memberId = memberId;
	}
	public String getMemberName() {
		return memberName;
	}
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getMemberPwd() {
		return memberPwd;
	}
	public void setMemberPwd(String memberPwd) {
		this.memberPwd = memberPwd;
	}
	public String getPortrait() {
		return portrait;
	}
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
	public int getCoinNum() {
		return coinNum;
	}
	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}
}
