/*
 * Holds one paragraph of text as a single mutable field that starts null.
 */
package com.norrinix.netrunclient.model;

public class AboutHeadingdata {

	private String paragraphdata;

	public String getParagraphdata() {
		return paragraphdata;
	}

	public void setParagraphdata(String paragraphdata) {
		this.paragraphdata = paragraphdata;
	}

}
