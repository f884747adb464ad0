/*
 * Click listener that closes the dialog LoginActivity.getDialog returns for its activity; if that
 * dialog is null, throwNpe raises a NullPointerException instead.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.view.View;

import com.taltadex.htf.activities.LoginActivity;

public final class LoginDialogDismissListener implements View.OnClickListener {
    public LoginDialogDismissListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View it) {
        AlertDialog dialog = LoginActivity.getDialog(this.activity);
        if (dialog == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
        }

        dialog.dismiss();
    }

    public final LoginActivity activity;


}
