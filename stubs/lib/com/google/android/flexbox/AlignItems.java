// Stand-in for flexbox's AlignItems constants (com.google.android.flexbox), not the real library.
package com.google.android.flexbox;

public final class AlignItems {
    public static final int CENTER = 2;

    private AlignItems() {
    }
}
