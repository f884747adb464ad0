/*
 * Parses the server's country list for LoginActivity and replaces the activity's list in place. It
 * then saves the list to AppPreferences and lets the activity select a default country. Parsing
 * uses Gson with CountryListTypeToken, and every failure leaves onResult through rethrow as the
 * original exception, not wrapped.
 */
package app.callbacks;

import com.taltadex.htf.activities.LoginActivity;

import app.config.ResultListener;
import app.prefs.AppPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills LoginActivity's country list from the response's "data" array.
 */
public final class LoginCountryListCallback implements ResultListener {
    public LoginCountryListCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onResult(String response) {
        try {
            // A null response changes nothing.
            if (response != null) {
                // The countries come in the "data" array.
                JSONArray data = new JSONObject(response).optJSONArray("data");
                // Without the array the country list stays as it is.
                if (data == null) return;
                // A new Gson instance is made for each reply.
                com.google.gson.Gson parser = new com.google.gson.Gson();

                // If Gson throws here, the old list is kept, because clearing happens only after
                // parsing.
                ArrayList countries = parser.fromJson(data.toString(),
                        new CountryListTypeToken().getType());
                // Clearing before adding leaves the list holding only this response's countries.
                LoginActivity.getCountries(this.activity).clear();

                LoginActivity.getCountries(this.activity).addAll(countries);
                // The saved list is the same object just filled, so preferences and the screen
                // hold the same countries.
                AppPreferences.getInstance(LoginActivity.getActivity(this.activity)).saveCountries
                        (LoginActivity.getCountries(this.activity));
                // The default country is selected only after the list is filled and saved.
                LoginActivity.invokeSelectDefaultCountry(this.activity);
            }

        } catch (Throwable thrown) {
            // T is inferred as RuntimeException, so nothing needs declaring while the original
            // exception object propagates.
            throw rethrow(thrown);
        }

    }

    // rethrows checked exceptions such as JSONException without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * All access to the activity's list and context goes through LoginActivity's static helpers,
     * using this reference.
     */
    public final LoginActivity activity;
}
