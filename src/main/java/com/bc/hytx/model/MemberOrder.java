/*
 * A serializable order that MainApplication.saveShopOrder also uses as a cart entry, keeping one
 * per shopId. In the cart, only shopId, shopName, the product list and checkFlag are filled; the
 * other fields keep their defaults. memberOrderProducts holds the lines that saveShopOrder adds
 * and prunes.
 */
package com.bc.hytx.model;

import java.io.Serializable;
import java.util.List;

public class MemberOrder implements Serializable{
	private static final long serialVersionUID = 1L;

	protected long orderId;
	protected long memberId;
	/**
	 * This is the key that saveShopOrder matches cart orders by, compared with == against
	 * ShopProduct.shopId.
	 */
	protected long shopId;
	protected String shopName;
	/**
	 * state and payType are shorts, so their setters need a cast when given int values.
	 */
	protected short state;
	protected short payType;
	protected int dealNum;
	/**
	 * totalAmount, coinAmount and payedAmount are plain ints; this class neither computes nor
	 * checks them against the product lines.
	 */
	protected int totalAmount;
	protected int coinAmount;
	protected int payedAmount;
	protected int createdTimestamp;
	protected long memberAddressId;
	protected String receiverName;
	protected String receiverMobile;
	protected String receiveAddress;
	/**
	 * Null on a freshly constructed order. saveShopOrder sets a new ArrayList before adding lines,
	 * and other code creating orders must do the same before calling add.
	 */
	protected List<MemberOrderProduct> memberOrderProducts;
	/**
	 * saveShopOrder resets this to false whenever a new product line joins the order.
	 */
	protected boolean checkFlag;

	public long getOrderId() {
		return orderId;
	}
	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}
	public long getMemberId() {
		return memberId;
	}
	public void setMemberId(long memberId) {
		this.memberId = memberId;
	}
	public long getShopId() {
		return shopId;
	}
	public void setShopId(long shopId) {
		this.shopId = shopId;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public short getState() {
		return state;
	}
	public void setState(short state) {
		this.state = state;
	}
	public short getPayType() {
		return payType;
	}
	public void setPayType(short payType) {
		this.payType = payType;
	}
	public int getDealNum() {
		return dealNum;
	}
	public void setDealNum(int dealNum) {
		this.dealNum = dealNum;
	}
	public int getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(int totalAmount) {
		this.totalAmount = totalAmount;
	}
	public int getCoinAmount() {
		return coinAmount;
	}
	public void setCoinAmount(int coinAmount) {
		this.coinAmount = coinAmount;
	}
	public int getPayedAmount() {
		return payedAmount;
	}
	public void setPayedAmount(int payedAmount) {
		this.payedAmount = payedAmount;
	}
	public int getCreatedTimestamp() {
		return createdTimestamp;
	}
	public void setCreatedTimestamp(int createdTimestamp) {
		this.createdTimestamp = createdTimestamp;
	}
	public long getMemberAddressId() {
		return memberAddressId;
	}
	public void setMemberAddressId(long memberAddressId) {
		this.memberAddressId = memberAddressId;
	}
	public String getReceiverName() {
		return receiverName;
	}
	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}
	public String getReceiverMobile() {
		return receiverMobile;
	}
	public void setReceiverMobile(String receiverMobile) {
		this.receiverMobile = receiverMobile;
	}
	public String getReceiveAddress() {
		return receiveAddress;
	}
	public void setReceiveAddress(String receiveAddress) {
		this.receiveAddress = receiveAddress;
	}
	public List<MemberOrderProduct> getMemberOrderProducts() {
		return memberOrderProducts;
	}
	public void setMemberOrderProducts(List<MemberOrderProduct> memberOrderProducts) {
		this.memberOrderProducts = memberOrderProducts;
	}
	public boolean getCheckFlag() {
		return checkFlag;
	}
	public void setCheckFlag(boolean checkFlag) {
		this.checkFlag = checkFlag;
	}
}
