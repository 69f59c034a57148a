/*
 * Holds a login reply: a return message and code, an API key string, and a nested Returndata
 * object.
 */
package com.norrinix.netrunclient.model;

public class LoginResponse {

	private String returnmessage;

	private String returncode;

	private String apikeys;

	public String getReturnmessage() {
		return returnmessage;
	}

	public void setReturnmessage(String returnmessage) {
		this.returnmessage = returnmessage;
	}

	public String getReturncode() {
		return returncode;
	}

	public void setReturncode(String returncode) {
		this.returncode = returncode;
	}

	public String getApikeys() {
		return apikeys;
	}

	public void setApikeys(String apikeys) {
		this.apikeys = apikeys;
	}

	public Returndata getReturndata() {
		return returndata;
	}

	public void setReturndata(Returndata returndata) {
		this.returndata = returndata;
	}

	/**
	 * Declared after its accessors; where a field sits in the class does not matter to Java.
	 */
	private Returndata returndata;

	/**
	 * The string form includes the message, the code and returndata, but not apikeys.
	 */
	@Override
	public String toString() {
		return "ClassPojo [returnmessage = " + returnmessage + ", returncode = " + returncode + ", returndata = "
				+ returndata + "]";
	}
}
