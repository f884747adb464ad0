package app.adapters;

import android.view.View;

/**
 * Click handler that does nothing. One shared instance serves every sub-service row.
 */
public final class IgnoreClickListener implements View.OnClickListener {
    public static final IgnoreClickListener INSTANCE = new IgnoreClickListener();

    public final void onClick(View it) {
    }
}
