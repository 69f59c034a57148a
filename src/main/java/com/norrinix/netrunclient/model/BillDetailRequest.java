/*
 * Mutable bean carrying the values of a bill-detail request: a numeric user id and amount, plus
 * string category, plan, merchant code, date, from/to times, remarks and request type. Each field
 * has a plain getter and setter with no checks, so any value, including null strings, passes
 * through unchanged.
 */
package com.norrinix.netrunclient.model;

public class BillDetailRequest {

	/**
	 * Primitive int, so a user id that was never set reads as 0 rather than null.
	 */
	private int userid;

	/**
	 * Float, so an unset amount reads as 0.0. A float keeps only about seven significant digits,
	 * so large or finely fractional amounts are rounded.
	 */
	private float amount;

	private String category;

	private String planid;

	private String merchantcode;

	/**
	 * The date and the from/to times are plain strings; no format or ordering between them is
	 * checked here.
	 */
	private String requestdate;

	private String requestfromtime;

	private String requesttotime;

	private String remarks;

	private String requesttype;

	public String getRequesttype() {
		return requesttype;
	}

	public void setRequesttype(String requesttype) {
		this.requesttype = requesttype;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getPlanid() {
		return planid;
	}

	public void setPlanid(String planid) {
		this.planid = planid;
	}

	public String getMerchantcode() {
		return merchantcode;
	}

	public void setMerchantcode(String merchantcode) {
		this.merchantcode = merchantcode;
	}

	public String getRequestdate() {
		return requestdate;
	}

	public void setRequestdate(String requestdate) {
		this.requestdate = requestdate;
	}

	public String getRequestfromtime() {
		return requestfromtime;
	}

	public void setRequestfromtime(String requestfromtime) {
		this.requestfromtime = requestfromtime;
	}

	public String getRequesttotime() {
		return requesttotime;
	}

	public void setRequesttotime(String requesttotime) {
		this.requesttotime = requesttotime;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

}
