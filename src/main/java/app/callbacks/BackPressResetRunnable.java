/*
 * A Runnable bound to one HomeActivity that clears its back-pressed flag through
 * HomeActivity.setBackPressed whenever it runs, wherever it is posted.
 */
package app.callbacks;

import com.taltadex.htf.activities.HomeActivity;

public final class BackPressResetRunnable implements Runnable {
    public final HomeActivity activity;

    public BackPressResetRunnable(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        // Resets the activity's back-pressed flag to false whenever this runs.
        HomeActivity.setBackPressed(this.activity, false);
    }
}
