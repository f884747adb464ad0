/*
 * Handles the portfolio reply for HomeFragment: it maps the data array to a project list. When the
 * list is non-empty, the code shows the portfolio section, replaces the fragment's projects, saves
 * them to preferences and sets up the pager. An empty or missing list hides the section instead. A
 * null reply does nothing, and malformed JSON is rethrown unchecked.
 */
package app.dashboard;

import android.view.View;

import app.config.ResultListener;
import app.ids.ViewIds;
import app.prefs.AppPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PortfolioCallback implements ResultListener {
    /**
     * The root view, project list and activity are reached through HomeFragment's static
     * accessors.
     */
    private final HomeFragment owner;

    public PortfolioCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String response) {
        if (response != null) {
            JSONObject responseJson;
            JSONArray data;
            ArrayList projects;
            try {
                responseJson = new JSONObject(response);
                // A missing "data", or one that is not an array, gives no list and hides the section.
                data = responseJson.optJSONArray("data");
                Type projectListType = new ServiceDetailListType().getType();
                projects = data == null ? null : new Gson().fromJson(data.toString(), projectListType);

                // An empty array is treated like a missing one: the section is hidden and the old
                // list and saved copy are left as they were.
                if (projects != null && projects.size() > 0) {
                    HomeFragment.getRootView(owner).findViewById(ViewIds.llPortfolio).setVisibility(View.VISIBLE);
                    // Clearing before addAll means the list holds only this reply's projects, and
                    // setupPager runs last so the pager sees the updated list.
                    HomeFragment.getProjects(owner).clear();
                    HomeFragment.getProjects(owner).addAll(projects);
                    AppPreferences.getInstance(HomeFragment.getCurrActivity(owner)).savePortfolio(projects);
                    HomeFragment.setupPager(owner);
                } else HomeFragment.getRootView(owner).findViewById(ViewIds.llPortfolio).setVisibility(View.GONE);

            } catch (JSONException e) {
                // Rethrown unchecked, because onResult declares no checked exception.
                throw sneakyThrow(e);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the caught exception pass through as it is.
        throw (T) thrown;
    }
}
