/*
 * Relaunches an in-app update for HomeActivity when Play Core reports update info on resume. If an
 * update is already in progress, it starts the flow again with update type 1 through the
 * activity's AppUpdateManager and request code. Any other availability value does nothing.
 */
package app.callbacks;

import com.taltadex.htf.activities.HomeActivity;

/**
 * Reacts to the app update info requested on each resume of the given HomeActivity.
 */
public final class HomeUpdateResumeListener implements com.google.android.play.core.tasks.OnSuccessListener<com.google.android.play.core.appupdate.AppUpdateInfo> {
    public HomeUpdateResumeListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onSuccess(com.google.android.play.core.appupdate.AppUpdateInfo updateInfo) {
        // Only availability 3, an update already in progress, restarts the flow; every other value
        // is ignored.
        if (updateInfo.updateAvailability() == 3) {
            // The manager is fetched from the activity on each call.
            com.google.android.play.core.appupdate.AppUpdateManager updateManager = HomeActivity.getAppUpdateManager(this.activity);
            // Uses the same type 1 and request code as HomeUpdateAvailableListener, so both
            // results reach the activity under one code; a SendIntentException is only printed.
            try { updateManager.startUpdateFlowForResult(updateInfo, 1, this.activity, HomeActivity.getRequestCode(this.activity)); } catch (android.content.IntentSender.SendIntentException e) { e.printStackTrace(); }
        }

    }




    /**
     * Used for the manager lookup, for the request code and as the activity that launches the
     * flow.
     */
    public final HomeActivity activity;
}
