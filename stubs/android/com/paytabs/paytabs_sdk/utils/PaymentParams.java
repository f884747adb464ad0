// Stand-in for the PayTabs Android SDK (com.paytabs:paytabs_sdk, not served here): the Intent keys
// of its payment screen, PayTabActivity. The result keys are the ones the app reads back
// (DashboardFragment.onActivityResult); the request keys carry the values PayTabActivity sends to
// the gateway (c.f.a.api.PayApi).
package com.paytabs.paytabs_sdk.utils;

public final class PaymentParams {
    // request
    public static final String MERCHANT_EMAIL = "pt_merchant_email";
    public static final String SECRET_KEY = "pt_secret_key";
    public static final String LANGUAGE = "pt_language";
    public static final String ENGLISH = "en";
    public static final String ARABIC = "ar";
    public static final String TRANSACTION_TITLE = "pt_transaction_title";
    public static final String AMOUNT = "pt_amount";
    public static final String CURRENCY_CODE = "pt_currency_code";
    public static final String CUSTOMER_PHONE_NUMBER = "pt_customer_phone_number";
    public static final String CUSTOMER_EMAIL = "pt_customer_email";
    public static final String ORDER_ID = "pt_order_id";
    public static final String PRODUCT_NAME = "pt_product_name";
    public static final String PAY_BUTTON_COLOR = "pt_color";
    public static final String IS_TOKENIZATION = "pt_tokenization";
    // result
    public static final String TOKEN = "pt_token";
    public static final String RESPONSE_CODE = "pt_response_code";
    public static final String TRANSACTION_ID = "pt_transaction_id";
    public static final String TOKEN_CUSTOMER_EMAIL = "pt_token_customer_email";
    public static final String TOKEN_CUSTOMER_PASSWORD = "pt_token_customer_password";

    private PaymentParams() {
    }
}
