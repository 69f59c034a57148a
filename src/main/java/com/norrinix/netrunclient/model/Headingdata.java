/*
 * Pairs an inner heading with its inner text. Both are plain mutable strings that start null.
 */
package com.norrinix.netrunclient.model;

public class Headingdata {

	private String innerheading;

	private String innerdata;

	public String getInnerheading() {
		return innerheading;
	}

	public void setInnerheading(String innerheading) {
		this.innerheading = innerheading;
	}

	public String getInnerdata() {
		return innerdata;
	}

	public void setInnerdata(String innerdata) {
		this.innerdata = innerdata;
	}

}
