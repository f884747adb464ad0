/*
 * Loads the forgot-password screen's country list from a server reply. onResult parses the reply's
 * "data" array with Gson through CountryListTypeToken and replaces the activity's list in place.
 * It then saves that list to AppPreferences and asks the activity to pick a default country. Any
 * exception, checked JSON errors included, leaves onResult unchanged through the rethrow helper.
 */
package app.callbacks;

import app.config.ResultListener;
import app.prefs.AppPreferences;

import com.google.gson.Gson;

import com.taltadex.htf.activities.ForgotPasswordActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callback for Forgot Password country result.
 */
public final class ForgotPasswordCountryListCallback implements ResultListener {
    /**
     * The list, the context and the default selection are all reached through static helpers on
     * ForgotPasswordActivity, using this reference.
     */
    public final ForgotPasswordActivity activity;

    @Override
    public void onResult(String json) {
        // JSON errors are passed on unchecked
        try {
            JSONArray jsonArray;
            // A null reply does nothing.
            if (json != null) {
                JSONObject jsonBody = new JSONObject(json);
                jsonArray = jsonBody.optJSONArray("data");
                // Without the array the country list stays as it is.
                if (jsonArray == null) return;
                // If parsing throws, the old list is kept, because clearing happens only after
                // parsing succeeds.
                ArrayList countries = new Gson().fromJson(jsonArray.toString(), new CountryListTypeToken().getType());
                // Clear then addAll replaces the list in place, so holders of this list see the
                // new countries.
                ForgotPasswordActivity.getCountries(activity).clear();
                ForgotPasswordActivity.getCountries(activity).addAll(countries);
                AppPreferences preferences = AppPreferences.getInstance(ForgotPasswordActivity.getActivity(activity));
                // The copy saved to preferences is the same list object that was just filled.
                preferences.saveCountries(ForgotPasswordActivity.getCountries(activity));
                // Runs after the list is filled and saved, so a default is picked from the new
                // data.
                ForgotPasswordActivity.callSelectDefaultCountry(activity);
            }
        } catch (Throwable thrown) {
            // The compiler infers T as RuntimeException here, so no throws clause is needed, yet
            // the exception thrown is the original object.
            throw rethrow(thrown);
        }
    }

    public ForgotPasswordCountryListCallback(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Throws any Throwable, checked ones such as JSONException included, without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails at run time.
        throw (T) thrown;
    }
}
