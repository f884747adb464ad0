/*
 * Runs when notifications have loaded: it refreshes the adapter and the activity's empty state,
 * and does nothing for a null response.
 */
package app.callbacks;

import com.taltadex.htf.activities.NotificationActivity;

import app.config.ResultListener;

import org.json.JSONObject;

public final class NotificationsLoadCallback implements ResultListener {
    public NotificationsLoadCallback(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;

    }

    @Override
    public void onResult(String response) {
        try {
            if (response != null) {
                // The parsed object is thrown away; this step only rejects malformed text, whose
                // JSONException is rethrown unwrapped.
                new JSONObject(response);
                NotificationActivity.getAdapter(this.activity).notifyDataSetChanged();
                NotificationActivity.showEmptyState(this.activity);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    // rethrows checked exceptions such as JSONException without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final  NotificationActivity activity;
}
