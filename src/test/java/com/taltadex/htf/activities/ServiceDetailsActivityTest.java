/*
 * Opens the home screen through HomeActivityTest.home(), clicks one row of its services list and
 * builds ServiceDetailsActivity from the Intent that click started, then checks the two lists it
 * fills. Row 0 must give three highlights and three sub-services with the heading shown; row 3
 * gives one highlight and no sub-services, with the heading gone.
 */
package com.taltadex.htf.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taltadex.htf.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Service details job: a home service row opens the service with its highlights and sub-services from the server. */
public class ServiceDetailsActivityTest extends HomeTestBase {

    private static ServiceDetailsActivity openServiceRow(int position) {
        HomeActivity home = HomeActivityTest.home();
        RecyclerView services = home.findViewById(R.id.rvServices);
        // Row views exist only once the adapter holds all four services; clicking earlier would
        // get a null view holder for the position.
        waitUntil(() -> services.getAdapter().getItemCount() == 4);
        services.findViewHolderForAdapterPosition(position).itemView.performClick();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ServiceDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The started Intent is handed to the new activity, so it receives whatever extras the
        // click put in it.
        return Robolectric.buildActivity(ServiceDetailsActivity.class, started).setup().get();
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void serviceRowOpensItsHighlightsAndSubServices() {
        ServiceDetailsActivity activity = openServiceRow(0);
        RecyclerView highlights = activity.findViewById(R.id.rvServiceDesc);
        RecyclerView subServices = activity.findViewById(R.id.rvDevelopmentServices);

        waitUntil(() -> subServices.getAdapter().getItemCount() == 3);
        assertEquals("Mobile App Development", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(3, highlights.getAdapter().getItemCount());
        assertEquals("Planning", text(highlights, 0, R.id.tvServiceName));
        assertEquals("Android apps", text(subServices, 0, R.id.tvServiceName));
        // The sub-services heading stays visible because that list is not empty; the second test
        // checks the opposite case.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvDevService).getVisibility());
    }

    @Test
    public void serviceWithoutSubServicesHidesTheirHeading() {
        ServiceDetailsActivity activity = openServiceRow(3);
        RecyclerView highlights = activity.findViewById(R.id.rvServiceDesc);

        // The sub-services list stays empty here, so it cannot be waited on; the single highlight
        // shows that the answer arrived.
        waitUntil(() -> highlights.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.tvDevService).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvDevelopmentServices)).getAdapter().getItemCount());
    }
}
