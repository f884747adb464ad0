/*
 * Tests Home's portfolio tab and PortfolioDetailsActivity against the seeded portfolio.
 * portfolioTab clicks the tab and takes fragment 1 from Home's adapter, and list reads that
 * fragment's RecyclerView. openFirstItem taps the first row and builds the details screen from the
 * intent Home started. The base class caches the countries before each test.
 */
package com.taltadex.htf.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.dashboard.PortfolioFragment;
import app.photo.FullPhotoPopup;
import app.dashboard.PortfolioPageCallback;

import com.taltadex.htf.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Portfolio jobs: the paged list on Home's portfolio tab, and one item with its photos, tags and links. */
public class PortfolioTest extends HomeTestBase {

    private static PortfolioFragment portfolioTab(HomeActivity home) {
        // The tab is clicked first so Home selects it; the fragment is then taken from index 1 of
        // the adapter's list.
        home.findCachedViewById(R.id.llPortfolio).performClick();
        return (PortfolioFragment) home.adapter.fragments.get(1);
    }

    private static RecyclerView list(PortfolioFragment tab) {
        return tab.getView().findViewById(R.id.recycler);
    }

    /** Opens the first portfolio item from the list, as a tap on its row does. */
    private static PortfolioDetailsActivity openFirstItem() {
        HomeActivity home = HomeActivityTest.home();
        RecyclerView list = list(portfolioTab(home));
        // Waits for at least 10 rows, so row 0 has a holder to click.
        waitUntil(() -> list.getAdapter().getItemCount() >= 10);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(PortfolioDetailsActivity.class.getName(), started.getComponent().getClassName());
        // Builds the details screen from the intent Home started, so it gets the extras a real tap
        // passes.
        return Robolectric.buildActivity(PortfolioDetailsActivity.class, started).setup().get();
    }

    @Test
    public void listLoadsTheNextPageAtItsEndAndReloadsOnPull() {
        PortfolioFragment tab = portfolioTab(HomeActivityTest.home());
        RecyclerView list = list(tab);

        // Once loading settles, the seeded portfolio fills 12 rows and the empty state stays
        // hidden.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("Food Delivery App", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvProjectName));
        assertEquals(View.GONE, tab.getView().findViewById(R.id.ll_empty).getVisibility());

        tab.onRefresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertFalse(((SwipeRefreshLayout) tab.getView().findViewById(R.id.refresh)).isRefreshing());

        // a reply that is not JSON leaves the list as it is
        new PortfolioPageCallback(tab).onResult("Service unavailable");
        assertEquals(12, list.getAdapter().getItemCount());

        // with no connection a pull empties the list and leaves no row to tap
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tab.onRefresh();
        assertNull(list.findViewHolderForAdapterPosition(0));
    }

    @Test
    public void pageWithoutItemsShowsTheEmptyState() {
        PortfolioFragment tab = portfolioTab(HomeActivityTest.home());
        waitUntil(() -> list(tab).getAdapter().getItemCount() == 12);
        // With the items cleared and page 5 requested, the reload returns nothing, so the empty
        // state appears.
        tab.items.clear();
        PortfolioFragment.setPage(tab, 5);
        PortfolioFragment.reloadPortfolio(tab);

        waitUntil(() -> tab.getView().findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("No data found", text(tab.getView(), R.id.tv_empty));
    }

    @Test
    public void itemShowsPhotosTagsAndTextsAndOpensPhotoFullSize() {
        PortfolioDetailsActivity item = openFirstItem();
        RecyclerView photos = item.findViewById(R.id.rvPortfolioDetails);
        RecyclerView tags = item.findViewById(R.id.rvPortFolioService);

        assertEquals("Food Delivery App", text(item.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("Food Delivery App, built by our team for one of our clients.", text(item.getWindow().getDecorView(), R.id.tvProjectDesc));
        // The first item has one photo and three tags, the first tag being Android.
        assertEquals(1, photos.getAdapter().getItemCount());
        assertEquals(3, tags.getAdapter().getItemCount());
        assertEquals("Android", text(tags.findViewHolderForAdapterPosition(0).itemView, R.id.tvName));

        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A tap on the photo opens a PopupWindow, which loads the full image from the server's
        // uploads path.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ImageView photo = popup.getContentView().findViewById(R.id.image);
        // Waits both for the logged image request and for the drawable to be set.
        waitUntil(() -> logHas("GET /uploads/images/portfolio_1.png -> 200") && photo.getDrawable() != null);

        // a photo handed over as a bitmap shows as well
        popup.dismiss();
        // A FullPhotoPopup built with a 60 by 60 bitmap is showing as soon as it is constructed.
        assertTrue(new FullPhotoPopup(item, R.layout.popup_photo_full, photos, null, Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)).isShowing());
    }

    @Test
    public void getInTouchOpensContactUsAndChatIconOpensHomesChatTab() throws Exception {
        // Signs in first, so the item is opened by a signed-in user.
        signIn("966", "501234567", "Demo@1234");
        PortfolioDetailsActivity item = openFirstItem();

        item.findViewById(R.id.ivChat).performClick();
        Intent chat = shadowOf(item).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), chat.getComponent().getClassName());
        // The chat icon reopens Home with callActivity 3.
        assertEquals(3, chat.getIntExtra("callActivity", 0));

        item.findViewById(R.id.btnGetInTouch).performClick();
        assertEquals(ContactUsActivity.class.getName(), shadowOf(item).getNextStartedActivity().getComponent().getClassName());
        // Get in touch opens ContactUsActivity and finishes the item screen.
        assertTrue(item.isFinishing());
    }
}
