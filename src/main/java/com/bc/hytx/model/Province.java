/*
 * The serializable root of the region tree: a province id and name with its cities, each of which
 * holds its districts. MainApplication.provinces caches a list of these.
 */
package com.bc.hytx.model;

import java.io.Serializable;
import java.util.List;

public class Province implements Serializable{
	private static final long serialVersionUID = 1L;

	protected int provinceId;
	protected String provinceName;
	protected List<City> cities;

	public int getProvinceId() {
		return provinceId;
	}
	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public List<City> getCities() {
		return cities;
	}
	public void setCities(List<City> cities) {
		this.cities = cities;
	}
}
