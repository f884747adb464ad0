/*
 * Contract through which the request callbacks report either a JSON reply or a failure message,
 * each paired with its order id.
 */
package c.f.a.api;

import com.google.gson.JsonObject;

public interface PaymentListener {
    void onSuccess(JsonObject response, String orderId);
    void onFailure(String message, String orderId);
}
