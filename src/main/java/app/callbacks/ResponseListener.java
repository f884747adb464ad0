/*
 * A single-method callback, so implementers receive the raw JSON text and parse it themselves.
 */
package app.callbacks;

/**
 * Receives the "data" value of a successful reply as JSON text (see AppUtils.callApi).
 */
public interface ResponseListener {
    void onResponseSuccess(String response);
}
