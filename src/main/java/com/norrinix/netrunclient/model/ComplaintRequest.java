package com.norrinix.netrunclient.model;

/**
 * A new complaint: the setting ids of its type, subtype and priority, and the remarks.
 */
public class ComplaintRequest {

	private int userid;

	private int type;

	private int subtype;

	private int priority;

	private String remarks;

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setSubtype(int subtype) {
		this.subtype = subtype;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
