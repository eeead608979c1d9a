/*
 * A plain serializable bean for one advertisement, holding its id, city, position, image and the
 * id of a linked entity, with get/set pairs and no logic.
 */
package com.bc.hytx.model;

import java.io.Serializable;

public class Advertisement implements Serializable{
	/**
	 * A fixed version id, so serialized Advertisement objects stay readable after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;

	protected long advertisementId;
	protected int cityId;
	protected int position;
	protected String adImg;
	protected long refEntityId;

	public long getAdvertisementId() {
		return advertisementId;
	}
	public void setAdvertisementId(long advertisementId) {
		this.advertisementId = advertisementId;
	}
	public int getCityId() {
		return cityId;
	}
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public String getAdImg() {
		return adImg;
	}
	public void setAdImg(String adImg) {
		this.adImg = adImg;
	}
	public long getRefEntityId() {
		return refEntityId;
	}
	public void setRefEntityId(long refEntityId) {
		this.refEntityId = refEntityId;
	}
}
