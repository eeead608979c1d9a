/*
 * A serializable order line, also used as a cart line. saveShopOrder matches lines by
 * shopProductId, copies name, picture, singlePrice, singleCoinNum and stockNum from the
 * ShopProduct on every change, and adjusts productNum by the requested amount, removing the line
 * once it reaches zero or below.
 */
package com.bc.hytx.model;

import java.io.Serializable;

public class MemberOrderProduct implements Serializable{
	private static final long serialVersionUID = 1L;

	protected long memberOrderProductId;
	protected long memberOrderId;
	protected long shopProductId;
	protected long shopId;
	protected String productName;
	protected String mainPic;
	/**
	 * Starts at 0 on a new object; saveShopOrder adds to it rather than setting it outright.
	 */
	protected int productNum;
	/**
	 * Per-unit values copied from ShopProduct.price and coinNum. Line totals are not stored here.
	 */
	protected int singlePrice;
	protected int singleCoinNum;
	/**
	 * A copy of the product's stock taken at the last cart change; it is not refreshed on its own.
	 */
	protected int stockNum;
	protected boolean checkFlag;

	public long getMemberOrderProductId() {
		return memberOrderProductId;
	}
	public void setMemberOrderProductId(long memberOrderProductId) {
		this.memberOrderProductId = memberOrderProductId;
	}
	public long getMemberOrderId() {
		return memberOrderId;
	}
	public void setMemberOrderId(long memberOrderId) {
		this.memberOrderId = memberOrderId;
	}
	public long getShopProductId() {
		return shopProductId;
	}
	public void setShopProductId(long shopProductId) {
		this.shopProductId = shopProductId;
	}
	public long getShopId() {
		return shopId;
	}
	public void setShopId(long shopId) {
		this.shopId = shopId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getMainPic() {
		return mainPic;
	}
	public void setMainPic(String mainPic) {
		this.mainPic = mainPic;
	}
	public int getProductNum() {
		return productNum;
	}
	public void setProductNum(int productNum) {
		this.productNum = productNum;
	}
	public int getSinglePrice() {
		return singlePrice;
	}
	public void setSinglePrice(int singlePrice) {
		this.singlePrice = singlePrice;
	}
	public int getSingleCoinNum() {
		return singleCoinNum;
	}
	public void setSingleCoinNum(int singleCoinNum) {
		this.singleCoinNum = singleCoinNum;
	}
	public int getStockNum() {
		return stockNum;
	}
	public void setStockNum(int stockNum) {
		this.stockNum = stockNum;
	}
	public boolean getCheckFlag() {
		return checkFlag;
	}
	public void setCheckFlag(boolean checkFlag) {
		this.checkFlag = checkFlag;
	}
}
