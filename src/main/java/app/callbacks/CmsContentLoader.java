/*
 * Reads a JSON reply's "data" object as one LocalizedText through Gson and hands it to the CMS
 * activity's showContentFor. The object is turned back into a string for Gson. A null reply does
 * nothing; malformed JSON or a missing "data" object throws.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.taltadex.htf.activities.CMSActivity;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.ResultListener;
import app.chat.model.LocalizedText;
import kotlin.jvm.internal.Intrinsics;

public final class CmsContentLoader implements ResultListener {

   public final CMSActivity activity;

   @Override
   public void onResult(String response) {
      if (response == null) {
         return;
      }

      try {
         JSONObject data = new JSONObject(response);
         JSONObject dataObj = data.getJSONObject("data");
         Type type = (new LocalizedTextTypeToken()).getType();
         LocalizedText content = (new Gson()).fromJson(dataObj.toString(), type);
         // A null Gson result stops here with an exception, so showContentFor never receives null.
         Intrinsics.checkExpressionValueIsNotNull(content, "cms");
         CMSActivity.showContentFor(this.activity, content);
      } catch (JSONException e) {
         // The JSONException leaves unchanged and unchecked.
         throw sneakyThrow(e);
      }
   }

   public CmsContentLoader(CMSActivity activity) {
      this.activity = activity;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
