/*
 * Describes one payment option as three strings: a name, a payment API id and an image reference.
 */
package com.norrinix.netrunclient.model;

public class PaymentModeUser {

	private String apiname;

	private String paymentapiid;

	private String apiimage;

	public String getApiname() {
		return apiname;
	}

	public void setApiname(String apiname) {
		this.apiname = apiname;
	}

	public String getPaymentapiid() {
		return paymentapiid;
	}

	public void setPaymentapiid(String paymentapiid) {
		this.paymentapiid = paymentapiid;
	}

	public String getApiimage() {
		return apiimage;
	}

	public void setApiimage(String apiimage) {
		this.apiimage = apiimage;
	}

	/**
	 * Formats all three fields into one labelled string.
	 */
	@Override
	public String toString() {
		return "ClassPojo [apiname = " + apiname + ", paymentapiid = " + paymentapiid + ", apiimage = " + apiimage
				+ "]";
	}
}
