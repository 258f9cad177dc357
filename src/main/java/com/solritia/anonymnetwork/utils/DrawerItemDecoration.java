package com.solritia.anonymnetwork.utils;

import android.content.Context;

/**
 * Divider between the navigation drawer's rows, indented by leftInset dp past the icons.
 */
public class DrawerItemDecoration extends DividerItemList {

    /**
     * A DividerItemList with no right inset; leftInsetDp is in dp, not pixels.
     */
    public DrawerItemDecoration(Context context, int orientation, int leftInsetDp) {
        super(context, orientation, leftInsetDp);
    }
}
