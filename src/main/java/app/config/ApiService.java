package app.config;

import f.G;

import h.b.j;
import h.b.m;
import h.b.o;

import java.util.HashMap;

/**
 * Endpoints for calling api request to webservice
 */
public interface ApiService {

    /**
     * Every call returns the raw body as a String; parsing is left to the caller.
     */
    @h.b.e_2("api/v1/countries")
    h.b_2<String> getCountries();

    @h.b.d_2
    @m("api/v1/user/register")
    h.b_2<String> registerUser(@h.b.c_2 HashMap<String, Object> param);

    @h.b.e_2("api/v1/about-us")
    h.b_2<String> getAboutUs();

    @h.b.e_2("api/v1/terms/conditions")
    h.b_2<String> getTermsConditions();

    @h.b.e_2("api/v1/privacy/policy")
    h.b_2<String> getPrivacyPolicy();

    @h.b.d_2
    @m("api/v1/user/contact-us")
    h.b_2<String> submitContactUs(@h.b.c_2 HashMap<String, Object> param);

    @h.b.d_2
    @m("api/v1/user/login")
    h.b_2<String> loginUser(@h.b.c_2 HashMap<String, Object> param);

    @h.b.d_2
    @m("api/v1/update/fcm")
    h.b_2<String> updateFcmToken(@h.b.c_2 HashMap<String, Object> param);

    @h.b.d_2
    @m("api/v1/user/verify/otp")
    h.b_2<String> verifyOtp(@h.b.c_2 HashMap<String, Object> param);

    @h.b.d_2
    @m("api/v1/user/forgot/password")
    h.b_2<String> forgotPassword(@h.b.c_2 HashMap<String, Object> param);

    @h.b.d_2
    @m("api/v1/user/resend/otp")
    h.b_2<String> resendOtp(@h.b.c_2 HashMap<String, Object> param);

    @h.b.d_2
    @m("api/v1/user/verify/forgot/otp")
    h.b_2<String> verifyForgotOtp(@h.b.c_2 HashMap<String, Object> param);

    @h.b.d_2
    @m("api/v1/user/update/new/password")
    h.b_2<String> updateNewPassword(@h.b.c_2 HashMap<String, Object> param);

    @h.b.d_2
    @m("api/v1/user/change/password")
    h.b_2<String> changePassword(@h.b.c_2 HashMap<String, Object> param);

    @h.b.d_2
    @m("api/v1/user/update/profile")
    h.b_2<String> updateProfile(@h.b.c_2 HashMap<String, Object> params);

    /**
     * Takes a single part as the image; no other fields go with it.
     */
    @j
    @m("api/v1/user/change/profile/image")
    h.b_2<String> updateProfileImage(@o G.b_2 profileImage);

    @h.b.e_2("api/v1/dashboard")
    h.b_2<String> getDashboard();

    @h.b.d_2
    @m("api/v1/service/details")
    h.b_2<String> getServiceDetails(@h.b.b_2("service_id") String serviceId);

    /**
     * Paged listings send only the page number.
     */
    @h.b.d_2
    @m("api/v1/my/service/listings")
    h.b_2<String> getMyServiceListings(@h.b.b_2("page") int page);

    @h.b.d_2
    @m("api/v1/chat/history/listings")
    h.b_2<String> getChatHistoryListings(@h.b.b_2("page") int page);

    /**
     * Needs both the ticket id, sent as chat_ticket_id, and a page number.
     */
    @h.b.d_2
    @m("api/v1/chat/history/details")
    h.b_2<String> getChatHistoryDetails(@h.b.b_2("chat_ticket_id") String ticketId,@h.b.b_2("page") int page);

    @h.b.d_2
    @m("api/v1/payment/history/listings")
    h.b_2<String> getPaymentHistoryListings(@h.b.b_2("page") int page);

    @h.b.d_2
    @m("api/v1/notification/listings")
    h.b_2<String> getNotificationListings(@h.b.b_2("page") int page);

    @h.b.d_2
    @m("api/v1/delete/notification")
    h.b_2<String> deleteNotification(@h.b.b_2("notification_id") String notification_id);

    /**
     * The amount is passed as a String, so its formatting is the caller's choice; the three values
     * go as separate fields.
     */
    @h.b.d_2
    @m("api/v1/update/service/payment")
    h.b_2<String> updateServicePayment(@h.b.b_2("customer_service_id") String customerServiceId,@h.b.b_2("paid_amount") String paidAmount,@h.b.b_2("txn_id") String txnId);

    @h.b.d_2
    @m("api/v1/portfolio/listings")
    h.b_2<String> getPortfolioListings(@h.b.b_2("page") int page);

    /**
     * Sends the same path and notification_id field as deleteNotification.
     */
    @h.b.d_2
    @m("api/v1/delete/notification")
    public h.b_2<String> deleteNotificationById(@h.b.b_2("notification_id") String notificationId);

}
