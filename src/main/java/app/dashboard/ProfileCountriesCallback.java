/*
 * Parses the countries reply for ProfileFragment. The "data" array becomes Country objects through
 * ProfileCountryListType, replaces the contents of the fragment's list and is saved in
 * AppPreferences. Unlike the login variant, it picks no default country. Every throwable is
 * rethrown unchanged.
 */
package app.dashboard;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.chat.model.Country;
import app.config.ResultListener;
import app.prefs.AppPreferences;
import com.google.gson.Gson;

/**
 * Replaces the host's country list with the parsed response and stores it. A null response changes
 * nothing.
 */
public final class ProfileCountriesCallback implements ResultListener {

    public final ProfileFragment host;
    public ProfileCountriesCallback(ProfileFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(String response) {
        try {
            if (response != null) {
                // Expects the array at data, as the countries reply sends it.
                JSONArray dataArray = new JSONObject(response).optJSONArray("data");
                // Without the array the list stays as it is.
                if (dataArray == null) return;
                Gson gson = new Gson();
                Type countryListType = new ProfileCountryListType().getType();
                // An empty array gives an empty list, so the fragment's countries are cleared and
                // an empty list is saved.
                ArrayList<Country> countries = gson.fromJson(dataArray.toString(), countryListType);
                // The host's list is cleared and refilled in place, and that same list is then
                // saved.
                ProfileFragment.getCountries(host).clear();
                ProfileFragment.getCountries(host).addAll(countries);
                AppPreferences.getInstance(ProfileFragment.getCurrActivity(host)).saveCountries(ProfileFragment.getCountries(host));
            }
        } catch (Throwable error) {
            // Catching Throwable means runtime errors pass through here too and are rethrown as
            // they are.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original exception is thrown unchanged without a throws
        // clause.
        throw (T) thrown;
    }
}
