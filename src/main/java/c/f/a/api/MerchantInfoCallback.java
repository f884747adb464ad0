package c.f.a.api;

import app.resources.StringIds;

import c.d.c.u;

/**
 * Forwards each outcome to the manager's listener, tagged with this call's order id.
 */
public class MerchantInfoCallback implements h.d_2<u> {
    public final PaymentManager manager;
    public final String orderId;

    public MerchantInfoCallback(PaymentManager manager, String orderId) {
        this.manager = manager;
        this.orderId = orderId;
    }

    @Override
    public void a(h.b_2<u> call, h.u<u> response) {
        manager.listener.onSuccess(response.b, orderId);
    }

    @Override
    public void a(h.b_2<u> call, Throwable t) {
        // The throwable is not passed on, only the unknown-error string.
        manager.listener.onFailure(manager.context.getString(StringIds.paytabs_err_unknown), orderId);
    }
}
