/*
 * A serializable category within one shop, holding its id, the owning shopId and a display name.
 * ShopProduct carries a matching shopProductCategoryId field.
 */
package com.bc.hytx.model;

import java.io.Serializable;

public class ShopProductCategory implements Serializable{
	private static final long serialVersionUID = 1L;

	protected long shopProductCategoryId;
	protected long shopId;
	protected String categoryName;

	public long getShopProductCategoryId() {
		return shopProductCategoryId;
	}
	public void setShopProductCategoryId(long shopProductCategoryId) {
		this.shopProductCategoryId = shopProductCategoryId;
	}
	public long getShopId() {
		return shopId;
	}
	public void setShopId(long shopId) {
		this.shopId = shopId;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
}
