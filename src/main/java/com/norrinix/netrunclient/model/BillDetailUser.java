/*
 * Holds one bill entry as ten string fields and lets Android pass it between components through a
 * Parcel. The protected Parcel constructor, reached through CREATOR, reads the strings back in
 * exactly the order writeToParcel writes them. Both lists must therefore change together whenever
 * a field is added, removed or moved. The no-argument constructor leaves every field null for the
 * setters to fill.
 */
package com.norrinix.netrunclient.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BillDetailUser implements Parcelable {
    private String billnumber;
    private String transactiondate;
    private String username;
    private String status;
    private String taxamount;
    private String transaction_amount;
    private String finalamount;
    private String discount;
    private String receiptnumber;
    private String billpath;

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit default constructor.
     */
    public BillDetailUser() {

    }

    /**
     * Reads fields by position. A mismatch with writeToParcel would not fail; it would put values
     * into the wrong fields. A null written by writeString comes back as null.
     */
    protected BillDetailUser(Parcel in) {
        billnumber = in.readString();
        transactiondate = in.readString();
        username = in.readString();
        status = in.readString();
        taxamount = in.readString();
        transaction_amount = in.readString();
        finalamount = in.readString();
        discount = in.readString();
        receiptnumber = in.readString();
        billpath = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel. newArray only
     * allocates an array of the given size with every slot null.
     */
    public static final Creator<BillDetailUser> CREATOR = new Creator<BillDetailUser>() {
        @Override
        public BillDetailUser createFromParcel(Parcel in) {
            return new BillDetailUser(in);
        }

        @Override
        public BillDetailUser[] newArray (int size) {
            return new BillDetailUser[size];
        }
    };

    public String getBillnumber() {
        return billnumber;
    }

    public void setBillnumber(String billnumber) {
        this.billnumber = billnumber;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTaxamount() {
        return taxamount;
    }

    public void setTaxamount(String taxamount) {
        this.taxamount = taxamount;
    }

    public String getTransaction_amount() {
        return transaction_amount;
    }

    public void setTransaction_amount(String transaction_amount) {
        this.transaction_amount = transaction_amount;
    }

    public String getFinalamount() {
        return finalamount;
    }

    public void setFinalamount(String finalamount) {
        this.finalamount = finalamount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getReceiptnumber() {
        return receiptnumber;
    }

    public void setReceiptnumber(String receiptnumber) {
        this.receiptnumber = receiptnumber;
    }

    public String getBillpath() {
        return billpath;
    }

    public void setBillpath(String billpath) {
        this.billpath = billpath;
    }

    /**
     * Writes the ten strings in declaration order, matching the reads in the Parcel constructor.
     * The flags argument i is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(billnumber);
        parcel.writeString(transactiondate);
        parcel.writeString(username);
        parcel.writeString(status);
        parcel.writeString(taxamount);
        parcel.writeString(transaction_amount);
        parcel.writeString(finalamount);
        parcel.writeString(discount);
        parcel.writeString(receiptnumber);
        parcel.writeString(billpath);
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
