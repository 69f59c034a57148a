/*
 * Holds a plan-history response as an error message, an error code, a count and a list of
 * PlanHistoryUser records. It is a plain holder with no Parcelable support and no logic of its
 * own.
 */
package com.norrinix.netrunclient.model;

import java.util.List;

public class PlanHistoryReturnData {

    private String error;
    /**
     * Kept as a string and never compared with the size of user, so the two can disagree.
     */
    private String returncount;
    private String errorcode;
    /**
     * Stays null until setUser is called, so callers should check it before iterating.
     */
    private List<PlanHistoryUser> user;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getReturncount() {
        return returncount;
    }

    public void setReturncount(String returncount) {
        this.returncount = returncount;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public List<PlanHistoryUser> getUser() {
        return user;
    }

    public void setUser(List<PlanHistoryUser> user) {
        this.user = user;
    }
}
