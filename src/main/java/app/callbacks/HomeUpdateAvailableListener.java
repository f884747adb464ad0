/*
 * Starts an in-app update for HomeActivity when Play Core delivers update info. On success it
 * checks availability and whether the update type is allowed. It then asks the activity's
 * AppUpdateManager to launch the flow with the activity's request code, so the result returns to
 * the activity under that code.
 */
package app.callbacks;

import com.taltadex.htf.activities.HomeActivity;

/**
 * Reacts to the app update info requested when the given HomeActivity is created.
 */
public final class HomeUpdateAvailableListener implements com.google.android.play.core.tasks.OnSuccessListener<com.google.android.play.core.appupdate.AppUpdateInfo> {
    public HomeUpdateAvailableListener(HomeActivity homeActivity) {

        this.activity = homeActivity;
    }

    @Override
    public final void onSuccess(com.google.android.play.core.appupdate.AppUpdateInfo updateInfo) {
        // The flow starts only when an update is available (2) and the immediate type (1) is allowed.
        if (updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(1) ) {
        // The manager is fetched from the activity on every call and is not stored here.
        com.google.android.play.core.appupdate.AppUpdateManager updateManager = HomeActivity.getAppUpdateManager(this.activity);
        // A SendIntentException is only printed, and the flow is not retried.
        try { updateManager.startUpdateFlowForResult(updateInfo, 1, this.activity, HomeActivity.getRequestCode(this.activity)); } catch (android.content.IntentSender.SendIntentException e) { e.printStackTrace(); }
    }

    }

    public final HomeActivity activity;
}
