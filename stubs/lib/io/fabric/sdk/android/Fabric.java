// Stand-in for Fabric (io.fabric.sdk.android.Fabric), not the real library: only logs.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) Log.d("Fabric", "with " + kit.getClass().getSimpleName());
    }
}
