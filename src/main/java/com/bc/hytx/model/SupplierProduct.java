/*
 * Models a supplier's product listing as a serializable bean. It holds a short state code, three
 * category ids, brand and package ids, production details, stock counts and creator and modifier
 * audit data. It also holds two child lists, one of pictures and one of per-shop-type prices. A
 * group of name fields comes from joined data and one id is not a table column; these stay null or
 * 0 unless the loading code sets them. Accessors copy values with no checks, so state changes,
 * stock limits and agreement between price and the price list all depend on callers.
 */
package com.bc.hytx.model;

import java.io.Serializable;
import java.util.List;

public class SupplierProduct implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The state codes run 0 to 3 and then jump to 8 and 9. A new instance starts at 0, equal to
	 * STATE_NEW, and setState accepts any short.
	 */
	public final static short STATE_NEW = 0;
	public final static short STATE_APPROVING = 1; // 待审核
	public final static short STATE_SELL = 2; // 上架
	public final static short STATE_OFF = 3; // 下架
	public final static short STATE_DISAPPROVED = 8; // 审核不通过
	public final static short STATE_DELETED = 9; // 删除
	
	protected long supplierProductId; // 供货商产品表主键ID
	protected short state; // 状态
	/**
	 * The three category levels are stored as separate ints, with their names held apart in
	 * categoryName1 to categoryName3. Nothing here checks that a level-3 id sits under the level-2
	 * id.
	 */
	protected int productCategoryId1;
	protected int productCategoryId2;
	protected int productCategoryId3;
	protected int productBrandId;
	protected String productCode;
	protected String productName;
	protected int supplierId;
	protected String packageX;
	protected String packageY;
	protected int productPackageId;
	protected String mainImage;
	/**
	 * produceDate and guaranteeTime are nullable, unlike the int audit timestamps below. They stay
	 * null until set and must be null-checked before unboxing.
	 */
	protected Integer produceDate;
	protected Integer guaranteeTime;
	protected String produceBatchNo;
	protected String sourceArea;
	protected String produceFactory;
	/**
	 * Both are plain ints and are never compared here. Any low-stock check, such as 5 left against
	 * an alarm level of 10, is left to callers.
	 */
	protected int stockNum;
	protected int stockAlarmNum;
	protected int cityId;
	/**
	 * createdTimestamp and lastModified are ints that default to 0. No setter updates lastModified
	 * or the modifier fields automatically.
	 */
	protected int createdTimestamp;
	protected int creatorId;
	protected String creatorName;
	protected int lastModified;
	protected int lastModifierId;
	protected String lastModifierName;
	/**
	 * The getter returns this list itself and the setter keeps the caller's list, so edits through
	 * either reference are shared. The same applies to supplierProductPrices, and both are null
	 * until set.
	 */
	protected List<SupplierProductPic> supplierProductPics; // 供货商产品对应的图片信息
	protected List<SupplierProductPrice> supplierProductPrices; // 供货商产品对应的价格信息
	/**
	 * service, refound and suggestSellPrice also exist on SupplierProductPrice. This class keeps
	 * its own copies and does not read them from supplierProductPrices.
	 */
	protected String service;
	protected Integer suggestSellPrice;
	protected long soldNum;
	protected String cityName;
	/**
	 * Set directly and never computed from supplierProductPrices here. If the list holds prices
	 * 120 and 100, this field reads 100 only when a caller has set it so.
	 */
	protected Integer price; // 最低一档价格 
	protected int refound; // 退单条件

	// JOIN
	protected String categoryName1;
	/**
	 * These name fields, like categoryName1 above, are never filled from the matching ids in this
	 * class, so they are null unless the loading code sets them.
	 */
	protected String categoryName2;
	protected String categoryName3;
	protected String brandName;
	protected String packageName;
	protected String supplierName;
	
	// 不是数据表字段
	protected long shopCollectId;

	/**
	 * Defaults to 0 when the loading code does not set it, so 0 cannot be told apart from an
	 * absent value.
	 */
	public long getShopCollectId() {
		return shopCollectId;
	}

	public void setShopCollectId(long shopCollectId) {
		this.shopCollectId = shopCollectId;
	}

	public long getSupplierProductId() {
		return supplierProductId;
	}
	public void setSupplierProductId(long supplierProductId) {
		this.supplierProductId = supplierProductId;
	}
	public short getState() {
		return state;
	}
	public void setState(short state) {
		this.state = state;
	}
	public int getProductCategoryId1() {
		return productCategoryId1;
	}
	public void setProductCategoryId1(int productCategoryId1) {
		this.productCategoryId1 = productCategoryId1;
	}
	public int getProductCategoryId2() {
		return productCategoryId2;
	}
	public void setProductCategoryId2(int productCategoryId2) {
		this.productCategoryId2 = productCategoryId2;
	}
	public int getProductCategoryId3() {
		return productCategoryId3;
	}
	public void setProductCategoryId3(int productCategoryId3) {
		this.productCategoryId3 = productCategoryId3;
	}
	public int getSupplierId() {
		return supplierId;
	}
	public void setSupplierId(int supplierId) {
		this.supplierId = supplierId;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public int getProductBrandId() {
		return productBrandId;
	}
	public void setProductBrandId(int productBrandId) {
		this.productBrandId = productBrandId;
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
	public int getProductPackageId() {
		return productPackageId;
	}
	public void setProductPackageId(int productPackageId) {
		this.productPackageId = productPackageId;
	}
	public String getMainImage() {
		return mainImage;
	}
	public void setMainImage(String mainImage) {
		this.mainImage = mainImage;
	}
	public Integer getProduceDate() {
		return produceDate;
	}
	public void setProduceDate(Integer produceDate) {
		this.produceDate = produceDate;
	}
	public Integer getGuaranteeTime() {
		return guaranteeTime;
	}
	public void setGuaranteeTime(Integer guaranteeTime) {
		this.guaranteeTime = guaranteeTime;
	}
	public String getProduceBatchNo() {
		return produceBatchNo;
	}
	public void setProduceBatchNo(String produceBatchNo) {
		this.produceBatchNo = produceBatchNo;
	}
	public String getSourceArea() {
		return sourceArea;
	}
	public void setSourceArea(String sourceArea) {
		this.sourceArea = sourceArea;
	}
	public String getProduceFactory() {
		return produceFactory;
	}
	public void setProduceFactory(String produceFactory) {
		this.produceFactory = produceFactory;
	}
	public int getStockNum() {
		return stockNum;
	}
	public void setStockNum(int stockNum) {
		this.stockNum = stockNum;
	}
	public int getStockAlarmNum() {
		return stockAlarmNum;
	}
	public void setStockAlarmNum(int stockAlarmNum) {
		this.stockAlarmNum = stockAlarmNum;
	}
	public int getCreatedTimestamp() {
		return createdTimestamp;
	}
	public void setCreatedTimestamp(int createdTimestamp) {
		this.createdTimestamp = createdTimestamp;
	}
	public int getCreatorId() {
		return creatorId;
	}
	public void setCreatorId(int creatorId) {
		this.creatorId = creatorId;
	}
	public String getCreatorName() {
		return creatorName;
	}
	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}
	public int getLastModified() {
		return lastModified;
	}
	public void setLastModified(int lastModified) {
		this.lastModified = lastModified;
	}
	public int getLastModifierId() {
		return lastModifierId;
	}
	public void setLastModifierId(int lastModifierId) {
		this.lastModifierId = lastModifierId;
	}
	public String getLastModifierName() {
		return lastModifierName;
	}
	public void setLastModifierName(String lastModifierName) {
		this.lastModifierName = lastModifierName;
	}
	public List<SupplierProductPic> getSupplierProductPics() {
		return supplierProductPics;
	}
	public void setSupplierProductPics(List<SupplierProductPic> supplierProductPics) {
		this.supplierProductPics = supplierProductPics;
	}
	public List<SupplierProductPrice> getSupplierProductPrices() {
		return supplierProductPrices;
	}
	public void setSupplierProductPrices(List<SupplierProductPrice> supplierProductPrices) {
		this.supplierProductPrices = supplierProductPrices;
	}
	public String getCategoryName1() {
		return categoryName1;
	}

	public void setCategoryName1(String categoryName1) {
		this.categoryName1 = categoryName1;
	}

	public String getCategoryName2() {
		return categoryName2;
	}

	public void setCategoryName2(String categoryName2) {
		this.categoryName2 = categoryName2;
	}

	public String getCategoryName3() {
		return categoryName3;
	}

	public void setCategoryName3(String categoryName3) {
		this.categoryName3 = categoryName3;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public int getRefound() {
		return refound;
	}

	public void setRefound(int refound) {
		this.refound = refound;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public Integer getSuggestSellPrice() {
		return suggestSellPrice;
	}

	public void setSuggestSellPrice(Integer suggestSellPrice) {
		this.suggestSellPrice = suggestSellPrice;
	}

	public long getSoldNum() {
		return soldNum;
	}

	public void setSoldNum(long soldNum) {
		this.soldNum = soldNum;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
}
