/*
 * Replaces the CMS screen's item list with the LocalizedText entries under the reply's "data"
 * array, then rebuilds its recycler. A null reply is ignored, and JSON errors escape unchecked.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.taltadex.htf.activities.CMSActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.ResultListener;

public final class CmsListCallback implements ResultListener {

   public final CMSActivity activity;

   @Override
   public void onResult(String response) {
      if (response == null) {
         return;
      }

      try {
         JSONObject data = new JSONObject(response);
         JSONArray dataArray = data.optJSONArray("data");
         Type listType = (new LocalizedTextListTypeToken()).getType();
         ArrayList cms = (new Gson()).fromJson(dataArray.toString(), listType);

         // An empty array returns here, so the existing items and the recycler stay as they were
         // and are not cleared.
         if (cms.size() <= 0) {
            return;
         }

         // Calling clear and then addAll replaces the contents in place and keeps the same list
         // object the activity holds.
         CMSActivity.getCmsItems(this.activity).clear();
         CMSActivity.getCmsItems(this.activity).addAll(cms);
         CMSActivity.setupRecyclerFor(this.activity);
      } catch (JSONException e) {
         throw sneakyThrow(e);
      }
   }

   public CmsListCallback(CMSActivity activity) {
      this.activity = activity;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
