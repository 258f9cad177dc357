package com.solritia.anonymnetwork.adapter;

import android.support.v7.widget.RecyclerView;

import com.arellomobile.mvp.MvpDelegate;

/**
 * Base of UserAddAdapter: a RecyclerView adapter that owns a child MvpDelegate of the screen's
 * delegate, so presenters can be injected into the adapter under the given child id.
 */
public abstract class MvpUserAdapter extends RecyclerView.Adapter<UserAddAdapter.ViewHolderMy> {

    private MvpDelegate<? extends MvpUserAdapter> mMvpDelegate;
    private MvpDelegate<?> mParentDelegate;
    private String mChildId;

    public MvpUserAdapter(MvpDelegate<?> parentDelegate, String childId) {
        mParentDelegate = parentDelegate;
        mChildId = childId;

        // Runs inside the constructor, ahead of subclass field initialisers; onCreate injects this
        // adapter's presenters.
        getMvpDelegate().onCreate();
    }

    /**
     * Created on first use and attached to the parent delegate, which then passes its lifecycle
     * on to it.
     */
    public MvpDelegate getMvpDelegate() {
        if (mMvpDelegate == null) {
            mMvpDelegate = new MvpDelegate<>(this);
            // Set up on the first call alone; the parent and child id cannot change afterwards.
            mMvpDelegate.setParentDelegate(mParentDelegate, mChildId);
        }
        return mMvpDelegate;
    }
}
