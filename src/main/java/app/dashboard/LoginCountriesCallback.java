/*
 * Turns the countries reply into Country objects and feeds them either to LoginFragment or to a
 * subclass. With an owner, the "data" array is parsed through LoginCountryListType, written into
 * the fragment's existing list and saved to AppPreferences, and then pickDefaultCountry runs.
 * Without an owner, the raw "data" value goes to onSuccess instead. In both modes JSON errors are
 * rethrown unchecked through sneakyThrow.
 */
package app.dashboard;

import app.chat.model.Country;
import app.config.ResultListener;
import app.prefs.AppPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Refills the fragment's country list from "data" and saves it. A default country is picked only
 * after that.
 */
public class LoginCountriesCallback implements ResultListener {
    /**
     * Null only when the subclass constructor is used; onResult checks it to choose between the
     * two modes.
     */
    private final LoginFragment owner;

    public LoginCountriesCallback(LoginFragment owner) {
        this.owner = owner;
    }

    /** For a subclass that takes the reply's "data" itself, in onSuccess (LoginFragment's country request). */
    protected LoginCountriesCallback() {
        this.owner = null;
    }

    /** The reply's "data" value (JSON array or object) for a subclass made without an owner. */
    public void onSuccess(Object result, int statusCode) {
    }

    /** Server errors are shown by the enqueue helper (ApiCallback) and do not reach the handler; kept for subclasses. */
    public void onError(String result) {
    }

    @Override
    public void onResult(String response) {
        // The ownerless branch never touches a fragment and always returns after handing off the
        // data.
        if (owner == null) {
            try {
                // A reply without "data" leaves the subclass's list as it is.
                Object data = new JSONObject(response).opt("data");
                // The status passed is always the constant 200, whatever the reply held.
                if (data != null) onSuccess(data, 200);
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
            return;
        }
        // A null reply leaves the fragment's list and preferences untouched.
        if (response != null) {
            JSONObject responseJson = null;

            try {
                responseJson = new JSONObject(response);
                JSONArray data = responseJson.optJSONArray("data");
                // Without the array the country list stays as it is.
                if (data == null) return;
                Type countryListType = new LoginCountryListType().getType();
                // A "data" array of three objects becomes a list of three Country entries. An
                // empty array empties the fragment's list.
                final ArrayList<Country> countries = new Gson().fromJson(data.toString(), countryListType);
                // The list is cleared and refilled in place rather than replaced.
                // pickDefaultCountry runs last, after the new countries are stored in preferences.
                LoginFragment.getCountries(owner).clear();
                LoginFragment.getCountries(owner).addAll(countries);
                // The list saved is the fragment's own list object, read back after the refill.
                AppPreferences.getInstance(LoginFragment.getCurrActivity(owner)).saveCountries(LoginFragment.getCountries(owner));
                LoginFragment.pickDefaultCountry(owner);

            } catch (JSONException e) {
                // Malformed JSON surfaces as an unchecked JSONException. The country list is left
                // untouched in that case.
                throw sneakyThrow(e);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
