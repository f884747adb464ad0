/*
 * Bridges Retrofit's string callbacks to a ResultListener and the UI. Construction shows the
 * progress dialog at once, and both reply paths close it first. Then either the body goes to the
 * listener or a short toast reports the error. Error text is taken from the error body parsed as
 * ErrorResponse, then from the HTTP status message, and otherwise nothing is shown.
 */
package app.core.base.config;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import app.chat.model.ErrorResponse;
import app.config.ResultListener;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The callback behind every request: it shows the progress dialog when asked to and closes it on
 * the reply, hands a successful body (the raw JSON text) to the listener, and otherwise shows the
 * server's "message" or the failure's message.
 */
public class ApiCallback implements Callback<String> {

    private final boolean showProgress;
    private final Dialog dialog;
    private final ResultListener listener;
    private final Activity activity;

    public ApiCallback(boolean showProgress, Dialog dialog, ResultListener listener, Activity activity) {
        this.showProgress = showProgress;
        this.dialog = dialog;
        this.listener = listener;
        this.activity = activity;
        // The dialog opens in the constructor, so the callback has to be created just before the
        // call is enqueued. A finishing activity or a missing dialog leaves nothing shown.
        if (showProgress && dialog != null && activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Closing first means the dialog never outlives the reply, whichever branch follows.
        dismiss();
        if (response.isSuccessful() && response.body() != null) {
            listener.onResult(response.body());
            return;
        }
        String message = null;
        try {
            if (response.errorBody() != null) {
                // string() reads the error body. Any exception from reading or parsing it is
                // swallowed and leads to the status-message fallback.
                ErrorResponse error = new Gson().fromJson(response.errorBody().string(), ErrorResponse.class);
                if (error != null) {
                    message = error.message;
                }
            }
        } catch (Exception e) {
            // Not JSON: the status line is shown instead.
        }
        if (message == null || message.isEmpty()) {
            // Example: a 404 whose body has no usable message shows the status line text, such as
            // "Not Found".
            message = response.message();
        }
        show(message);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        dismiss();
        // A failure with no message shows no toast, since show skips null text.
        show(t.getMessage());
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void show(String message) {
        if (activity != null && message != null && !message.isEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
