/*
 * Pairs one terms-and-conditions heading with the list of Headingdata entries beneath it. It is a
 * plain holder with no parsing or Parcelable support.
 */
package com.norrinix.netrunclient.model;

public class TnCUser {

    private String heading;
    /**
     * Stays null until setHeadingdata is called, so callers should check it before iterating.
     */
    private java.util.List<Headingdata> headingdata;

    public java.util.List<Headingdata> getHeadingdata() {
        return headingdata;
    }

    public void setHeadingdata(java.util.List<Headingdata> headingdata) {
        this.headingdata = headingdata;
    }
    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }
}
