/*
 * Gathers string constants shared across the app as public static fields, so callers refer to a
 * name instead of repeating the literal. RenewFragment reads U_USER_ID through SessionData before
 * each plan request and parses the result as an integer.
 */
package com.norrinix.netrunclient.utility;

/**
 * The fields are static but not final, so any code can reassign them at runtime and every later
 * reader sees the new value.
 */
public class Constant {

    public static String U_EXPIRY_DATE = "expiry_date";
    public static String U_PLAN_NAME = "planname";
    public static String U_RENEW_DATE = "renew_date";
    public static String U_FRANCHISE_NAME = "franchisename";
    public static String U_PARTNER_NAME = "partnername";
    public static String U_FULL_NAME = "fullname";
    public static String U_EMAIL_ID = "email_id";
    public static String U_CONTACT_NUMBER = "contact_number";
    public static String U_MOBILE_NUMBER = "mobile_number";
    public static String U_USER_NAME = "user_name";
    public static String U_OPR_ID = "opr_id";
    public static String U_FR_ID = "fr_id";
    public static String U_COMPANY_ID = "company_id";
    public static String U_ADDRESS = "address";
    public static String U_LOCATION_ID = "location_id";
    public static String U_LOCATION_NAME = "location_name";
    public static String U_PLAN_ID = "plan_id";
    public static String U_AREA_ID = "area_id";
    public static String U_AREA_NAME = "areaname";
    public static String U_BUILDING_ID = "building_id";
    public static String U_BUILDING_NAME = "buildingname";
    public static String U_COMPANY_NAME = "company_name";
    public static String U_ACCOUNT_STATUS = "accountstatus";
    public static String U_OUTSTANDING = "outstanding";
    public static String U_API_KEYS = "apikeys";
    /**
     * RenewFragment looks up this key for both the category request and the plan list request.
     */
    public static String U_USER_ID = "user_id";
    public static String U_PROFILE_IMAGE = "company_name";
    public static String U_BILLHISTROY = "BILLHISTROY";
    public static String U_CHANGEPASSWORD = "CHANGEPASSWORD";
    public static String U_COMPLAINT = "COMPLAINT";
    public static String U_EDITPROFILE = "EDITPROFILE";
    public static String U_PAYMENTHISTROY = "PAYMENTHISTROY";
    public static String U_RENEW = "RENEW";
    public static String U_USAGESHISTROY = "USAGESHISTROY";
    public static String U_PAYOUTSTANDING = "PAYOUTSTANDING";
    public static String ADVERTISE_URL = "advertise_url";

    public static String BILL_DETAIL = "bill_detail";
    public static String PLAN_HISTORY_DETAIL = "plan_history_detail";
    public static String PAYMENT_DETAIL = "payment_detail";
    public static String PLAN_CATEGORY_DETAIL = "plan_category_detail";
    public static String PLAN_CATEGORY_LIST = "plan_category_list";
    public static String DOWNLOAD_DOCS = "PDF_DOC";

  public static String COMING_FROM = "ComingFrom";
}
