/*
 * Passes the outcome of a secret-key validation request to the manager's listener, tagged with the
 * order id given at construction.
 */
package c.f.a.api;

import app.resources.StringIds;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ValidateCallback implements Callback<JsonObject> {
    public final PaymentManager manager;
    public final String orderId;

    public ValidateCallback(PaymentManager manager, String orderId) {
        this.manager = manager;
        this.orderId = orderId;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Retrofit calls this for any HTTP reply, non-2xx ones included, so body() can be null.
        manager.listener.onSuccess(response.body(), orderId);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Any transport or parsing failure becomes the same generic localized message, and the
        // cause is dropped.
        manager.listener.onFailure(manager.context.getString(StringIds.paytabs_err_unknown), orderId);
    }
}
