package c.f.a.api;

import app.resources.StringIds;

import c.d.c.u;

/**
 * Keeps the order id with the call so the listener knows which order answered.
 */
public class ValidateCallback implements h.d_2<u> {
    public final PaymentManager manager;
    public final String orderId;

    public ValidateCallback(PaymentManager manager, String orderId) {
        this.manager = manager;
        this.orderId = orderId;
    }

    @Override
    public void a(h.b_2<u> call, h.u<u> response) {
        manager.listener.onSuccess(response.b, orderId);
    }

    @Override
    public void a(h.b_2<u> call, Throwable t) {
        // The throwable is dropped, and only the generic unknown-error text reaches the listener.
        manager.listener.onFailure(manager.context.getString(StringIds.paytabs_err_unknown), orderId);
    }
}
