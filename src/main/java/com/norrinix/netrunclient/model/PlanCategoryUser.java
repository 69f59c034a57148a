/*
 * Holds a plan category's id and name as strings and makes the pair Parcelable. writeToParcel
 * writes categoryid then categoryname, and the Parcel constructor reads them back in that same
 * order.
 */
package com.norrinix.netrunclient.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanCategoryUser implements Parcelable {

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    /**
     * Both fields stay null after the no-argument constructor until the setters assign them.
     */
    private String categoryid;
    private String categoryname;

    /**
     * Reads the id before the name to match writeToParcel; reversing either side swaps id and name
     * on the copy.
     */
    protected PlanCategoryUser(Parcel in) {
        categoryid = in.readString();
        categoryname = in.readString();
    }

    public PlanCategoryUser() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryid);
        dest.writeString(categoryname);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by its exact name when unparcelling, and createFromParcel delegates
     * to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<PlanCategoryUser> CREATOR = new Parcelable.Creator<PlanCategoryUser>() {
        @Override
        public PlanCategoryUser createFromParcel(Parcel in) {
            return new PlanCategoryUser(in);
        }

        @Override
        public PlanCategoryUser[] newArray(int size) {
            return new PlanCategoryUser[size];
        }
    };
}
