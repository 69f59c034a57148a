/*
 * Holds a subscriber's account profile as flat string fields, covering identity, contact details,
 * location, plan and expiry details, company and franchise data, an outstanding balance and a set
 * of permission values. Each field has a plain getter and setter, and the class has no validation,
 * parsing or Parcelable support. Every field stays null until it is assigned.
 */
package com.norrinix.netrunclient.model;

public class Users {

    /**
     * A server or status message carried alongside the profile rather than part of the profile
     * itself.
     */
    private String message;
    private String opr_id;
    /**
     * user_id and userid are separate fields with separate accessors, so setting one never updates
     * the other and each must be read from the field that was populated.
     */
    private String user_id;
    private String username;
    private String accountstatus;
    private String subscriber_code;
    private String userid;
    /**
     * All date fields, including expiry_date, renew_date, activation_date and dob, are raw strings
     * with no parsing, so callers decide their format and must handle null or malformed values.
     */
    private String expiry_date;
    private String plan_id;
    private String profileimage;
    private String area_id;
    private String areaname;
    private String building_id;
    private String email_id;
    /**
     * mobile_number and contact_number are held independently, and neither is validated here.
     */
    private String mobile_number;
    private String contact_number;

    /**
     * Building, location, plan and franchise each pair an id field with a name field, and nothing
     * here keeps the two consistent.
     */
    private String buildingname;
    private String location_id;
    private String location_name;
    private String renew_date;
    private String fullname;
    private String planname;
    private String fr_id;
    private String franchisename;
    private String subplanname;


    private String dob;
    /**
     * Stored as an unparsed string; converting it to a color is left to the caller, who must
     * handle null.
     */
    private String colorcode;
    private String activation_date;
    private String address;
    private String company_id;
    private String company_name;
    /**
     * The balance is a string, so any arithmetic needs a caller-side parse that copes with null or
     * non-numeric text.
     */
    private String outstanding;

    private String partnername;


    /**
     * Permission values are strings rather than booleans, so code that gates features on them has
     * to compare text and decide what null means.
     */
    private String permissionpayoutstanding;
    private String permissionrenew;
    private String permissionchangepassword;
    private String permissioneditprofile;
    private String permissioncomplaint;
    private String permissionbillhistroy;
    private String permissionpaymenthistroy;
    private String permissionusageshistroy;

    /**
     * Returns the stored permission string unchanged; the same holds for each permission getter
     * that follows.
     */
    public String getPermissionpayoutstanding() {
        return permissionpayoutstanding;
    }

    public void setPermissionpayoutstanding(String permissionpayoutstanding) {
        this.permissionpayoutstanding = permissionpayoutstanding;
    }

    public String getPermissionrenew() {
        return permissionrenew;
    }

    public void setPermissionrenew(String permissionrenew) {
        this.permissionrenew = permissionrenew;
    }

    public String getPermissionchangepassword() {
        return permissionchangepassword;
    }

    public void setPermissionchangepassword(String permissionchangepassword) {
        this.permissionchangepassword = permissionchangepassword;
    }

    public String getPermissioneditprofile() {
        return permissioneditprofile;
    }

    public void setPermissioneditprofile(String permissioneditprofile) {
        this.permissioneditprofile = permissioneditprofile;
    }

    public String getPermissioncomplaint() {
        return permissioncomplaint;
    }

    public void setPermissioncomplaint(String permissioncomplaint) {
        this.permissioncomplaint = permissioncomplaint;
    }

    public String getPermissionbillhistroy() {
        return permissionbillhistroy;
    }

    public void setPermissionbillhistroy(String permissionbillhistroy) {
        this.permissionbillhistroy = permissionbillhistroy;
    }

    public String getPermissionpaymenthistroy() {
        return permissionpaymenthistroy;
    }

    public void setPermissionpaymenthistroy(String permissionpaymenthistroy) {
        this.permissionpaymenthistroy = permissionpaymenthistroy;
    }

    public String getPermissionusageshistroy() {
        return permissionusageshistroy;
    }

    public void setPermissionusageshistroy(String permissionusageshistroy) {
        this.permissionusageshistroy = permissionusageshistroy;
    }

    /**
     * subscriber_code is kept apart from the user id fields and is neither derived from them nor
     * checked against them.
     */
    public String getSubscriber_code() {
        return subscriber_code;
    }

    public void setSubscriber_code(String subscriber_code) {
        this.subscriber_code = subscriber_code;
    }

    public String getSubplanname() {
        return subplanname;
    }

    public void setSubplanname(String subplanname) {
        this.subplanname = subplanname;
    }

    public String getColorcode() {
        return colorcode;
    }

    public void setColorcode(String colorcode) {
        this.colorcode = colorcode;
    }

    public String getProfileimage() {
        return profileimage;
    }

    public void setProfileimage(String profileimage) {
        this.profileimage = profileimage;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getBuilding_id() {
        return building_id;
    }

    public void setBuilding_id(String building_id) {
        this.building_id = building_id;
    }

    /**
     * Returns the userid field only; the similarly named user_id is reached through getUser_id.
     */
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Account status is an uninterpreted string, so any status check belongs to the caller.
     */
    public String getAccountstatus() {
        return accountstatus;
    }

    public void setAccountstatus(String accountstatus) {
        this.accountstatus = accountstatus;
    }

    public String getOpr_id() {
        return opr_id;
    }

    public void setOpr_id(String opr_id) {
        this.opr_id = opr_id;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    /**
     * Returns the underscore-named id field, which is distinct from userid.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    /**
     * Returns the balance text exactly as stored, so a value like "120.50" still needs parsing
     * before any comparison.
     */
    public String getOutstanding() {
        return outstanding;
    }

    public void setOutstanding(String outstanding) {
        this.outstanding = outstanding;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getFranchisename() {
        return franchisename;
    }

    public void setFranchisename(String franchisename) {
        this.franchisename = franchisename;
    }

    public String getFr_id() {
        return fr_id;
    }

    public void setFr_id(String fr_id) {
        this.fr_id = fr_id;
    }

    public String getBuildingname() {
        return buildingname;
    }

    public void setBuildingname(String buildingname) {
        this.buildingname = buildingname;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getPlanname() {
        return planname;
    }

    public void setPlanname(String planname) {
        this.planname = planname;
    }

    /**
     * Returns the renew date string as set; nothing here relates it to expiry_date or
     * activation_date.
     */
    public String getRenew_date() {
        return renew_date;
    }

    public void setRenew_date(String renew_date) {
        this.renew_date = renew_date;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    /**
     * partnername has no matching id field here, unlike franchise and company.
     */
    public String getPartnername() {
        return partnername;
    }

    public void setPartnername(String partnername) {
        this.partnername = partnername;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the expiry date text unchanged; any comparison with the current date must parse it
     * first.
     */
    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getActivation_date() {
        return activation_date;
    }

    public void setActivation_date(String activation_date) {
        this.activation_date = activation_date;
    }

    public String getDob() {
        return dob;
    }

    /**
     * Stores the date of birth as given, without checking its format.
     */
    public void setDob(String dob) {
        this.dob = dob;
    }

}
