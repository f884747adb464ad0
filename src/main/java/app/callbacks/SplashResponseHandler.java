/*
 * Refreshes the splash activity's country list from the server's data array and saves the result
 * to preferences.
 */
package app.callbacks;

import com.taltadex.htf.activities.SplashActivity;

import java.util.ArrayList;

import org.json.JSONObject;

import app.config.ResultListener;
import app.prefs.AppPreferences;

import com.google.gson.Gson;

public final class SplashResponseHandler implements ResultListener {
    public final SplashActivity activity;

    @Override
    public void onResult(String response) {
        try {
            if (response != null) {
                JSONObject resultObj = new JSONObject(response);
                // The list is cleared before the data array is read, so a reply without that array
                // leaves it empty when the JSONException propagates.
                this.activity.getItems().clear();
                ArrayList items = new Gson().fromJson(resultObj.getJSONArray("data").toString(), new CountryListTypeToken().getType());
                this.activity.getItems().addAll(items);
                // The activity's list is saved after it is refilled, so preferences match exactly
                // what the splash screen now holds.
                AppPreferences.getInstance(SplashActivity.getActivity(this.activity)).saveCountries(this.activity.getItems());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public SplashResponseHandler(SplashActivity activity) {
        this.activity = activity;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
