/*
 * Runs after a notification delete request returns. It removes the entry at the stored position
 * from the adapter's list, refreshes the list, shows the server's message and updates the empty
 * state. A null response leaves the list untouched, and JSON errors are rethrown unwrapped.
 */
package app.callbacks;

import com.taltadex.htf.activities.NotificationActivity;

import app.config.ResultListener;

import org.json.JSONObject;

import app.prefs.UiHelper;

public final class NotificationDeleteCallback implements ResultListener{
    public NotificationDeleteCallback(NotificationActivity notificationActivity,
                                      int position) {
        this.activity =notificationActivity;
        this.position = position;
    }

    @Override
    public void onResult(String response) {
        try {
            if (response != null) {
                JSONObject responseJson = new JSONObject(response);
                // optString gives an empty string when message is missing, so the message shown
                // below can be empty.
                String message = responseJson.optString("message");
                // position is the list index used for both the removal and the following
                // notifyItemRemoved call.
                NotificationActivity.getAdapter(this.activity).notifications.remove(position);
                NotificationActivity.getAdapter(this.activity).notifyItemRemoved(position);


                NotificationActivity.getAdapter(this.activity).notifyDataSetChanged();
                UiHelper.instance.showMessage(NotificationActivity.getActivity(this.activity), message, false);

                // Called after the removal, so it sees the shortened list.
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
    public final int position;
}
