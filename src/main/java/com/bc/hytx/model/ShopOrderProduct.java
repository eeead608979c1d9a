/*
 * Describes one product line inside a shop order: the id of the parent order, the supplier product
 * it came from, display data such as image, name, package and category, and the quantity and price
 * figures. Each field is copied in and out by its accessor, with no checks and no derived values.
 */
package com.bc.hytx.model;

import java.io.Serializable;

public class ShopOrderProduct implements Serializable{
	
	protected long shopOrderProductId;
	/**
	 * Links the line back to ShopOrder.shopOrderId by number only; the line holds no reference to
	 * the order object itself.
	 */
	protected long shopOrderId;
	protected long supplierProductId;
	protected String mainImage; // 商品
	protected String productName;
	protected int productNum; // 数量
	/**
	 * An Integer, so it stays null until set, unlike the int fields that default to 0.
	 */
	protected Integer coinNum; // 返币数
	protected int singlePrice; // 单价
	/**
	 * Not computed from productNum and singlePrice here. For example, 3 units at a single price of
	 * 150 need a caller to set 450 explicitly.
	 */
	protected int totalPrice; // 金额
	/**
	 * packageX, packageY and packageSum are held as strings, so any arithmetic on them needs
	 * parsing by the caller.
	 */
	protected String packageX;
	protected String packageY;
	protected String packageName; // 包装名
	protected String packageSum;
	protected String productCode;
	protected String categoryName3;
	/**
	 * Defaults to false and is read through getCheckFlag, like the flag of the same name on
	 * ShopOrder.
	 */
	protected boolean checkFlag;
	public Integer getCoinNum() {
		return coinNum;
	}
	public void setCoinNum(Integer coinNum) {
		this.coinNum = coinNum;
	}
	public boolean getCheckFlag() {
		return checkFlag;
	}
	public void setCheckFlag(boolean checkFlag) {
		this.checkFlag = checkFlag;
	}
	public long getShopOrderProductId() {
		return shopOrderProductId;
	}
	public void setShopOrderProductId(long shopOrderProductId) {
		this.shopOrderProductId = shopOrderProductId;
	}
	public long getShopOrderId() {
		return shopOrderId;
	}
	public void setShopOrderId(long shopOrderId) {
		this.shopOrderId = shopOrderId;
	}
	public long getSupplierProductId() {
		return supplierProductId;
	}
	public void setSupplierProductId(long supplierProductId) {
		this.supplierProductId = supplierProductId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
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
	public int getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(int totalPrice) {
		this.totalPrice = totalPrice;
	}
	public String getMainImage() {
		return mainImage;
	}
	public void setMainImage(String mainImage) {
		this.mainImage = mainImage;
	}
	public String getPackageX() {
		return packageX;
	}
	public void setPackageX(String packageX) {
		this.packageX = packageX;
	}
	public String getPackageY() {
		return packageY;
	}
	public void setPackageY(String packageY) {
		this.packageY = packageY;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public String getCategoryName3() {
		return categoryName3;
	}
	public void setCategoryName3(String categoryName3) {
		this.categoryName3 = categoryName3;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getPackageSum() {
		return packageSum;
	}
	public void setPackageSum(String packageSum) {
		this.packageSum = packageSum;
	}
}
