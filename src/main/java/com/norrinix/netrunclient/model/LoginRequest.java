package com.norrinix.netrunclient.model;

/**
 * Sign-in request: user name, password and the device IMEI.
 */
public class LoginRequest {

	private String username;

	private String password;

	private String imeinumber;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setImeinumber(String imeinumber) {
		this.imeinumber = imeinumber;
	}
}
