/*
 * A serializable record of one sign-in: which member, when, and how many coins it gave.
 * SignUpAdapter prints createdTimestamp and coinNum as one row.
 */
package com.bc.hytx.model;

import java.io.Serializable;

public class MemberSign implements Serializable{
	private static final long serialVersionUID = 1L;

	protected long memberSignId;
	protected long memberId;
	protected int coinNum;
	/**
	 * An int timestamp, typed like those on Bulletin, MemberOrder and Message.
	 */
	protected int createdTimestamp;

	public long getMemberSignId() {
		return memberSignId;
	}
	public void setMemberSignId(long memberSignId) {
		this.memberSignId = memberSignId;
	}
	public long getMemberId() {
		return memberId;
	}
	public void setMemberId(long memberId) {
		this.memberId = memberId;
	}
	public int getCoinNum() {
		return coinNum;
	}
	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}
	public int getCreatedTimestamp() {
		return createdTimestamp;
	}
	public void setCreatedTimestamp(int createdTimestamp) {
		this.createdTimestamp = createdTimestamp;
	}
}
