// Stand-in for Fabric (io.fabric.sdk.android), the crash-reporting kit loader that cannot be had: it
// starts nothing and sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static final Fabric INSTANCE = new Fabric();

    public static Fabric with(Context context, Kit... kits) {
        // The context and kits are ignored and no kit is started, whereas Fabric's with starts
        // each kit it is given.
        return INSTANCE;
    }
}
