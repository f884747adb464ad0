/*
 * Declares the form-encoded POST endpoints for key validation, transaction preparation, payment
 * verification and merchant info, each returning the raw reply as a Gson JsonObject. Retrofit
 * builds implementations of these declarations against the base URL set in ApiClient.
 */
package c.f.a.api;

import com.google.gson.JsonObject;

import retrofit2.http.POST;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;

public interface PayApi {
    /**
     * Paths begin with a slash, so Retrofit resolves them against the host root and ignores any
     * path in the base URL.
     */
    @FormUrlEncoded
    @POST("/apiv3/validate_secret_key")
    Call<JsonObject> validateSecretKey(
            @Field("merchant_email") String merchantEmail,
            @Field("secret_key") String secretKey
    );

    /**
     * Each argument becomes one form field, and Retrofit leaves out fields whose value is null, so
     * optional billing, shipping or token values can be passed as null. The double amount is sent
     * in its string form, so 10 is sent as 10.0.
     */
    @FormUrlEncoded
    @POST("/apiv3/prepare_transaction")
    Call<JsonObject> prepareTransaction(
            @Field("secret_key") String secretKey,
            @Field("merchant_email") String merchantEmail,
            @Field("amount") double amount,
            @Field("title") String title,
            @Field("cc_first_name") String firstName,
            @Field("cc_last_name") String lastName,
            @Field("card_exp") String cardExp,
            @Field("cvv") String cardCvv,
            @Field("card_number") String cardNumber,
            @Field("original_assignee_code") String originalAssigneeCode,
            @Field("currency") String currencyCode,
            @Field("email") String billingEmail,
            @Field("skip_email") String skipEmail,
            @Field("phone_number") String phoneNumber,
            @Field("order_id") String orderId,
            @Field("product_name") String productName,
            @Field("customer_email") String customerEmail,
            @Field("country_billing") String billingCountryIso,
            @Field("address_billing") String billingAddress,
            @Field("city_billing") String billingCity,
            @Field("state_billing") String billingState,
            @Field("postal_code_billing") String billingPostalCode,
            @Field("country_shipping") String shippingCountryIso,
            @Field("address_shipping") String shippingAddress,
            @Field("city_shipping") String shippingCity,
            @Field("state_shipping") String shippingState,
            @Field("postal_code_shipping") String shippingPostalCode,
            @Field("exchange_rate") String exchangeRate,
            @Field("is_tokenization") String isTokenization,
            @Field("is_existing_customer") String isExistingCustomer,
            @Field("pt_token") String token,
            @Field("pt_customer_email") String ptCustomerEmail,
            @Field("pt_customer_password") String ptCustomerPassword
    );

    /**
     * Unlike the other endpoints, this one uses the apiv2 path. It checks a transaction by its id
     * using the merchant credentials.
     */
    @FormUrlEncoded
    @POST("/apiv2/verify_payment_transaction")
    Call<JsonObject> verifyPaymentTransaction(
            @Field("merchant_email") String merchantEmail,
            @Field("secret_key") String secretKey,
            @Field("transaction_id") String transactionId
    );

    /**
     * Shares the tokenization and customer fields with prepareTransaction. PaymentManager fills
     * them as TRUE or null, and as yes or no.
     */
    @FormUrlEncoded
    @POST("/apiv3/get_merchant_info")
    Call<JsonObject> getMerchantInfo(
            @Field("merchant_email") String merchantEmail,
            @Field("secret_key") String secretKey,
            @Field("get_logo") String getLogo,
            @Field("amount") double amount,
            @Field("currency_code") String currencyCode,
            @Field("is_tokenization") String isTokenization,
            @Field("is_existing_customer") String isExistingCustomer,
            @Field("pt_token") String token,
            @Field("pt_customer_email") String ptCustomerEmail,
            @Field("pt_customer_password") String ptCustomerPassword
    );
}
