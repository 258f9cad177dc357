// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), not the real library: a plain Kit.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public Crashlytics() {
    }
}
