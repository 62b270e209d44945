// Stand-in for Fabric (io.fabric.sdk.android): no package registry serves it; no network, so the kits need nothing started.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private static final Fabric INSTANCE = new Fabric();

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        return INSTANCE;
    }
}
