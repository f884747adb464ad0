/*
 * Shared no-op click handler; each partner logo row registers this same instance.
 */
package app.adapters;

import android.view.View;

public final class PartnerClickListener implements View.OnClickListener {
    public static final PartnerClickListener INSTANCE = new PartnerClickListener();

    @Override
    public final void onClick(View view) {
    }
}
