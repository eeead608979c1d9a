/*
 * The serializable leaf of the province, city and district tree, holding one district's id and
 * name, listed under a City and shown by LocationDistrictAdapter.
 */
package com.bc.hytx.model;

import java.io.Serializable;

public class LocationDistrict implements Serializable{
	private static final long serialVersionUID = 1L;

	protected int locationDistrictId;
	protected String districtName;

	public int getLocationDistrictId() {
		return locationDistrictId;
	}
	public void setLocationDistrictId(int locationDistrictId) {
		this.locationDistrictId = locationDistrictId;
	}
	public String getDistrictName() {
		return districtName;
	}
	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}
}
