/*
 * Turns a click on whatever view it is attached to into the chat details activity's standard
 * back-press handling, with no view state read.
 */
package app.callbacks;

import android.view.View;

import com.taltadex.htf.activities.ChatDetailsActivity;

public final class ChatDetailsBackClickListener implements View.OnClickListener {
    public final ChatDetailsActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public ChatDetailsBackClickListener(ChatDetailsActivity activity) {
        this.activity = activity;
    }
}
