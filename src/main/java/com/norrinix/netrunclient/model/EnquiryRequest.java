/*
 * Request body for an enquiry from the login screen: first and last name, mobile number, email id,
 * address and category, all strings. The class has setters only, so nothing here reads the values
 * back.
 */
package com.norrinix.netrunclient.model;

/**
 * A new enquiry from the login screen.
 */
public class EnquiryRequest {

	private String firstname;

	private String lastname;

	private String mobilenumber;

	private String emailid;

	private String address;

	private String category;

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public void setMobilenumber(String mobilenumber) {
		this.mobilenumber = mobilenumber;
	}

	public void setEmailid(String emailid) {
		this.emailid = emailid;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
