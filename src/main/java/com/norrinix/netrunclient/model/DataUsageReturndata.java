/*
 * Wraps a data-usage result: error text, an error code, a count held as a string, and a list of
 * DataUsageUser session records.
 */
package com.norrinix.netrunclient.model;

import java.util.List;

public class DataUsageReturndata {

	private String error;

	private String returncount;

	private String errorcode;

	/**
	 * Null until setUser runs. The setter keeps the caller's list reference.
	 */
	private List<DataUsageUser> user;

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

	public List<DataUsageUser> getUser() {
		return user;
	}

	public void setUser(List<DataUsageUser> user) {
		this.user = user;
	}

}
