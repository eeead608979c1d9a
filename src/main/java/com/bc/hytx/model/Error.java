/*
 * An error bean with a numeric id and message; unlike the other models, it is not Serializable.
 */
package com.bc.hytx.model;

/**
 * Its simple name hides java.lang.Error inside this package and wherever it is imported.
 */
public class Error{
	protected int errorId;
	protected String errorMsg;

	public int getErrorId() {
		return errorId;
	}
	public void setErrorId(int errorId) {
		this.errorId = errorId;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
