/*
 * Dismisses the contact-us activity's current dialog when the attached view is clicked.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.view.View;

import com.taltadex.htf.activities.ContactUsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ContactUsDismissClickListener implements View.OnClickListener {
    public final ContactUsActivity activity;

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = ContactUsActivity.getDialog(this.activity);
        // A null dialog goes to Kotlin's throwNpe, which throws NullPointerException, so the
        // dialog must be set before any click arrives.
        if (dialog != null) {
            dialog.dismiss();
        } else {
            Intrinsics.throwNpe();
        }
    }

    public ContactUsDismissClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }
}
