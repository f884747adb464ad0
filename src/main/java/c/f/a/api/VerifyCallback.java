/*
 * Passes the outcome of a payment-verification request to the manager's listener, tagged with the
 * order id given at construction.
 */
package c.f.a.api;

import app.resources.StringIds;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyCallback implements Callback<JsonObject> {
    public final PaymentManager manager;
    public final String orderId;

    public VerifyCallback(PaymentManager manager, String orderId) {
        this.manager = manager;
        this.orderId = orderId;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Retrofit calls this for every HTTP reply, error statuses included, so body() may be
        // null.
        manager.listener.onSuccess(response.body(), orderId);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // The failure cause is discarded, and the listener receives a generic localized message
        // with the order id.
        manager.listener.onFailure(manager.context.getString(StringIds.paytabs_err_unknown), orderId);
    }
}
