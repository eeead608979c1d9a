/*
 * A serializable shop profile. It holds the shop's identity and type, logo and licence images, a
 * contact mobile, and its location as a city id, province, city and district names, and a street
 * address. It also holds a pair of coordinates, opening hours and a trigger price. It only stores
 * values; nothing here checks that the names agree with cityId or that the hours form a valid
 * range.
 */
package com.bc.hytx.model;

import java.io.Serializable;

public class Shop implements Serializable{
	private static final long serialVersionUID = 1L;

	protected long shopId;
	/**
	 * shopType is a short, so setShopType needs a cast when given an int.
	 */
	protected short shopType;
	protected String shopName;
	protected String shopLogo;
	protected String licensePic;
	protected String legalPersonMobile;
	protected int cityId;
	protected String provinceName;
	protected String cityName;
	protected String districtName;
	protected String shopAddress;
	/**
	 * Doubles named X and Y; this class does not fix which one is latitude.
	 */
	protected double coordinateX;
	protected double coordinateY;
	/**
	 * Opening hours are plain ints, and their encoding is left to the code that fills and reads
	 * them.
	 */
	protected int shophoursBegin;
	protected int shophoursEnd;
	/**
	 * triggerPrice is an int, typed like the other prices in these models.
	 */
	protected int triggerPrice;

	public long getShopId() {
		return shopId;
	}
	public void setShopId(long shopId) {
		this.shopId = shopId;
	}
	public short getShopType() {
		return shopType;
	}
	public void setShopType(short shopType) {
		this.shopType = shopType;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public String getShopLogo() {
		return shopLogo;
	}
	public void setShopLogo(String shopLogo) {
		this.shopLogo = shopLogo;
	}
	public String getLicensePic() {
		return licensePic;
	}
	public void setLicensePic(String licensePic) {
		this.licensePic = licensePic;
	}
	public String getLegalPersonMobile() {
		return legalPersonMobile;
	}
	public void setLegalPersonMobile(String legalPersonMobile) {
		this.legalPersonMobile = legalPersonMobile;
	}
	public int getCityId() {
		return cityId;
	}
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getDistrictName() {
		return districtName;
	}
	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}
	public String getShopAddress() {
		return shopAddress;
	}
	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}
	public double getCoordinateX() {
		return coordinateX;
	}
	public void setCoordinateX(double coordinateX) {
		this.coordinateX = coordinateX;
	}
	public double getCoordinateY() {
		return coordinateY;
	}
	public void setCoordinateY(double coordinateY) {
		this.coordinateY = coordinateY;
	}
	public int getShophoursBegin() {
		return shophoursBegin;
	}
	public void setShophoursBegin(int shophoursBegin) {
		this.shophoursBegin = shophoursBegin;
	}
	public int getShophoursEnd() {
		return shophoursEnd;
	}
	public void setShophoursEnd(int shophoursEnd) {
		this.shophoursEnd = shophoursEnd;
	}
	public int getTriggerPrice() {
		return triggerPrice;
	}
	public void setTriggerPrice(int triggerPrice) {
		this.triggerPrice = triggerPrice;
	}
}
