/*
 * Holds the context and listener that the request callbacks read when a reply arrives, and starts
 * the merchant-info request. The callbacks use the context only to look up localized error text.
 */
package c.f.a.api;

import android.content.Context;

public class PaymentManager {
    public Context context;
    public PaymentListener listener;

    public PaymentManager(Context context, PaymentListener listener) {
        this.context = context;
        this.listener = listener;
    }

    // Requests the merchant info; the answer goes to the listener
    public void requestMerchantInfo(String merchantEmail, String secretKey, String getLogo, double amount, String currencyCode, boolean tokenize, boolean isExistingCustomer, String token, String ptCustomerEmail, String ptCustomerPassword, String orderId) {
        // A new Retrofit client is built for every call, and the request is enqueued
        // asynchronously. When tokenize is false the value is null, so the field is omitted. The
        // existing-customer flag is always sent, as yes or no.
        ApiClient.buildClient().create(PayApi.class).getMerchantInfo(
                merchantEmail,
                secretKey,
                getLogo,
                amount,
                currencyCode,
                tokenize ? "TRUE" : null,
                isExistingCustomer ? "yes" : "no",
                token,
                ptCustomerEmail,
                ptCustomerPassword
        ).enqueue(new MerchantInfoCallback(this, orderId));
    }
}
