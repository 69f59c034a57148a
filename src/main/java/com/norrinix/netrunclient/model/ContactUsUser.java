/*
 * Company name, address, mobile and contact numbers, email id, website and logo, exposed only
 * through getters. No constructor or setter in the class assigns the fields, so they are filled
 * only from the server reply.
 */
package com.norrinix.netrunclient.model;

/**
 * The company contact details.
 */
public class ContactUsUser {

	private String companyname;

	private String companyaddress;

	private String mobilenumber;

	private String emailid;

	private String contactnumber;

	private String website;

	private String companylogo;

	public String getCompanyname() {
		return companyname;
	}

	public String getCompanyaddress() {
		return companyaddress;
	}

	public String getMobilenumber() {
		return mobilenumber;
	}

	public String getEmailid() {
		return emailid;
	}

	public String getContactnumber() {
		return contactnumber;
	}

	public String getWebsite() {
		return website;
	}

	public String getCompanylogo() {
		return companylogo;
	}
}
