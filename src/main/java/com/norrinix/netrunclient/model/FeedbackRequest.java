package com.norrinix.netrunclient.model;

/**
 * Feedback text of the signed-in user.
 */
public class FeedbackRequest {

	private String userid;

	private String remarks;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
