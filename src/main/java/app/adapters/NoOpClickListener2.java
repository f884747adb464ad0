package app.adapters;

import android.view.View;

/**
 * Click handler that does nothing. One shared instance serves every tag row.
 */
public final class NoOpClickListener2 implements View.OnClickListener {
    public static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();

    public final void onClick(View it) {
    }
}
