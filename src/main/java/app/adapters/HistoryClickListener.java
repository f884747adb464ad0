/*
 * Shared no-op click handler; each payment history row registers this one instance.
 */
package app.adapters;

import android.view.View;

public final class HistoryClickListener implements View.OnClickListener {
    public static final HistoryClickListener INSTANCE = new HistoryClickListener();

    @Override
    public final void onClick(View view) {
    }
}
