// Stand-in for flexbox's FlexDirection constants (com.google.android.flexbox), not the real library.
package com.google.android.flexbox;

public final class FlexDirection {
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
