/*
 * Screen for searching posts; so far it only shows its layout. Its presenter field is filled
 * through the companion presenter binder, which the MVP base class drives during creation.
 */
package com.solritia.anonymnetwork.ui.activity.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.presentation.presenter.post.SearchPostPresenter;
import com.solritia.anonymnetwork.presentation.view.post.SearchPostView;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;

public class SearchPostActivity extends MvpAppCompatActivity implements SearchPostView{

    public static final String TAG = "SearchPostActivity";

    /**
     * Must stay non-private, because the binder class assigns it directly from the same package.
     */
    @InjectPresenter
    SearchPostPresenter mSearchPostPresenter;

    /**
     * Builds an explicit intent that callers pass to startActivity to open this screen.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, SearchPostActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The MVP base class is called first, so the presenter is in place before the layout is
        // set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_post);
    }

}
