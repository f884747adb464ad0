package app.adapters;

import android.view.View;

/**
 * Click handler that does nothing. One shared instance serves every description row.
 */
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    public final void onClick(View it) {
    }
}
