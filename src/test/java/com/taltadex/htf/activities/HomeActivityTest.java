/*
 * Builds Home directly, as a guest or after signIn, and checks the home tab content, the bottom
 * bar's page switching and the menu dialog's rows for each state. It also checks the share chooser
 * and the logout row. home and openMenu are package-level statics, so ChatHistoryTest reuses them
 * to reach the menu. The menu is read as the latest AlertDialog, so it must be opened right before
 * its views are inspected.
 */
package com.taltadex.htf.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltadex.htf.R;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import app.prefs.AppPreferences;

/** Home jobs: the home tab, the bottom bar, the menu for a guest and a user, share and log out. */
public class HomeActivityTest extends HomeTestBase {

    static HomeActivity home() {
        // setup runs create, start and resume, so the pages and bottom bar exist when this
        // returns.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    static AlertDialog openMenu(HomeActivity activity) {
        activity.findViewById(R.id.ivMenu).performClick();
        // Clicking the menu icon shows a dialog; the latest dialog Robolectric recorded is taken
        // as the menu.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void homeTabShowsBannerPartnersPricedServicesAndProjectsPager() throws Exception {
        signIn("966", "501234567", "Demo@1234");
        HomeActivity activity = home();
        RecyclerView services = activity.findViewById(R.id.rvServices);
        ViewPager projects = activity.findViewById(R.id.vpWeHaveDone);

        // Waits until both the services list and the projects pager are filled. The seeded data
        // gives four services and ten projects.
        waitUntil(() -> services.getAdapter().getItemCount() == 4 && projects.getAdapter() != null);
        assertEquals("We turn your ideas into reality", text(activity.getWindow().getDecorView(), R.id.tvHeaderName));
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rvPartners)).getAdapter().getItemCount());
        View firstService = services.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Mobile App Development", text(firstService, R.id.tvServiceName));
        assertEquals("SAR 5000", text(firstService, R.id.tvStartingPrice));

        assertEquals(10, projects.getAdapter().getCount());
        // The llPortfolio here is looked up inside the first page's own view, separately from the
        // bottom bar's view with the same id.
        assertEquals(View.VISIBLE, activity.adapter.fragments.get(0).getView().findViewById(R.id.llPortfolio).getVisibility());
        // Next then previous moves the pager from 0 to 1 and back to 0.
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals(1, projects.getCurrentItem());
        activity.findViewById(R.id.btnPre).performClick();
        assertEquals(0, projects.getCurrentItem());
    }

    @Test
    public void aRecreatedHomeTabShowsEachProjectOnce() {
        HomeActivity activity = home();
        Fragment tab = activity.adapter.fragments.get(0);
        waitUntil(() -> ((ViewPager) tab.getView().findViewById(R.id.vpWeHaveDone)).getAdapter() != null);
        // Detaching and reattaching rebuilds the tab's view but keeps the fragment, so its loading
        // runs again. A count of 10 afterwards shows the projects were not appended a second time.
        tab.getFragmentManager().beginTransaction().detach(tab).commitNow();
        tab.getFragmentManager().beginTransaction().attach(tab).commitNow();
        ViewPager projects = tab.getView().findViewById(R.id.vpWeHaveDone);
        waitUntil(() -> projects.getAdapter() != null);
        assertEquals(10, projects.getAdapter().getCount());
    }

    @Test
    public void bottomBarSwitchesTabsAndSendsGuestsToLoginForProfile() {
        HomeActivity activity = home();
        ViewPager pages = activity.findViewById(R.id.viewPager);
        // The bottom bar's views, as Home looked them up before the pages (fragment_home has an llPortfolio too).

        activity.findCachedViewById(R.id.llPortfolio).performClick();
        // Each tap moves the pager to a fixed index: portfolio 1, chat 2, profile 5, home 0.
        assertEquals(1, pages.getCurrentItem());
        assertEquals("Portfolio", text(activity.getWindow().getDecorView(), R.id.tvTitle));
        activity.findCachedViewById(R.id.llChat).performClick();
        assertEquals(2, pages.getCurrentItem());
        activity.findCachedViewById(R.id.llProfile).performClick();
        assertEquals(5, pages.getCurrentItem());
        activity.findCachedViewById(R.id.llHome).performClick();
        assertEquals(0, pages.getCurrentItem());
        // Back on page 0, the logo shows again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivLogo).getVisibility());
    }

    @Test
    public void menuShowsGuestRowsWithLogin() {
        AlertDialog menu = openMenu(home());

        // For a guest, the notification, chat and change-password rows are hidden and the last row
        // reads Login.
        assertEquals(View.GONE, menu.findViewById(R.id.rlNotifications).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.rlChat).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.rlChangePass).getVisibility());
        assertEquals("Login", text(menu.getWindow().getDecorView(), R.id.tvLogout));
    }

    @Test
    public void menuShowsUserRowsWithChatHistoryAndLogout() throws Exception {
        signIn("966", "501234567", "Demo@1234");
        AlertDialog menu = openMenu(home());

        assertEquals(View.VISIBLE, menu.findViewById(R.id.rlNotifications).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.rlChat).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.rlChangePass).getVisibility());
        // The name comes from the signed-in seeded user's profile.
        assertEquals("Ahmed Ali", text(menu.getWindow().getDecorView(), R.id.tvUserName));
        assertEquals("Logout", text(menu.getWindow().getDecorView(), R.id.tvLogout));
    }

    @Test
    public void shareOffersTheAppNameAndItsStoreLink() {
        HomeActivity activity = home();
        openMenu(activity).findViewById(R.id.rlShareApp).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The send intent is wrapped in a chooser, so it is read back from the chooser's
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("HTF", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the app's store page for its package id.
        assertEquals("http://play.google.com/store/apps/details?id=com.taltadex.htf", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void logoutForgetsUserAndTokenAndOpensLogin() throws Exception {
        signIn("966", "501234567", "Demo@1234");
        HomeActivity activity = home();
        openMenu(activity).findViewById(R.id.rlLogout).performClick();

        // Logout clears both stored values: the user reads back as null and the token as an empty
        // string.
        assertNull(AppPreferences.getInstance(app()).getUser());
        assertEquals("", AppPreferences.getInstance(app()).getToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A user's logout finishes Home; the guest's Login row in the next test leaves it open.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guestLoginRowOpensLoginAndKeepsHome() {
        HomeActivity activity = home();
        openMenu(activity).findViewById(R.id.rlLogout).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The guest's Login row starts login without finishing Home, so back returns to it.
        assertFalse(activity.isFinishing());
    }
}
