package com.solritia.anonymnetwork.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solritia.anonymnetwork.ui.fragment.message.DialogsListFragment;

/**
 * Pager of the messages screen: tab 0 the dialogs (DialogsListFragment type 1), tab 1 the chats
 * (type 2), matching the "search_users" / "search_chats" events that TabDialogsFragment posts per
 * tab.
 */
public class TabFragmentPageAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"Диалоги", "Чаты"};

    public TabFragmentPageAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        return DialogsListFragment.newInstance(position + 1);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
