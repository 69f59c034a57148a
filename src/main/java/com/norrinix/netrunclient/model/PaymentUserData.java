/*
 * Holds a return code and a user id and can be passed through an Android Parcel. writeToParcel and
 * the Parcel constructor handle returnrescode and then userid, in that order.
 */
package com.norrinix.netrunclient.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentUserData implements Parcelable {

	private String returnrescode;

	private String userid;

	private String amount;

	public PaymentUserData() {

	}

	/**
	 * Reads returnrescode and then userid, matching writeToParcel. Either may come back null.
	 */
	protected PaymentUserData(Parcel in) {
		returnrescode = in.readString();
		userid = in.readString();
	}

	public static final Creator<PaymentUserData> CREATOR = new Creator<PaymentUserData>() {
		@Override
		public PaymentUserData createFromParcel(Parcel in) {
			return new PaymentUserData(in);
		}

		@Override
		public PaymentUserData[] newArray(int size) {
			return new PaymentUserData[size];
		}
	};

	public String getReturnrescode() {
		return returnrescode;
	}

	public void setReturnrescode(String returnrescode) {
		this.returnrescode = returnrescode;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * Shows returnrescode and userid in one labelled string.
	 */
	@Override
	public String toString() {
		return "ClassPojo [returnrescode = " + returnrescode + ", userid = " + userid + "]";
	}

	/**
	 * The flags argument i is not used. The order of these two writes must match the reads.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(returnrescode);
		parcel.writeString(userid);
	}

	/**
	 * Returns 0 because the object holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
}
