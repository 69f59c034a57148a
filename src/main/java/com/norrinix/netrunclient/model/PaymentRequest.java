/*
 * Carries a payment request (user id, API type, remarks, plan id, amount, activate-now value and
 * gateway value) and can travel through an Android Parcel. The three strings are written first,
 * then the four ints. The Parcel constructor reads them back in that same order, so a change to
 * one list must be mirrored in the other.
 */
package com.norrinix.netrunclient.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentRequest implements Parcelable {

	private String userid;

	private String apitype;

	private String remarks;

	/**
	 * The int fields default to 0 when unset, so a request built without setters carries plan 0,
	 * amount 0, activatenow 0 and gateway 0.
	 */
	private int planid;

	/**
	 * Whole units only; a fractional amount cannot be stored in this int.
	 */
	private int amount;

	/**
	 * Stored as an int; no range such as 0 or 1 is enforced.
	 */
	private int activatenow;

	private int paymentgetway;

	public PaymentRequest() {

	}

	/**
	 * Reached through CREATOR. It reads three strings and then four ints, which must match
	 * writeToParcel exactly.
	 */
	protected PaymentRequest(Parcel in) {
		userid = in.readString();
		apitype = in.readString();
		remarks = in.readString();
		planid = in.readInt();
		amount = in.readInt();
		activatenow = in.readInt();
		paymentgetway = in.readInt();
	}

	public static final Creator<PaymentRequest> CREATOR = new Creator<PaymentRequest>() {
		@Override
		public PaymentRequest createFromParcel(Parcel in) {
			return new PaymentRequest(in);
		}

		@Override
		public PaymentRequest[] newArray(int size) {
			return new PaymentRequest[size];
		}
	};

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getApitype() {
		return apitype;
	}

	public void setApitype(String apitype) {
		this.apitype = apitype;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public int getPlanid() {
		return planid;
	}

	public void setPlanid(int planid) {
		this.planid = planid;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getActivatenow() {
		return activatenow;
	}

	public void setActivatenow(int activatenow) {
		this.activatenow = activatenow;
	}

	public int getPaymentgetway() {
		return paymentgetway;
	}

	public void setPaymentgetway(int paymentgetway) {
		this.paymentgetway = paymentgetway;
	}

	/**
	 * Returns 0 because no file descriptors are held.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The flags argument is not used, and the write order here is the contract for the Parcel
	 * constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userid);
		dest.writeString(apitype);
		dest.writeString(remarks);
		dest.writeInt(planid);
		dest.writeInt(amount);
		dest.writeInt(activatenow);
		dest.writeInt(paymentgetway);
	}
}
