/*
 * Drives the splash screen by raising the activity's progress by one every 40 ms until it reaches
 * 100. After each step it posts a ProgressUpdater to redraw the bar. At 99 it opens HomeActivity
 * if AppPreferences holds a user, or LoginActivity if not, and then finishes the splash activity.
 */
package app.callbacks;

import android.content.Intent;

import app.prefs.AppPreferences;

import com.taltadex.htf.R;
import com.taltadex.htf.activities.HomeActivity;
import com.taltadex.htf.activities.LoginActivity;
import com.taltadex.htf.activities.SplashActivity;

public final class SplashProgressRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashProgressRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        while (SplashActivity.getProgress(this.activity) < 100) {
            SplashActivity.setProgress(this.activity, SplashActivity.getProgress(this.activity) + 1);
            // Counting up from 0, this branch runs exactly once, after about 99 × 40 ms ≈ 4 s. The
            // loop still makes one more pass to reach 100.
            if (SplashActivity.getProgress(this.activity) == 99) {
                AppPreferences preferences = AppPreferences.getInstance(SplashActivity.getActivity(this.activity));
                if (preferences.getUser() != null) {
                    Intent intent = new Intent(SplashActivity.getActivity(this.activity), HomeActivity.class);
                    // Passes any notification payload the splash screen received on to
                    // HomeActivity.
                    intent.putExtra("notification_data", this.activity.getIntent().getSerializableExtra("notification_data"));
                    // Starts HomeActivity in a fresh task and clears the existing back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    this.activity.startActivity(intent);
                    this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                } else {
                    LoginActivity.start(SplashActivity.getActivity(this.activity));
                }
                this.activity.finish();
            }
            SplashActivity.getHandler(this.activity).post(new ProgressUpdater(this));
            try {
                Thread.sleep(40);
            } catch (InterruptedException interruptedException) {
                // An interrupt only prints its stack trace, and the loop keeps counting.
                interruptedException.printStackTrace();
            }
        }
    }
}
