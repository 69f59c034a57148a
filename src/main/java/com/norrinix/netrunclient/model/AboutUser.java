/*
 * Pairs a heading string with a list of AboutHeadingdata paragraphs. Both fields start null until
 * their setters run.
 */
package com.norrinix.netrunclient.model;

import java.util.List;

public class AboutUser {

	private String heading;

	private List<AboutHeadingdata> headingdata;

	public List<AboutHeadingdata> getHeadingdata() {
		return headingdata;
	}

	/**
	 * Stores the given list reference itself, so later changes to that list show through
	 * getHeadingdata.
	 */
	public void setHeadingdata(List<AboutHeadingdata> headingdata) {
		this.headingdata = headingdata;
	}

	public String getHeading() {
		return heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

}
