/*
 * A serializable delivery address that holds both names and ids for province, city and district,
 * so text can be displayed while the ids travel with the address. CityAdapter writes city and
 * cityId together on the address being edited; each name and id pair should be set together to
 * stay consistent.
 */
package com.bc.hytx.model;

import java.io.Serializable;

public class MemberAddress implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * memberAddressId and memberId are long, while the region ids below are int, matching the int
	 * ids on Province, City and LocationDistrict.
	 */
	protected long memberAddressId;
	protected long memberId;
	protected String receiverName;
	protected String mobilePhone;
	protected String province;
	protected int provinceId;
	protected String city;
	protected int cityId;
	protected String districtName;
	protected int locationDistrictId;
	protected String address;
	protected String postCode;
	/**
	 * usual is a short, and setUsual takes a short, so an int argument such as 1 must be cast
	 * before the call compiles.
	 */
	protected short usual;

	public long getMemberAddressId() {
		return memberAddressId;
	}
	public void setMemberAddressId(long memberAddressId) {
		this.memberAddressId = memberAddressId;
	}
	public long getMemberId() {
		return memberId;
	}
	public void setMemberId(long memberId) {
		this.memberId = memberId;
	}
	public String getReceiverName() {
		return receiverName;
	}
	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}
	public String getMobilePhone() {
		return mobilePhone;
	}
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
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
	public String getDistrictName() {
		return districtName;
	}
	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}
	public int getLocationDistrictId() {
		return locationDistrictId;
	}
	public void setLocationDistrictId(int locationDistrictId) {
		this.locationDistrictId = locationDistrictId;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPostCode() {
		return postCode;
	}
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
	public short getUsual() {
		return usual;
	}
	public void setUsual(short usual) {
		this.usual = usual;
	}
}
