/*
 * Request body for a password change: an int user id, the current password, the new password and
 * conformpassword, the repeat of the new one. Only setters exist, and nothing here compares the
 * two new values.
 */
package com.norrinix.netrunclient.model;

/**
 * Password change: the current password and the new one twice.
 */
public class ResetPasswordRequest {

	private int userid;

	private String currentpassword;

	private String password;

	private String conformpassword;

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public void setCurrentpassword(String currentpassword) {
		this.currentpassword = currentpassword;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setConformpassword(String conformpassword) {
		this.conformpassword = conformpassword;
	}
}
