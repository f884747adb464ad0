package app.callbacks;

import com.taltadex.htf.activities.HomeActivity;

/**
 * Reacts to the result of a c.d.a.b.a.a request for the given HomeActivity.
 */
public final class HomeVerifyListener<ResultT> implements c.d.a.b.a.f.a_2 {
    public HomeVerifyListener(HomeActivity homeActivity) {

        this.activity = homeActivity;
    }

    @Override
    public final void a(Object result) {
        c.d.a.b.a.a.a_2 updateInfo = (c.d.a.b.a.a.a_2) result;
        // A call happens only when c_4 equals 2 and a(1) also holds for the same result.
        if (((c.d.a.b.a.a.i) updateInfo).c_4 == 2 && updateInfo.a(1) ) {
        c.d.a.b.a.a.b_2 updateManager = HomeActivity.getAppUpdateManager(this.activity);
        ((c.d.a.b.a.a.d_2) updateManager).a(updateInfo, 1, this.activity, HomeActivity.getRequestCode(this.activity));
    }

    }

    public final HomeActivity activity;
}
