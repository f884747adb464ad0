/*
 * A result listener that ignores every response, null or not.
 */
package app.callbacks;

import app.config.ResultListener;

public final class EmptyResponseHandler implements ResultListener {
    @Override
    public void onResult(String response) {
    }
}
