package com.norrinix.netrunclient.model;

/**
 * Wrapper with the same error, returncount, errorcode and user shape as the other return types;
 * user is of type U, a list or a single record.
 */
public class CommonReturndata<U> {

	private String error;

	private String returncount;

	private String errorcode;

	private U user;

	public String getError() {
		return error;
	}

	public String getReturncount() {
		return returncount;
	}

	public String getErrorcode() {
		return errorcode;
	}

	public U getUser() {
		return user;
	}
}
