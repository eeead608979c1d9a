/*
 * A generic holder for one page of results: a list of T plus a total count kept separately from
 * the list's own size.
 */
package com.bc.hytx.model;

import java.io.Serializable;
import java.util.List;

public class DataPage<T> implements Serializable{
	private static final long serialVersionUID = 1L;

	protected List<T> data;
	protected int totalCount;

	public List<T> getData() {
		return data;
	}
	public void setData(List<T> data) {
		this.data = data;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
