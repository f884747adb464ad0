package app.callbacks;

import com.taltadex.htf.activities.HomeActivity;

/**
 * Reacts to the result of a c.d.a.b.a.a request for the given HomeActivity.
 */
public final class HomeUpdateResumeListener<ResultT> implements com.google.android.play.core.tasks.OnSuccessListener<com.google.android.play.core.appupdate.AppUpdateInfo> {
    public HomeUpdateResumeListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onSuccess(com.google.android.play.core.appupdate.AppUpdateInfo result) {
        com.google.android.play.core.appupdate.AppUpdateInfo updateInfo = result;
        // Only c_4 equal to 3 leads to a call; every other value is ignored.
        if (updateInfo.updateAvailability() == 3) {
            com.google.android.play.core.appupdate.AppUpdateManager updateManager = HomeActivity.getAppUpdateManager(this.activity);
            try { updateManager.startUpdateFlowForResult(updateInfo, 1, this.activity, HomeActivity.getRequestCode(this.activity)); } catch (android.content.IntentSender.SendIntentException e) { e.printStackTrace(); }
        }

    }




    public final HomeActivity activity;
}
