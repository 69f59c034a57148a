/*
 * Wraps a graph-data result: error text, an error code, a count held as a string, and a list of
 * GraphUser totals.
 */
package com.norrinix.netrunclient.model;

import java.util.List;

public class GraphReturndata {

	private String error;

	private String returncount;

	private String errorcode;

	/**
	 * Null until setUser runs. The setter keeps the caller's list reference.
	 */
	private List<GraphUser> user;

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

	public List<GraphUser> getUser() {
		return user;
	}

	public void setUser(List<GraphUser> user) {
		this.user = user;
	}

}
