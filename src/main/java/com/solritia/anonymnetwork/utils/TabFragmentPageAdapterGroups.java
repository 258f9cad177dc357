package com.solritia.anonymnetwork.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pager over the fragments and tab titles its host passes in, as the posts pager.
 */
public class TabFragmentPageAdapterGroups extends TabFragmentPageAdapterPosts {

    public TabFragmentPageAdapterGroups(FragmentManager fm, Context context, List<String> titles, List<Fragment> fragments) {
        super(fm, context, titles, fragments);
    }
}
