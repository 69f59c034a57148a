/*
 * Declares the client's web-service endpoints as a Retrofit interface, each one an HTTP POST whose
 * path is resolved against the base URL given to the Retrofit builder. Retrofit generates the
 * implementation, and each method returns an unexecuted Call that the caller runs once with
 * execute or enqueue. Except for login and createEnquiry, every call takes a header map that the
 * caller builds for each request. Most calls reuse BillDetailRequest as their body. Several
 * response types are shared across endpoints, so those model classes must fit every reply that
 * decodes into them.
 */
package com.norrinix.netrunclient.wscall;

import com.norrinix.netrunclient.model.AboutCompanyResponse;
import com.norrinix.netrunclient.model.BillDetailRequest;
import com.norrinix.netrunclient.model.BillDetailResponse;
import com.norrinix.netrunclient.model.ComplaintHistoryResponse;
import com.norrinix.netrunclient.model.ComplaintRequest;
import com.norrinix.netrunclient.model.ComplaintResponse;
import com.norrinix.netrunclient.model.ContactUsResponse;
import com.norrinix.netrunclient.model.CreateComplainResponse;
import com.norrinix.netrunclient.model.DashboardAdvResponse;
import com.norrinix.netrunclient.model.DataUsageResponse;
import com.norrinix.netrunclient.model.EnquiryRequest;
import com.norrinix.netrunclient.model.FeedbackRequest;
import com.norrinix.netrunclient.model.FeedbackResponse;
import com.norrinix.netrunclient.model.GraphResponse;
import com.norrinix.netrunclient.model.LoginRequest;
import com.norrinix.netrunclient.model.LoginResponse;
import com.norrinix.netrunclient.model.PaymentModeResponse;
import com.norrinix.netrunclient.model.PaymentRequest;
import com.norrinix.netrunclient.model.PaymentResponse;
import com.norrinix.netrunclient.model.PaymentStatusResponse;
import com.norrinix.netrunclient.model.PlanCategoryListResponse;
import com.norrinix.netrunclient.model.PlanCategoryResponse;
import com.norrinix.netrunclient.model.PlanHistoryResponse;
import com.norrinix.netrunclient.model.ResetPasswordRequest;
import com.norrinix.netrunclient.model.TermsConditionResponse;
import com.norrinix.netrunclient.model.UpdateMobileEmailRequest;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Invoking these methods does no network work; network and HTTP failures show up only when the
 * returned Call is executed or enqueued.
 */
public interface ApiService {

    /**
     * These fixed headers are attached to login alone, and since login has no header map
     * parameter, no per-call headers can be added to it.
     */
    @Headers({"Content-Type: application/json", "Accept-Charset: utf-8"})
    @POST("login")
    Call<LoginResponse> login(@Body LoginRequest modal);

    /**
     * Paths have no leading slash, so Retrofit appends them to the base URL's path; a leading
     * slash would replace that path instead.
     */
    @POST("getgraphs")
    Call<GraphResponse> getGraphs(@HeaderMap Map<String, String> headerMap, @Body BillDetailRequest modal);

    /**
     * The header map's entries are sent as headers on that one request; Retrofit throws if the map
     * passed is null.
     */
    @POST("sendfeedback")
    Call<FeedbackResponse> sendFeedback(@HeaderMap Map<String, String> headerMap, @Body FeedbackRequest modal);

    /**
     * resetPassword decodes into LoginResponse, as do login, getUserDetails and updateMobileEmail,
     * so that class must parse all four replies.
     */
    @POST("resetpassword")
    Call<LoginResponse> resetPassword(@HeaderMap Map<String, String> headerMap, @Body ResetPasswordRequest modal);

    // dashboard Apis
    @POST("getadvertising")
    Call<DashboardAdvResponse> getAdvertisement(@HeaderMap Map<String, String> headerMap, @Body BillDetailRequest modal);

    /**
     * getadvertising, dailyoffers, createenquiry and pickuprequest all decode into
     * DashboardAdvResponse.
     */
    @POST("dailyoffers")
    Call<DashboardAdvResponse> dailyOffers(@HeaderMap Map<String, String> headerMap, @Body BillDetailRequest modal);

