/*
 * Holds one plan's identifiers, name, validity and price figures as strings, plus a renewal flag
 * and a free-form origin marker. It is Parcelable, so it can be passed through Android bundles and
 * intents. writeToParcel and the Parcel constructor must handle the same eleven strings in the
 * same order, and CREATOR rebuilds an instance through that constructor. isRenew is not parcelled,
 * so it is always false on a copy rebuilt from a Parcel.
 */
package com.norrinix.netrunclient.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanCategoryListUser implements Parcelable {

    /**
     * All amounts are kept as raw strings; nothing here parses or checks them, so callers must
     * handle non-numeric or null values themselves.
     */
    private String special_discount_amount;
    private String validity;
    private String plan_amount;
    private String discount_amount;
    private String plan_name;
    private String plan_id;
    private String sub_plan_name;
    private String tax_amount;
    private String selling_amount;
    private String plan_category_id;
    /**
     * Excluded from writeToParcel, so a value set to true before parcelling comes back false on
     * the receiving side.
     */
    private boolean isRenew = false;
    private String comingFrom;


    /**
     * Leaves every string null and isRenew false; values are filled in afterwards through the
     * setters.
     */
    public PlanCategoryListUser() {
    }


    /**
     * Reads strings in exactly the order writeToParcel wrote them, because a Parcel has no field
     * names. Swapping two reads, for example validity and plan_amount, silently puts each value
     * into the other field.
     */
    protected PlanCategoryListUser(Parcel in) {
        special_discount_amount = in.readString();
        validity = in.readString();
        plan_amount = in.readString();
        discount_amount = in.readString();
        plan_name = in.readString();
        plan_id = in.readString();
        sub_plan_name = in.readString();
        tax_amount = in.readString();
        selling_amount = in.readString();
        plan_category_id = in.readString();
        // comingFrom is read last because it is written last; any new field must be added at the
        // same position in both methods.
        comingFrom = in.readString();
    }

    public String getComingFrom() {
        return comingFrom;
    }

    public void setComingFrom(String comingFrom) {
        this.comingFrom = comingFrom;
    }

    public String getSpecial_discount_amount() {
        return special_discount_amount;
    }

    public void setSpecial_discount_amount(String special_discount_amount) {
        this.special_discount_amount = special_discount_amount;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getPlan_amount() {
        return plan_amount;
    }

    public void setPlan_amount(String plan_amount) {
        this.plan_amount = plan_amount;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getSub_plan_name() {
        return sub_plan_name;
    }

    public void setSub_plan_name(String sub_plan_name) {
        this.sub_plan_name = sub_plan_name;
    }

    public String getTax_amount() {
        return tax_amount;
    }

    public void setTax_amount(String tax_amount) {
        this.tax_amount = tax_amount;
    }

    public String getSelling_amount() {
        return selling_amount;
    }

    public void setSelling_amount(String selling_amount) {
        this.selling_amount = selling_amount;
    }

    public String getPlan_category_id() {
        return plan_category_id;
    }

    public void setPlan_category_id(String plan_category_id) {
        this.plan_category_id = plan_category_id;
    }

    public boolean isRenew() {
        return isRenew;
    }

    public void setRenew(boolean renew) {
        isRenew = renew;
    }

    /**
     * Writes the eleven string fields in a fixed order that the Parcel constructor mirrors. A null
     * field is written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(special_discount_amount);
        dest.writeString(validity);
        dest.writeString(plan_amount);
        dest.writeString(discount_amount);
        dest.writeString(plan_name);
        dest.writeString(plan_id);
        dest.writeString(sub_plan_name);
        dest.writeString(tax_amount);
        dest.writeString(selling_amount);
        dest.writeString(plan_category_id);
        dest.writeString(comingFrom);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled content holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the class, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<PlanCategoryListUser> CREATOR = new Parcelable.Creator<PlanCategoryListUser>() {
        @Override
        public PlanCategoryListUser createFromParcel(Parcel in) {
            return new PlanCategoryListUser(in);
        }

        @Override
        public PlanCategoryListUser[] newArray(int size) {
            // The array it returns has every slot null; the framework fills the entries.
            return new PlanCategoryListUser[size];
        }
    };
}
