package app.prefs;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

public final class PermissionHelper {

    /**
     * True if both permissions are granted or the API level is below 23; otherwise it requests
     * both and returns false.
     */
    @TargetApi(16)
    public static final boolean AndroidxCoreContextComp(Context context) {
        if (context == null) {
            e.b.a.b_2.a("context");
            throw null;
        } else {
            boolean resultCode = true;
            if (Build.VERSION.SDK_INT >= 23
                    && (a.b.g.b.a_2.a(context, "android.permission.CAMERA") != 0
                    || a.b.g.b.a_2.a(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0)) {
                String[] permissionsNeeded = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

                // context must be an Activity or this cast fails; 103 identifies this request when
                // its result comes back.
                a.b.g.a.b_2.a((Activity)context, permissionsNeeded, 103);
                resultCode = false;
            }
            return resultCode;
        }
    }


}