    /**
     * Apart from login, this is the only call with no header map, so it carries only Retrofit's
     * default headers.
     */
    @POST("createenquiry")
    Call<DashboardAdvResponse> createEnquiry(@Body EnquiryRequest modal);

    @POST("pickuprequest")
    Call<DashboardAdvResponse> pickupRequest(@HeaderMap Map<String, String> headerMap, @Body BillDetailRequest modal);

    @POST("getplancategory")
    Call<PlanCategoryResponse> getPlanCategory(@HeaderMap Map<String, String> headerMap, @Body BillDetailRequest modal);

    @POST("getplanbycategory")
    Call<PlanCategoryListResponse> getPlanByCategory(@HeaderMap Map<String, String> headerMap, @Body BillDetailRequest modal);

    @POST("allcomplaint")
    Call<ComplaintHistoryResponse> allComplaint(@HeaderMap Map<String, String> headerMap, @Body BillDetailRequest modal);

    @POST("getcomplainttype")
    Call<ComplaintResponse> getComplaintType(@HeaderMap Map<String, String> headerMap, @Body BillDetailRequest modal);

    @POST("createcomplaint")
    Call<CreateComplainResponse> createComplaint(@HeaderMap Map<String, String> headerMap, @Body ComplaintRequest modal);

    @POST("contactus")
    Call<ContactUsResponse> contactUs(@HeaderMap Map<String, String> headerMap, @Body BillDetailRequest modal);

    /**
     * FAQs and terms share TermsConditionResponse and the same request type; only the path tells
     * them apart.
     */
    @POST("faqs")
    Call<TermsConditionResponse> getFAQs(@HeaderMap Map<String, String> headerMap, @Body BillDetailRequest modal);

    @POST("termconditions")
    Call<TermsConditionResponse> getTermConditions(@HeaderMap Map<String, String> headerMap, @Body BillDetailRequest modal);

    @POST("aboutus")
    Call<AboutCompanyResponse> aboutUs(@HeaderMap Map<String, String> headerMap, @Body BillDetailRequest modal);

    @POST("getuserdetails")
    Call<LoginResponse> getUserDetails(@HeaderMap Map<String, String> headerMap, @Body BillDetailRequest modal);

    @POST("planhistory")
    Call<PlanHistoryResponse> getPlanHistory(@HeaderMap Map<String, String> headerMap, @Body BillDetailRequest modal);

    @POST("usageshistory")
    Call<DataUsageResponse> usageDataHistory(@HeaderMap Map<String, String> headerMap, @Body BillDetailRequest modal);

    /**
     * paymentdetails and billdetails share both their request and response types, so a change to
     * either model affects both endpoints.
     */
    @POST("paymentdetails")
    Call<BillDetailResponse> getPaymentDetails(@HeaderMap Map<String, String> headerMap, @Body BillDetailRequest modal);

    @POST("billdetails")
    Call<BillDetailResponse> billDetails(@HeaderMap Map<String, String> headerMap, @Body BillDetailRequest modal);

    @POST("updatemobileemail")
    Call<LoginResponse> updateMobileEmail(@HeaderMap Map<String, String> headerMap, @Body UpdateMobileEmailRequest modal);

    @POST("getpaymentgetway")
    Call<PaymentModeResponse> getPaymentGetway(@HeaderMap Map<String, String> headerMap, @Body BillDetailRequest modal);

    @POST("getonlineresponse")
    Call<PaymentStatusResponse> getOnlineResponse(@HeaderMap Map<String, String> headerMap, @Body BillDetailRequest modal);

    /**
     * This is the only payment call with its own body type, PaymentRequest; getpaymentgetway and
     * getonlineresponse reuse BillDetailRequest.
     */
    @POST("requesttoonline")
    Call<PaymentResponse> requestToOnline(@HeaderMap Map<String, String> headerMap, @Body PaymentRequest modal);

    /**
     * The reply decodes into PlanCategoryListResponse, the same type getPlanByCategory uses.
     */
    @POST("senduseroutstanding")
    Call<PlanCategoryListResponse> sendUserOutstanding(@HeaderMap Map<String, String> headerMap, @Body BillDetailRequest modal);

}
