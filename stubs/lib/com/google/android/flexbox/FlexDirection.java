// Stand-in for flexbox's FlexDirection constants (com.google.android.flexbox), not the real library.
package com.google.android.flexbox;

public final class FlexDirection {
    public static final int ROW = 0;
    public static final int ROW_REVERSE = 1;
    public static final int COLUMN = 2;
    public static final int COLUMN_REVERSE = 3;

    private FlexDirection() {
    }
}
