/*
 * Page-change listener for the home pager that keeps the HomeActivity passed to its constructor in
 * the final activity field.
 */
package app.callbacks;

import android.support.v4.view.ViewPager;

import com.taltadex.htf.activities.HomeActivity;

/**
 * All three page callbacks are empty, so paging triggers nothing here.
 */
public final class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Assigned once here; the field cannot change afterwards.
     */
    public HomePageChangeListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
    }

    public void onPageScrollStateChanged(int state) {
    }

    public final HomeActivity activity;
}
