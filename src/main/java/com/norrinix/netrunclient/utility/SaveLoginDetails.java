/*
 * Copies the first user of a login response, together with the response's API key, into the app's
 * shared preferences through SessionData, storing one string under each Constant key. All the work
 * runs in the constructor. Each setString call commits on its own, so every value is already
 * written before the next call. Code elsewhere reads these keys back; SetHeader, for one, reads
 * the API key.
 */
package com.norrinix.netrunclient.utility;

import android.content.Context;

import com.norrinix.netrunclient.model.LoginResponse;
import com.norrinix.netrunclient.model.Users;

public class SaveLoginDetails {

    public SaveLoginDetails(Context context, LoginResponse loginResponse) {

        SessionData sessionData = new SessionData(context);


         // Only the first user in the list is stored. An empty list makes get(0) throw before
         // anything is written, and nothing here catches that.
         Users users = loginResponse.getReturndata().getUser().get(0);

        // The API key comes from the top level of the response, not from the user, and SetHeader
        // later sends it as the Authorization header.
        sessionData.setString(Constant.U_API_KEYS, loginResponse.getApikeys());
        // SharedPreferences treats a null value as removing the key, so a null field leaves that
        // key absent and getString then returns null.
        sessionData.setString(Constant.U_USER_ID, users.getUser_id());
        sessionData.setString(Constant.U_USER_NAME, users.getUsername());
        sessionData.setString(Constant.U_FULL_NAME, users.getFullname());
        // Amounts and dates are stored exactly as the strings the server sent, with no parsing.
        sessionData.setString(Constant.U_OUTSTANDING, users.getOutstanding());
        sessionData.setString(Constant.U_RENEW_DATE, users.getRenew_date());
        sessionData.setString(Constant.U_EXPIRY_DATE, users.getExpiry_date());
        sessionData.setString(Constant.U_MOBILE_NUMBER, users.getMobile_number());
        sessionData.setString(Constant.U_CONTACT_NUMBER, users.getContact_number());
        sessionData.setString(Constant.U_EMAIL_ID, users.getEmail_id());
        sessionData.setString(Constant.U_ADDRESS, users.getAddress());
        sessionData.setString(Constant.U_PLAN_ID, users.getPlan_id());
        sessionData.setString(Constant.U_PLAN_NAME, users.getPlanname());
        sessionData.setString(Constant.U_FR_ID, users.getFr_id());
        sessionData.setString(Constant.U_OPR_ID, users.getOpr_id());
        sessionData.setString(Constant.U_FRANCHISE_NAME, users.getFranchisename());
        sessionData.setString(Constant.U_PARTNER_NAME, users.getPartnername());
        sessionData.setString(Constant.U_ACCOUNT_STATUS, users.getAccountstatus());
        sessionData.setString(Constant.U_AREA_ID, users.getArea_id());
        sessionData.setString(Constant.U_AREA_NAME, users.getAreaname());
        sessionData.setString(Constant.U_BUILDING_ID, users.getBuilding_id());
        sessionData.setString(Constant.U_BUILDING_NAME, users.getBuildingname());
        sessionData.setString(Constant.U_LOCATION_ID, users.getLocation_id());
        sessionData.setString(Constant.U_LOCATION_NAME, users.getLocation_name());
        sessionData.setString(Constant.U_COMPANY_ID, users.getCompany_id());
        sessionData.setString(Constant.U_COMPANY_NAME, users.getCompany_name());
        sessionData.setString(Constant.U_PROFILE_IMAGE, users.getProfileimage());
        // The permission flags are stored as strings as received. These keys, including the
        // HISTROY spellings, must match the constants that readers use.
        sessionData.setString(Constant.U_PAYOUTSTANDING, users.getPermissionpayoutstanding());
        sessionData.setString(Constant.U_RENEW, users.getPermissionrenew());
        sessionData.setString(Constant.U_CHANGEPASSWORD, users.getPermissionchangepassword());
        sessionData.setString(Constant.U_EDITPROFILE, users.getPermissioneditprofile());
        sessionData.setString(Constant.U_COMPLAINT, users.getPermissioncomplaint());
        sessionData.setString(Constant.U_BILLHISTROY, users.getPermissionbillhistroy());
        sessionData.setString(Constant.U_PAYMENTHISTROY, users.getPermissionpaymenthistroy());
        sessionData.setString(Constant.U_USAGESHISTROY, users.getPermissionusageshistroy());

    }
}
