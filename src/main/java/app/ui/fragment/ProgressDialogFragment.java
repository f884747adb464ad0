/*
 * Shows a progress dialog without a title bar that displays the text given to newInstance. The
 * text is stored in the arguments bundle, read back in onCreate, and placed in the inflated
 * layout's title view in onCreateView. The file also declares ProgressControl, an interface for
 * updating the message of a progress panel, asking whether the user may cancel it, and dismissing
 * it.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.payment.sdk.LayoutIds;
import app.resources.ViewIds;
import app.payment.sdk.ui.progress.ProgressCallback;
import android.support.v4.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment
    implements ProgressCallback {

    public String title;
    public TextView titleView;

    public static ProgressDialogFragment newInstance(String title)
    {
        // The title is kept in the arguments rather than only in a field so that it is still there
        // when the system re-creates the fragment.
        Bundle args = new Bundle();
        args.putString("title", title);

        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The no-title feature has to be requested before the dialog window's content is set,
        // which is why this happens while the view is first built.
        getDialog().getWindow()
          .requestFeature(Window.FEATURE_NO_TITLE); //hide the title bar of this fragment

        View view = inflater.inflate(LayoutIds.paytabs_progress_dialog, null);

        titleView = view.findViewById( ViewIds.title );
        titleView.setText( title );

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // onCreate runs before onCreateView, so title is already set when the view is filled in.
        title = getArguments().getString("title");
    }

    public interface ProgressControl {

        /**Update message of this progress
         * @param message to be displayed
         * */
        void updateMessage(String message);

        /**@return whether this progress may be cancelled by the user*/
        boolean isCancellable();

        /**Dismiss the progress panel.*/
        void dismissProgress();
    }
}
