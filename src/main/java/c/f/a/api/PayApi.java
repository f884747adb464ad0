package c.f.a.api;

import c.d.c.u;

import h.b.m;

/**
 * Each parameter is bound to the key in its annotation, which often differs from the Java name,
 * e.g. firstName goes out as cc_first_name.
 */
public interface PayApi {
    /**
     * Uses the apiv3 path, as do the others except verifyPaymentTransaction.
     */
    @h.b.d_2
    @m("/apiv3/validate_secret_key")
    h.b_2<u> validateSecretKey(
            @h.b.b_2("merchant_email") String merchantEmail,
            @h.b.b_2("secret_key") String secretKey
    );

    /**
     * secretKey comes before merchantEmail here, the reverse of the other three methods. Swapping
     * them still compiles since both are String. Flags such as skip_email and is_tokenization are
     * Strings, so the caller picks the exact text.
     */
    @h.b.d_2
    @m("/apiv3/prepare_transaction")
    h.b_2<u> prepareTransaction(
            @h.b.b_2("secret_key") String secretKey,
            @h.b.b_2("merchant_email") String merchantEmail,
            @h.b.b_2("amount") double amount,
            @h.b.b_2("title") String title,
            @h.b.b_2("cc_first_name") String firstName,
            @h.b.b_2("cc_last_name") String lastName,
            @h.b.b_2("card_exp") String cardExp,
            @h.b.b_2("cvv") String cardCvv,
            @h.b.b_2("card_number") String cardNumber,
            @h.b.b_2("original_assignee_code") String originalAssigneeCode,
            @h.b.b_2("currency") String currencyCode,
            @h.b.b_2("email") String billingEmail,
            @h.b.b_2("skip_email") String skipEmail,
            @h.b.b_2("phone_number") String phoneNumber,
            @h.b.b_2("order_id") String orderId,
            @h.b.b_2("product_name") String productName,
            @h.b.b_2("customer_email") String customerEmail,
            @h.b.b_2("country_billing") String billingCountryIso,
            @h.b.b_2("address_billing") String billingAddress,
            @h.b.b_2("city_billing") String billingCity,
            @h.b.b_2("state_billing") String billingState,
            @h.b.b_2("postal_code_billing") String billingPostalCode,
            @h.b.b_2("country_shipping") String shippingCountryIso,
            @h.b.b_2("address_shipping") String shippingAddress,
            @h.b.b_2("city_shipping") String shippingCity,
            @h.b.b_2("state_shipping") String shippingState,
            @h.b.b_2("postal_code_shipping") String shippingPostalCode,
            @h.b.b_2("exchange_rate") String exchangeRate,
            @h.b.b_2("is_tokenization") String isTokenization,
            @h.b.b_2("is_existing_customer") String isExistingCustomer,
            @h.b.b_2("pt_token") String token,
            @h.b.b_2("pt_customer_email") String ptCustomerEmail,
            @h.b.b_2("pt_customer_password") String ptCustomerPassword
    );

    /**
     * The only apiv2 call. It takes the transaction id to check.
     */
    @h.b.d_2
    @m("/apiv2/verify_payment_transaction")
    h.b_2<u> verifyPaymentTransaction(
            @h.b.b_2("merchant_email") String merchantEmail,
            @h.b.b_2("secret_key") String secretKey,
            @h.b.b_2("transaction_id") String transactionId
    );

    /**
     * amount is a double, while the flags are Strings. PaymentManager passes null for
     * is_tokenization when not tokenizing.
     */
    @h.b.d_2
    @m("/apiv3/get_merchant_info")
    h.b_2<u> getMerchantInfo(
            @h.b.b_2("merchant_email") String merchantEmail,
            @h.b.b_2("secret_key") String secretKey,
            @h.b.b_2("get_logo") String getLogo,
            @h.b.b_2("amount") double amount,
            @h.b.b_2("currency_code") String currencyCode,
            @h.b.b_2("is_tokenization") String isTokenization,
            @h.b.b_2("is_existing_customer") String isExistingCustomer,
            @h.b.b_2("pt_token") String token,
            @h.b.b_2("pt_customer_email") String ptCustomerEmail,
            @h.b.b_2("pt_customer_password") String ptCustomerPassword
    );
}
