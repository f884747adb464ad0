/*
 * Shared no-op click handler that every notification row registers as its single instance.
 */
package app.adapters;

import android.view.View;

public final class NotificationClickListener implements View.OnClickListener {
    public static final NotificationClickListener INSTANCE = new NotificationClickListener();

    @Override
    public final void onClick(View view) {
    }
}
