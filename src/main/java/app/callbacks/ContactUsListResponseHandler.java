package app.callbacks;

import com.taltadex.htf.activities.ContactUsActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.ResultListener;
import app.chat.model.Country;
import app.prefs.AppPreferences;

import com.google.gson.Gson;

/**
 * Replaces the activity's country list with the server's, caches it in preferences, then selects
 * country 966.
 */
public final class ContactUsListResponseHandler implements ResultListener {
    public final ContactUsActivity activity;

    @Override
    public void onResult(String response) {
        try {
            if (response != null) {
                // The country array sits under data, the shape the server sends and the splash screen reads.
                JSONArray jsonArray = new JSONObject(response).optJSONArray("data");
                // Without the array the country list stays as it is.
                if (jsonArray == null) return;
                ArrayList<Country> countries = new Gson().fromJson(jsonArray.toString(), new CountryListTypeToken().getType());
                ContactUsActivity.getCountries(this.activity).clear();
                ContactUsActivity.getCountries(this.activity).addAll(countries);
                // Preferences receive the list after it is replaced, so the cache matches what the
                // screen holds.
                AppPreferences.getInstance(ContactUsActivity.getActivity(this.activity)).saveCountries(ContactUsActivity.getCountries(this.activity));
                // Runs only after the list and the cache are updated.
                ContactUsActivity.selectCountryByDialCodeFor(this.activity, 966);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ContactUsListResponseHandler(ContactUsActivity activity) {
        this.activity = activity;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
