/*
 * Handles the error dialog's OK button by ending the host activity with RESULT_CANCELED, so the
 * caller sees the payment as cancelled.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public final ErrorDialogFragment fragment;

    public CancelClickListener(ErrorDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.getActivity().setResult(Activity.RESULT_CANCELED);
        fragment.getActivity().finish();
    }
}
