/*
 * An advert that can be placed in a Bundle or Intent because it is Parcelable; CREATOR rebuilds it
 * through the protected Parcel constructor.
 */
package com.norrinix.netrunclient.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An advert or offer: its image, the page it opens and, for enquiries and pick-up requests, the
 * request number. Parcelled in the order imagepath, url, requestnumber.
 */
public class DashboardAdvUser implements Parcelable {

    private String imagepath;
    private String url;
    private String requestnumber;

    public DashboardAdvUser() {
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them; changing one order
     * without the other would swap the image path, url and request number.
     */
    protected DashboardAdvUser(Parcel in) {
        imagepath = in.readString();
        url = in.readString();
        requestnumber = in.readString();
    }

    /**
     * Android finds this static field by its name when unparcelling the type; newArray sizes
     * arrays of it.
     */
    public static final Creator<DashboardAdvUser> CREATOR = new Creator<DashboardAdvUser>() {
        @Override
        public DashboardAdvUser createFromParcel(Parcel in) {
            return new DashboardAdvUser(in);
        }

        @Override
        public DashboardAdvUser[] newArray(int size) {
            return new DashboardAdvUser[size];
        }
    };

    public String getImagepath() {
        return imagepath;
    }

    /**
     * The only setter, so the image path can be replaced after parsing while url and requestnumber
     * stay as received.
     */
    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getUrl() {
        return url;
    }

    public String getRequestnumber() {
        return requestnumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imagepath);
        dest.writeString(url);
        dest.writeString(requestnumber);
    }

    /**
     * Zero because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
