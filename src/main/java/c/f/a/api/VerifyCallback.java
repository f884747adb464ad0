package c.f.a.api;

import app.resources.StringIds;

import c.d.c.u;

/**
 * Reports the outcome for the order id it was created with.
 */
public class VerifyCallback implements h.d_2<u> {
    public final PaymentManager manager;
    public final String orderId;

    public VerifyCallback(PaymentManager manager, String orderId) {
        this.manager = manager;
        this.orderId = orderId;
    }

    @Override
    public void a(h.b_2<u> call, h.u<u> response) {
        manager.listener.onSuccess(response.b, orderId);
    }

    @Override
    public void a(h.b_2<u> call, Throwable t) {
        // Any failure reaches the listener only as the generic unknown-error text.
        manager.listener.onFailure(manager.context.getString(StringIds.paytabs_err_unknown), orderId);
    }
}
