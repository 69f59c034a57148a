/*
 * Holds one complaint entry as six strings (number, type, subtype, status, date and user name)
 * with plain getters and setters and no validation.
 */
package com.norrinix.netrunclient.model;

public class ComplaintHistoryUser {

	/**
	 * Every field defaults to null until set, so readers must handle missing values.
	 */
	private String complaintsubtype;

	private String complaintstatus;

	private String complaintnumber;

	private String complainttype;

	/**
	 * The date is kept as text. Any parsing or formatting is left to the code that reads it.
	 */
	private String complaintdate;

	private String username;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getComplaintsubtype() {
		return complaintsubtype;
	}

	public void setComplaintsubtype(String complaintsubtype) {
		this.complaintsubtype = complaintsubtype;
	}

	public String getComplaintstatus() {
		return complaintstatus;
	}

	public void setComplaintstatus(String complaintstatus) {
		this.complaintstatus = complaintstatus;
	}

	public String getComplaintnumber() {
		return complaintnumber;
	}

	public void setComplaintnumber(String complaintnumber) {
		this.complaintnumber = complaintnumber;
	}

	public String getComplainttype() {
		return complainttype;
	}

	public void setComplainttype(String complainttype) {
		this.complainttype = complainttype;
	}

	public String getComplaintdate() {
		return complaintdate;
	}

	public void setComplaintdate(String complaintdate) {
		this.complaintdate = complaintdate;
	}

}
