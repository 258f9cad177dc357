// Stand-in for flexbox's JustifyContent constants (com.google.android.flexbox), not the real library.
package com.google.android.flexbox;

public final class JustifyContent {
    public static final int CENTER = 2;

    private JustifyContent() {
    }
}
