/*
 * Copies the splash activity's current progress value into its progressBarSplash bar.
 * SplashProgressRunnable posts one of these to the activity's handler after each step, so the view
 * is updated on that handler's thread rather than the counting thread.
 */
package app.callbacks;

import android.widget.ProgressBar;

import app.ids.ViewIds;

import com.taltadex.htf.activities.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressUpdater implements Runnable {
    public final SplashProgressRunnable owner;

    public ProgressUpdater(SplashProgressRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ProgressBar progressBar = (ProgressBar) this.owner.activity.findCachedView(ViewIds.progressBarSplash);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBarSplash");
        progressBar.setProgress(SplashActivity.getProgress(this.owner.activity));
    }
}
