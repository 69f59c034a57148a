/*
 * Holds one plan-history record as nine strings, covering the plan id and names, user name, top-up
 * and advance markers, and transaction, renew and expiry dates. It is Parcelable: writeToParcel
 * writes the nine strings in a fixed order, the protected Parcel constructor reads them back in
 * that order, and CREATOR connects the two. The only declared constructor takes a Parcel, so the
 * class has no no-argument constructor.
 */
package com.norrinix.netrunclient.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanHistoryUser implements Parcelable {

    /**
     * The dates and plan markers stay unparsed strings; their order in this declaration does not
     * affect parcelling, which writeToParcel alone decides.
     */
    private String planid, transactiondate, username, planname, subplanname, topupplan, renewdate, expirydate, advanceplan;

    /**
     * Reads planid first and advanceplan last, mirroring writeToParcel; changing the order on one
     * side only shifts values into the wrong fields.
     */
    protected PlanHistoryUser(Parcel in) {
        planid = in.readString();
        transactiondate = in.readString();
        username = in.readString();
        planname = in.readString();
        subplanname = in.readString();
        topupplan = in.readString();
        renewdate = in.readString();
        expirydate = in.readString();
        advanceplan = in.readString();
    }

    public String getPlanid() {
        return planid;
    }

    public void setPlanid(String planid) {
        this.planid = planid;
    }

    public String getTransactiondate() {
        return transactiondate;
    }

    public void setTransactiondate(String transactiondate) {
        this.transactiondate = transactiondate;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPlanname() {
        return planname;
    }

    public void setPlanname(String planname) {
        this.planname = planname;
    }

    public String getSubplanname() {
        return subplanname;
    }

    public void setSubplanname(String subplanname) {
        this.subplanname = subplanname;
    }

    public String getTopupplan() {
        return topupplan;
    }

    public void setTopupplan(String topupplan) {
        this.topupplan = topupplan;
    }

    public String getRenewdate() {
        return renewdate;
    }

    public void setRenewdate(String renewdate) {
        this.renewdate = renewdate;
    }

    public String getExpirydate() {
        return expirydate;
    }

    public void setExpirydate(String expirydate) {
        this.expirydate = expirydate;
    }

    public String getAdvanceplan() {
        return advanceplan;
    }

    public void setAdvanceplan(String advanceplan) {
        this.advanceplan = advanceplan;
    }

    /**
     * The order set here is the contract the Parcel constructor depends on; a null field is
     * written as null and restored as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(planid);
        dest.writeString(transactiondate);
        dest.writeString(username);
        dest.writeString(planname);
        dest.writeString(subplanname);
        dest.writeString(topupplan);
        dest.writeString(renewdate);
        dest.writeString(expirydate);
        dest.writeString(advanceplan);
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel carries no file descriptors.
        return 0;
    }

    /**
     * The framework needs this public static CREATOR field to rebuild instances, and newArray
     * returns an array of null slots for it to fill.
     */
    public static final Parcelable.Creator<PlanHistoryUser> CREATOR = new Parcelable.Creator<PlanHistoryUser>() {
        @Override
        public PlanHistoryUser createFromParcel(Parcel in) {
            return new PlanHistoryUser(in);
        }

        @Override
        public PlanHistoryUser[] newArray(int size) {
            return new PlanHistoryUser[size];
        }
    };
}
