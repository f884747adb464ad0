/*
 * Applies one page of the portfolio reply to PortfolioFragment through its static accessors. It
 * first resets the progress view that matches the page number and clears the loading flag, then
 * parses "data" with Gson through ServiceDetailListType. Page 0 replaces the fragment's items and
 * later pages append to them. The adapter is refreshed when items arrive, and the empty view with
 * data_not_found shows when nothing is listed. JSON errors are only printed.
 */
package app.dashboard;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import app.chat.model.ServiceDetail;
import app.config.ResultListener;
import app.ids.ViewIds;

import com.google.gson.Gson;

import com.taltadex.htf.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one page of the portfolio list. Page 0 replaces the items, while later pages append to
 * them.
 */
public final class PortfolioPageCallback implements ResultListener {
    private final PortfolioFragment owner;

    public PortfolioPageCallback(PortfolioFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String response) {
        // A null reply changes nothing, so the spinner or the load_more view stays as it was.
        if (response != null) {
            JSONObject responseJson;
            JSONArray data;
            ArrayList<ServiceDetail> pageItems;
            try {
                // The right progress indicator is hidden before parsing, so malformed JSON still
                // clears it. Page 0 stops the refresh spinner, and later pages hide load_more.
                if (PortfolioFragment.getPage(owner) == 0) ((SwipeRefreshLayout) PortfolioFragment.getRootView(owner).findViewById(ViewIds.refresh)).setRefreshing(false);
                else PortfolioFragment.getRootView(owner).findViewById(ViewIds.load_more).setVisibility(View.GONE);

                // The loading flag is cleared before parsing, so a thrown JSONException does not
                // leave it set.
                PortfolioFragment.setLoading(owner, false);
                responseJson = new JSONObject(response);
                // getJSONArray throws when "data" is missing or is not an array, and that goes to
                // the catch below.
                data = responseJson.getJSONArray("data");
                Type itemListType = new ServiceDetailListType().getType();
                pageItems = new Gson().fromJson(data.toString(), itemListType);

                // The items are cleared only on page 0, even when the new page comes back empty.
                if (PortfolioFragment.getPage(owner) == 0) PortfolioFragment.getItems(owner).clear();

                // Example: page 0 with 5 items clears the list, hides ll_empty and shows the 5
                // items; page 1 with 5 more makes 10.
                if (pageItems != null && pageItems.size() > 0) {
                    PortfolioFragment.getRootView(owner).findViewById(ViewIds.ll_empty).setVisibility(View.GONE);
                    PortfolioFragment.getItems(owner).addAll(pageItems);
                    PortfolioFragment.getAdapter(owner).notifyDataSetChanged();
                } else {
                    // An empty later page keeps the items already shown. Example: page 2 returns
                    // [] while 20 items are listed, so nothing else changes. If page 0 returns [],
                    // no items are left and the empty view appears.
                    if (PortfolioFragment.getItems(owner).size() > 0) return;
                    // The empty view shows when a page returns no items and none are listed.
                    PortfolioFragment.getRootView(owner).findViewById(ViewIds.ll_empty).setVisibility(View.VISIBLE);
                    TextView tvEmpty = PortfolioFragment.getRootView(owner).findViewById(ViewIds.tv_empty);
                    tvEmpty.setText(owner.getString(R.string.data_not_found));
                }
            } catch (JSONException e) {
                // A reply that is not JSON, or has no "data" array, leaves the list as it is.
                e.printStackTrace();
            }
        }
    }
}
