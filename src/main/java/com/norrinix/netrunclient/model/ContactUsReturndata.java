/*
 * Wraps a contact-us result in the same shape as the other return-data classes: error text, an
 * error code, a count held as a string, and a list of ContactUsUser entries.
 */
package com.norrinix.netrunclient.model;

import java.util.List;

public class ContactUsReturndata {

	private String error;

	private String returncount;

	private String errorcode;

	/**
	 * Null until setUser runs. The setter keeps the caller's list reference.
	 */
	private List<ContactUsUser> user;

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

	public List<ContactUsUser> getUser() {
		return user;
	}

	public void setUser(List<ContactUsUser> user) {
		this.user = user;
	}

}
