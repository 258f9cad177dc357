/*
 * Tells the Moxy MVP library how to create the TabsPosts presenter and how to put it into the
 * fragment, by returning one field descriptor for it.
 */
package com.solritia.anonymnetwork.ui.fragment.post;

import com.solritia.anonymnetwork.presentation.presenter.post.TabsPostsPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class TabsPosts$$PresentersBinder extends PresenterBinder<TabsPosts> {
    @Override
    public List<PresenterField<TabsPosts>> getPresenterFields() {
        List<PresenterField<TabsPosts>> presenters = new ArrayList<>(1);
        presenters.add(new mTabsPostsPresenterBinder());
        return presenters;
    }

    /**
     * Describes the single presenter field, registered as LOCAL with a null tag and
     * TabsPostsPresenter as its class.
     */
    public class mTabsPostsPresenterBinder extends PresenterField<TabsPosts> {
        public mTabsPostsPresenterBinder() {
            super("mTabsPostsPresenter", PresenterType.LOCAL, null, TabsPostsPresenter.class);
        }

        @Override
        public void bind(TabsPosts target, MvpPresenter presenter) {
            // Writes straight into the field, so mTabsPostsPresenter must stay non-private and
            // visible from this package.
            target.mTabsPostsPresenter = (TabsPostsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TabsPosts target) {
            // Builds a fresh presenter with no arguments each time the library asks for one.
            return new TabsPostsPresenter();
        }
    }
}
