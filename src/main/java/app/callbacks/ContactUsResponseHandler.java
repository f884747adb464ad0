/*
 * Closes the contact-us screen once a non-null server reply that carries a message field arrives.
 */
package app.callbacks;

import com.taltadex.htf.activities.ContactUsActivity;

import org.json.JSONObject;

import app.config.ResultListener;

public final class ContactUsResponseHandler implements ResultListener {

    public final ContactUsActivity activity;

    public ContactUsResponseHandler(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String response) {
        try {
            if (response != null) {
                JSONObject resultObj = new JSONObject(response);
                // The value is discarded, but getString throws JSONException when the key is
                // absent, so finish() runs only for replies that contain it.
                resultObj.getString("message");
                ContactUsActivity.getActivity(activity).finish();
            }
        } catch (Throwable thrown) {
            // Parse failures reach the caller unchecked, and the screen stays open.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
