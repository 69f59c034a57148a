package com.norrinix.netrunclient.model;

/**
 * The server's answer: returncode and returnmessage beside the returndata of type R.
 */
public class CommonResponse<R> {

	private String returnmessage;

	private String returncode;

	private R returndata;

	public String getReturnmessage() {
		return returnmessage;
	}

	public String getReturncode() {
		return returncode;
	}

	public R getReturndata() {
		return returndata;
	}
}
