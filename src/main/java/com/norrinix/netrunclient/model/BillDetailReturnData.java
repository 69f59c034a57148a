/*
 * Wraps a bill-detail result: error text, an error code, a count held as a string, and a list of
 * BillDetailUser rows.
 */
package com.norrinix.netrunclient.model;

import java.util.List;

public class BillDetailReturnData {

	private String error;

	private String returncount;

	private String errorcode;

	/**
	 * Null until setUser runs. The setter keeps the caller's list reference, not a copy.
	 */
	private List<BillDetailUser> user;

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getReturncount() {
		return returncount;
	}

	public void setReturncount(String returncount) {
		this.returncount = returncount;
	}

	public String getErrorcode() {
		return errorcode;
	}

	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}

	public List<BillDetailUser> getUser() {
		return user;
	}

	public void setUser(List<BillDetailUser> user) {
		this.user = user;
	}

	/**
	 * Builds a labelled string of all four fields. The user part comes from the list's own
	 * toString, which formats each element in turn.
	 */
	@Override
	public String toString() {
		return "ClassPojo [error = " + error + ", returncount = " + returncount + ", errorcode = " + errorcode
				+ ", user = " + user + "]";
	}
}
