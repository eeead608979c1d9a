/*
 * Holds one price row for a supplier product, keyed by supplierProductId and a short shopType.
 * Each row has a minimum order quantity and its own service, refound and suggested price values.
 * Accessors copy values in and out with no checks.
 */
package com.bc.hytx.model;

import java.io.Serializable;

public class SupplierProductPrice implements Serializable{
	private static final long serialVersionUID = 1L;
	
	protected long supplierProductPriceId;
	protected long supplierProductId;
	protected short shopType;
	/**
	 * price is an int that defaults to 0, while suggestSellPrice is a nullable Integer. Nothing
	 * here compares minOrderNum with an ordered quantity, so an order for 4 against a minimum of 6
	 * goes through unless callers check it.
	 */
	protected int price;
	protected int minOrderNum;
	protected String service;
	protected int refound;
	protected Integer suggestSellPrice;
	
	public long getSupplierProductPriceId() {
		return supplierProductPriceId;
	}
	public void setSupplierProductPriceId(long supplierProductPriceId) {
		this.supplierProductPriceId = supplierProductPriceId;
	}
	public long getSupplierProductId() {
		return supplierProductId;
	}
	public void setSupplierProductId(long supplierProductId) {
		this.supplierProductId = supplierProductId;
	}
	public short getShopType() {
		return shopType;
	}
	public void setShopType(short shopType) {
		this.shopType = shopType;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public int getMinOrderNum() {
		return minOrderNum;
	}
	public void setMinOrderNum(int minOrderNum) {
		this.minOrderNum = minOrderNum;
	}
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public int getRefound() {
		return refound;
	}
	public void setRefound(int refound) {
		this.refound = refound;
	}
	public Integer getSuggestSellPrice() {
		return suggestSellPrice;
	}
	public void setSuggestSellPrice(Integer suggestSellPrice) {
		this.suggestSellPrice = suggestSellPrice;
	}
}
