/*
 * Replaces the register screen's country list with the countries in the reply and saves that list
 * to AppPreferences, so the stored copy matches what the screen holds. A null reply or a missing
 * array leaves both untouched, and JSON errors escape unchecked.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.taltadex.htf.activities.RegisterActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.ResultListener;
import app.prefs.AppPreferences;

public final class RegisterCountryListCallback implements ResultListener {

   public final RegisterActivity activity;

   @Override
   public void onResult(String response) {
      if (response == null) {
         return;
      }

      try {
         JSONObject json = new JSONObject(response);
         // The array sits under the top-level "data", as the countries reply sends it.
         JSONArray dataArr = json.optJSONArray("data");
         // Without the array the country list stays as it is.
         if (dataArr == null) return;
         Type countryType = (new CountryListTypeToken()).getType();
         ArrayList countries = (new Gson()).fromJson(dataArr.toString(), countryType);
         // There is no size check here: an empty array clears the list, and the empty list is then
         // saved.
         RegisterActivity.getCountries(this.activity).clear();
         RegisterActivity.getCountries(this.activity).addAll(countries);
         // Saving runs after the list is refilled and passes the activity's own list, not the
         // parsed one.
         AppPreferences.getInstance(RegisterActivity.getActivity(this.activity)).saveCountries(RegisterActivity.getCountries(this.activity));
      } catch (JSONException e) {
         throw sneakyThrow(e);
      }
   }

   public RegisterCountryListCallback(RegisterActivity activity) {
      this.activity = activity;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
