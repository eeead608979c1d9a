/*
 * A serializable in-app message addressed to one receiver, with a title, content, viewed marker,
 * creation time and a linkParams string. isViewed is an int rather than a boolean, so its values
 * are whatever the filling code puts there. linkParams is kept as raw text with no parsing in this
 * class.
 */
package com.bc.hytx.model;

import java.io.Serializable;

public class Message implements Serializable{
	private static final long serialVersionUID = 1L;

	protected long messageId;
	protected long receiverId;
	protected String messageTitle;
	protected String messageContent;
	protected int isViewed;
	protected int createdTimestamp;
	protected String linkParams;

	public long getMessageId() {
		return messageId;
	}
	public void setMessageId(long messageId) {
		this.messageId = messageId;
	}
	public long getReceiverId() {
		return receiverId;
	}
	public void setReceiverId(long receiverId) {
		this.receiverId = receiverId;
	}
	public String getMessageTitle() {
		return messageTitle;
	}
	public void setMessageTitle(String messageTitle) {
		this.messageTitle = messageTitle;
	}
	public String getMessageContent() {
		return messageContent;
	}
	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}
	public int getIsViewed() {
		return isViewed;
	}
	public void setIsViewed(int isViewed) {
		this.isViewed = isViewed;
	}
	public int getCreatedTimestamp() {
		return createdTimestamp;
	}
	public void setCreatedTimestamp(int createdTimestamp) {
		this.createdTimestamp = createdTimestamp;
	}
	public String getLinkParams() {
		return linkParams;
	}
	public void setLinkParams(String linkParams) {
		this.linkParams = linkParams;
	}
}
