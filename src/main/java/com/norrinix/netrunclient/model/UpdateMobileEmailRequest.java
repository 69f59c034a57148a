package com.norrinix.netrunclient.model;

/**
 * New mobile number and email of the signed-in user.
 */
public class UpdateMobileEmailRequest {

	private int userid;

	private String mobile;

	private String email;

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
