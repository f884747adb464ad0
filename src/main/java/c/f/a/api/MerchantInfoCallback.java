/*
 * Passes the outcome of an asynchronous merchant-info request to the manager's listener, tagged
 * with the order id captured at construction.
 */
package c.f.a.api;

import app.resources.StringIds;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MerchantInfoCallback implements Callback<JsonObject> {
    public final PaymentManager manager;
    public final String orderId;

    public MerchantInfoCallback(PaymentManager manager, String orderId) {
        this.manager = manager;
        this.orderId = orderId;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Retrofit calls this for any HTTP reply, error statuses included, so body() can be null.
        manager.listener.onSuccess(response.body(), orderId);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Network or conversion failure: the throwable is dropped and a generic localized message
        // is sent instead.
        manager.listener.onFailure(manager.context.getString(StringIds.paytabs_err_unknown), orderId);
    }
}
