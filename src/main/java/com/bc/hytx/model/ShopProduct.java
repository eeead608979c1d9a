/*
 * A serializable catalogue product of one shop. It carries shopName, so saveShopOrder can create a
 * cart order for the shop from the product alone. price, coinNum, stockNum, productName and
 * mainPic are copied onto the cart line each time the cart changes.
 */
package com.bc.hytx.model;

import java.io.Serializable;

public class ShopProduct implements Serializable{
	private static final long serialVersionUID = 1L;

	protected long shopProductId;
	protected long shopId;
	protected String shopName;
	protected long shopProductCategoryId;
	protected int cityId;
	protected String productName;
	protected String mainPic;
	protected String summary;
	protected int price;
	protected int coinNum;
	protected int stockNum;
	/**
	 * productType is a boxed Short and may be null, so unboxing it into a short throws
	 * NullPointerException when it is unset. isRecommand is a primitive short that defaults to 0.
	 */
	protected Short productType;
	protected short isRecommand;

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
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public long getShopProductCategoryId() {
		return shopProductCategoryId;
	}
	public void setShopProductCategoryId(long shopProductCategoryId) {
		this.shopProductCategoryId = shopProductCategoryId;
	}
	public int getCityId() {
		return cityId;
	}
	public void setCityId(int cityId) {
		this.cityId = cityId;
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
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public int getCoinNum() {
		return coinNum;
	}
	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}
	public int getStockNum() {
		return stockNum;
	}
	public void setStockNum(int stockNum) {
		this.stockNum = stockNum;
	}
	public Short getProductType() {
		return productType;
	}
	public void setProductType(Short productType) {
		this.productType = productType;
	}
	public short getIsRecommand() {
		return isRecommand;
	}
	public void setIsRecommand(short isRecommand) {
		this.isRecommand = isRecommand;
	}
}
