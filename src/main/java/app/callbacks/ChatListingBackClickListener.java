/*
 * Turns a click on whatever view it is attached to into the chat listing activity's standard
 * back-press handling, with no view state read.
 */
package app.callbacks;

import android.view.View;

import com.taltadex.htf.activities.ChatListingActivity;

public final class ChatListingBackClickListener implements View.OnClickListener {
    public final ChatListingActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public ChatListingBackClickListener(ChatListingActivity activity) {
        this.activity = activity;
    }
}
