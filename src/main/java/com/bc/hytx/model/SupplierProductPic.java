/*
 * Links one picture string to a supplier product through supplierProductId and carries an int
 * orderNo. The bean only stores these values, so callers must do any ordering of a product's
 * pictures by orderNo.
 */
package com.bc.hytx.model;

import java.io.Serializable;

public class SupplierProductPic implements Serializable{
	private static final long serialVersionUID = 1L;
	
	protected long supplierProductPicId;
	protected long supplierProductId;
	protected String pic;
	protected int orderNo;
	public long getSupplierProductPicId() {
		return supplierProductPicId;
	}
	public void setSupplierProductPicId(long supplierProductPicId) {
		this.supplierProductPicId = supplierProductPicId;
	}
	public long getSupplierProductId() {
		return supplierProductId;
	}
	public void setSupplierProductId(long supplierProductId) {
		this.supplierProductId = supplierProductId;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public int getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(int orderNo) {
		this.orderNo = orderNo;
	}
}
