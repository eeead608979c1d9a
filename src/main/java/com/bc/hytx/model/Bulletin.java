/*
 * A serializable bean for one bulletin. BulletinAdapter shows bulletinTitle, or bulletinContent
 * when the title is empty, next to the formatted createdTimestamp.
 */
package com.bc.hytx.model;

import java.io.Serializable;

public class Bulletin implements Serializable{
	private static final long serialVersionUID = 1L;

	protected long bulletinId;
	protected int cityId;
	/**
	 * bulletinType and cityId are plain ints; this class attaches no meaning to their values.
	 */
	protected int bulletinType;
	protected String bulletinTitle;
	protected String bulletinContent;
	protected int createdTimestamp;

	public long getBulletinId() {
		return bulletinId;
	}
	public void setBulletinId(long bulletinId) {
		this.bulletinId = bulletinId;
	}
	public int getCityId() {
		return cityId;
	}
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
	public int getBulletinType() {
		return bulletinType;
	}
	public void setBulletinType(int bulletinType) {
		this.bulletinType = bulletinType;
	}
	public String getBulletinTitle() {
		return bulletinTitle;
	}
	public void setBulletinTitle(String bulletinTitle) {
		this.bulletinTitle = bulletinTitle;
	}
	public String getBulletinContent() {
		return bulletinContent;
	}
	public void setBulletinContent(String bulletinContent) {
		this.bulletinContent = bulletinContent;
	}
	public int getCreatedTimestamp() {
		return createdTimestamp;
	}
	public void setCreatedTimestamp(int createdTimestamp) {
		this.createdTimestamp = createdTimestamp;
	}
}
