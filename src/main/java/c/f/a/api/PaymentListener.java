package c.f.a.api;

import c.d.c.u;

/**
 * Both methods carry the order id that was given when the request was made.
 */
public interface PaymentListener {
    void onSuccess(u response, String orderId);
    void onFailure(String message, String orderId);
}
