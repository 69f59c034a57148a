/*
 * Wraps a complaint-history result: error text, an error code, a count held as a string, and a
 * list of ComplaintHistoryUser rows.
 */
package com.norrinix.netrunclient.model;

import java.util.List;

public class ComplaintHistoryReturndata {

	private String error;

	private String returncount;

	private String errorcode;

	/**
	 * Stays null until setUser runs. The setter keeps the given list reference, not a copy.
	 */
	private List<ComplaintHistoryUser> user;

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

	public List<ComplaintHistoryUser> getUser() {
		return user;
	}

	public void setUser(List<ComplaintHistoryUser> user) {
		this.user = user;
	}

}
