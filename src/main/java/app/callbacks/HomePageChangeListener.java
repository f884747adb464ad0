package app.callbacks;

import android.support.v4.view.ViewPager;

import com.taltadex.htf.activities.HomeActivity;

/**
 * Both page callbacks are empty, so paging triggers nothing here.
 */
public final class HomePageChangeListener implements ViewPager.f_2 {
    public HomePageChangeListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void a(int position) {
    }


    public final HomeActivity activity;
}
