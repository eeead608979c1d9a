/*
 * Holds one shop order as a plain serializable bean: numeric state and payment codes, the supplier
 * and shop on each side, money amounts, the receiver's address split into names and numeric ids,
 * delivery, finish and close data, and the list of product lines. Every field is read and written
 * only through its getter and setter. These copy the value in or out with no checks. So any rule
 * about which state may follow which, or that amounts agree with the product lines, has to be kept
 * by callers.
 */
package com.bc.hytx.model;

import java.io.Serializable;
import java.util.List;

public class ShopOrder implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The state codes are not consecutive: 0, 1 and 2 come first, then 8, 9, 10, 20 and 99. A
	 * range test such as state < STATE_FINISHED therefore covers only the first three, and
	 * setState accepts any short, including values not listed here.
	 */
	public final static short STATE_NEW = 0; // 待付款
	public final static short STATE_TOSHIP = 1; // 待发货
	public final static short STATE_DELIVERED = 2; // 待收货
	public final static short STATE_FINISHED = 8; // 已完成
	public final static short STATE_CLOSED = 9; // 交易关闭
	public final static short STATE_CANCELED = 99; // 作废
	public final static short STATE_CHANGE = 20; // 换货
	public final static short STATE_RETURN = 10; // 退货
	
	/**
	 * Payment codes start at 1, so a freshly constructed order has payType 0, which matches none
	 * of them until setPayType is called.
	 */
	public final static short PAYTYPE_MONEY = 1; // 货到付款
	public final static short PAYTYPE_ALI = 2; // 支付宝支付
	public final static short PAYTYPE_WX = 3; // 微信支付
	
	protected long shopOrderId;
	protected short shopType;
	/**
	 * A new instance starts at 0, which equals STATE_NEW, because no constructor or initializer
	 * sets this field.
	 */
	protected short state; // 状态
	protected short payType; // 支付方式
	protected long supplierId; // 供货商ID
	protected String supplierName; // 供货商名字
	protected long shopId; // 店铺ID
	protected String shopName; // 店铺名字
	/**
	 * dealNum, totalAmount and payedAmount are set independently. Nothing here derives them from
	 * shopOrderProductList, so callers must keep them consistent with the product lines.
	 */
	protected int dealNum; // 交易笔数
	protected int totalAmount; // 总金额
	protected int payedAmount; // 成交金额
	/**
	 * Kept as an int, unlike the nullable Integer times below, so it reads 0 rather than null when
	 * never set.
	 */
	protected int createdTimestamp;
	protected String receiverName; // 收货人
	protected String province; // 省
	protected int provinceId; // 省ID
	protected String city; // 市
	protected int cityId; // 市ID
	protected String locationDistrict; // 地区
	protected int locationDistrictId; // 地区ID
	protected String receiveAddress; // 收货地址
	protected String receiverMobile; // 联系方式 
	/**
	 * Nullable, so it stays null until set, and unboxing it into an int while null throws
	 * NullPointerException. The same holds for finishTime, closeTime and salesId.
	 */
	protected Integer deliverTime;
	protected String deliverName;
	protected String deliverMobile;
	protected Integer finishTime;
	protected Integer closeTime;
	protected Integer salesId; // SALES ID
	/**
	 * There is no increment method, so a caller changes the count by reading it, adding one and
	 * writing it back through the getter and setter.
	 */
	protected int reminderNum; // 发货提醒次数 
	protected String remark;
	/**
	 * The getter returns this same list and the setter stores the caller's list, so changes made
	 * through either reference show up in the order. The field is null until set.
	 */
	protected List<ShopOrderProduct> shopOrderProductList;
	//join table
	protected Shop shop;
	/**
	 * Defaults to false and is read through getCheckFlag rather than an is-prefixed getter.
	 */
	protected boolean checkFlag; // 是否选中 （表单用）
	
	public boolean getCheckFlag() {
		return checkFlag;
	}
	public void setCheckFlag(boolean checkFlag) {
		this.checkFlag = checkFlag;
	}
	public long getShopOrderId() {
		return shopOrderId;
	}
	public void setShopOrderId(long shopOrderId) {
		this.shopOrderId = shopOrderId;
	}
	public short getShopType() {
		return shopType;
	}
	public void setShopType(short shopType) {
		this.shopType = shopType;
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
	public long getSupplierId() {
		return supplierId;
	}
	public void setSupplierId(long supplierId) {
		this.supplierId = supplierId;
	}
	public String getSupplierName() {
		return supplierName;
	}
	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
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
	public String getReceiverName() {
		return receiverName;
	}
	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public int getProvinceId() {
		return provinceId;
	}
	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public int getCityId() {
		return cityId;
	}
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
	public String getLocationDistrict() {
		return locationDistrict;
	}
	public void setLocationDistrict(String locationDistrict) {
		this.locationDistrict = locationDistrict;
	}
	public int getLocationDistrictId() {
		return locationDistrictId;
	}
	public void setLocationDistrictId(int locationDistrictId) {
		this.locationDistrictId = locationDistrictId;
	}
	public String getReceiveAddress() {
		return receiveAddress;
	}
	public void setReceiveAddress(String receiveAddress) {
		this.receiveAddress = receiveAddress;
	}
	public String getReceiverMobile() {
		return receiverMobile;
	}
	public void setReceiverMobile(String receiverMobile) {
		this.receiverMobile = receiverMobile;
	}
	public Integer getDeliverTime() {
		return deliverTime;
	}
	public void setDeliverTime(Integer deliverTime) {
		this.deliverTime = deliverTime;
	}
	public String getDeliverName() {
		return deliverName;
	}
	public void setDeliverName(String deliverName) {
		this.deliverName = deliverName;
	}
	public String getDeliverMobile() {
		return deliverMobile;
	}
	public void setDeliverMobile(String deliverMobile) {
		this.deliverMobile = deliverMobile;
	}
	public Integer getFinishTime() {
		return finishTime;
	}
	public void setFinishTime(Integer finishTime) {
		this.finishTime = finishTime;
	}
	public Integer getCloseTime() {
		return closeTime;
	}
	public void setCloseTime(Integer closeTime) {
		this.closeTime = closeTime;
	}
	public Integer getSalesId() {
		return salesId;
	}
	public void setSalesId(Integer salesId) {
		this.salesId = salesId;
	}
	public int getReminderNum() {
		return reminderNum;
	}
	public void setReminderNum(int reminderNum) {
		this.reminderNum = reminderNum;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public Shop getShop() {
		return shop;
	}
	/**
	 * The joined Shop is stored apart from shopId and shopName, and setting one does not update
	 * the others.
	 */
	public void setShop(Shop shop) {
		this.shop = shop;
	}
	public List<ShopOrderProduct> getShopOrderProductList() {
		return shopOrderProductList;
	}
	public void setShopOrderProductList(List<ShopOrderProduct> shopOrderProductList) {
		this.shopOrderProductList = shopOrderProductList;
	}
}
