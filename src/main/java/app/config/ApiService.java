/*
 * Declares the web service's HTTP endpoints as a Retrofit interface. Retrofit builds an
 * implementation whose methods each return an unexecuted Call, so nothing is sent until the caller
 * runs execute or enqueue. Every endpoint yields its response body as a String, and parsing is
 * left to the caller. The paths carry no leading slash, so they resolve against the base URL of
 * the Retrofit instance that creates this service.
 */
package app.config;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;

import java.util.HashMap;

/**
 * Endpoints for calling api request to webservice
 */
public interface ApiService {

    /**
     * A Call runs only once, so clone it to repeat the same request.
     */
    @GET("api/v1/countries")
    Call<String> getCountries();

    /**
     * Each map entry becomes one form field sent as text, and Retrofit rejects a null key or value
     * in the map with an IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("api/v1/user/register")
    Call<String> registerUser(@FieldMap HashMap<String, Object> param);

    @GET("api/v1/about-us")
    Call<String> getAboutUs();

    @GET("api/v1/terms/conditions")
    Call<String> getTermsConditions();

    @GET("api/v1/privacy/policy")
    Call<String> getPrivacyPolicy();

    @FormUrlEncoded
    @POST("api/v1/user/contact-us")
    Call<String> submitContactUs(@FieldMap HashMap<String, Object> param);

    @FormUrlEncoded
    @POST("api/v1/user/login")
    Call<String> loginUser(@FieldMap HashMap<String, Object> param);

    @FormUrlEncoded
    @POST("api/v1/update/fcm")
    Call<String> updateFcmToken(@FieldMap HashMap<String, Object> param);

    @FormUrlEncoded
    @POST("api/v1/user/verify/otp")
    Call<String> verifyOtp(@FieldMap HashMap<String, Object> param);

    @FormUrlEncoded
    @POST("api/v1/user/forgot/password")
    Call<String> forgotPassword(@FieldMap HashMap<String, Object> param);

    @FormUrlEncoded
    @POST("api/v1/user/resend/otp")
    Call<String> resendOtp(@FieldMap HashMap<String, Object> param);

    @FormUrlEncoded
    @POST("api/v1/user/verify/forgot/otp")
    Call<String> verifyForgotOtp(@FieldMap HashMap<String, Object> param);

    @FormUrlEncoded
    @POST("api/v1/user/update/new/password")
    Call<String> updateNewPassword(@FieldMap HashMap<String, Object> param);

    @FormUrlEncoded
    @POST("api/v1/user/change/password")
    Call<String> changePassword(@FieldMap HashMap<String, Object> param);

    @FormUrlEncoded
    @POST("api/v1/user/update/profile")
    Call<String> updateProfile(@FieldMap HashMap<String, Object> params);

    @Multipart
    @POST("api/v1/user/change/profile/image")
    Call<String> updateProfileImage(@Part MultipartBody.Part profileImage);

    @GET("api/v1/dashboard")
    Call<String> getDashboard();

    @FormUrlEncoded
    @POST("api/v1/service/details")
    Call<String> getServiceDetails(@Field("service_id") String serviceId);

    /**
     * The page number is sent as its decimal text, so page 2 goes out as page=2.
     */
    @FormUrlEncoded
    @POST("api/v1/my/service/listings")
    Call<String> getMyServiceListings(@Field("page") int page);

    @FormUrlEncoded
    @POST("api/v1/chat/history/listings")
    Call<String> getChatHistoryListings(@Field("page") int page);

    /**
     * Sends two fields, chat_ticket_id and page, and a null ticket id is left out of the body
     * rather than sent.
     */
    @FormUrlEncoded
    @POST("api/v1/chat/history/details")
    Call<String> getChatHistoryDetails(@Field("chat_ticket_id") String ticketId,@Field("page") int page);

    @FormUrlEncoded
    @POST("api/v1/payment/history/listings")
    Call<String> getPaymentHistoryListings(@Field("page") int page);

    @FormUrlEncoded
    @POST("api/v1/notification/listings")
    Call<String> getNotificationListings(@Field("page") int page);

    @FormUrlEncoded
    @POST("api/v1/delete/notification")
    Call<String> deleteNotification(@Field("notification_id") String notification_id);

    /**
     * All three values are sent as strings, so the amount's format is whatever text the caller
     * supplies.
     */
    @FormUrlEncoded
    @POST("api/v1/update/service/payment")
    Call<String> updateServicePayment(@Field("customer_service_id") String customerServiceId,@Field("paid_amount") String paidAmount,@Field("txn_id") String txnId);

    @FormUrlEncoded
    @POST("api/v1/portfolio/listings")
    Call<String> getPortfolioListings(@Field("page") int page);
}
