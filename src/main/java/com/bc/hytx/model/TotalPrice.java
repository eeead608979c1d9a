/*
 * Holds a checked flag, a quantity and an int price as plain mutable fields with getters and
 * setters; nothing here combines them into a total.
 */
package com.bc.hytx.model;

public class TotalPrice{
	protected boolean isChecked;
	protected int number;
	protected int price;

	public boolean getIsChecked() {
		return isChecked;
	}
	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
}
