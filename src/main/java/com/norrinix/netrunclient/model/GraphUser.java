/*
 * Holds one user's plan totals as strings: the assigned, used and remaining amounts of data and of
 * days, plus the user name.
 */
package com.norrinix.netrunclient.model;

public class GraphUser {

	/**
	 * No relation between the assigned, used and remaining values is enforced; each is set on its
	 * own. For example, assigned 30, used 10 and remaining 25 days would be stored as given.
	 */
	private String totalassigneddata;

	private String username;

	/**
	 * Day and data counts stay strings, so any arithmetic must parse them and handle null or
	 * non-numeric text.
	 */
	private String totalremaindays;

	private String totaluseddays;

	private String totalassigneddays;

	private String totaluseddata;

	private String totalremaindata;

	public String getTotalassigneddata() {
		return totalassigneddata;
	}

	public void setTotalassigneddata(String totalassigneddata) {
		this.totalassigneddata = totalassigneddata;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getTotalremaindays() {
		return totalremaindays;
	}

	public void setTotalremaindays(String totalremaindays) {
		this.totalremaindays = totalremaindays;
	}

	public String getTotaluseddays() {
		return totaluseddays;
	}

	public void setTotaluseddays(String totaluseddays) {
		this.totaluseddays = totaluseddays;
	}

	public String getTotalassigneddays() {
		return totalassigneddays;
	}

	public void setTotalassigneddays(String totalassigneddays) {
		this.totalassigneddays = totalassigneddays;
	}

	public String getTotaluseddata() {
		return totaluseddata;
	}

	public void setTotaluseddata(String totaluseddata) {
		this.totaluseddata = totaluseddata;
	}

	public String getTotalremaindata() {
		return totalremaindata;
	}

	public void setTotalremaindata(String totalremaindata) {
		this.totalremaindata = totalremaindata;
	}

}
