package c.f.a.api;

import app.resources.StringIds;

import c.d.c.u;

/**
 * Echoes the order id back to the listener with each outcome, success or failure.
 */
public class PrepareCallback implements h.d_2<u> {
    public final PaymentManager manager;
    public final String orderId;

    public PrepareCallback(PaymentManager manager, String orderId) {
        this.manager = manager;
        this.orderId = orderId;
    }

    @Override
    public void a(h.b_2<u> call, h.u<u> response) {
        manager.listener.onSuccess(response.b, orderId);
    }

    @Override
    public void a(h.b_2<u> call, Throwable t) {
        // The failure cause is discarded in favour of the unknown-error string.
        manager.listener.onFailure(manager.context.getString(StringIds.paytabs_err_unknown), orderId);
    }
}
