/*
 * A serializable city node that owns its district list, forming the middle level of the province,
 * city and district tree.
 */
package com.bc.hytx.model;

import java.io.Serializable;
import java.util.List;

public class City implements Serializable{
	private static final long serialVersionUID = 1L;

	protected int cityId;
	protected String cityName;
	/**
	 * Stored as given. CityAdapter passes this list unchanged to LocationDistrictAdapter when the
	 * city is tapped.
	 */
	protected List<LocationDistrict> locationDistricts;

	public int getCityId() {
		return cityId;
	}
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public List<LocationDistrict> getLocationDistricts() {
		return locationDistricts;
	}
	public void setLocationDistricts(List<LocationDistrict> locationDistricts) {
		this.locationDistricts = locationDistricts;
	}
}
