/*
 * Lists the three presenter fields of PostsFragment for the Moxy MvpDelegate so that it can create
 * each presenter, attach it and write it back into the fragment. Each entry gives the field name
 * as tag, PresenterType.LOCAL, a null tag value and the presenter class. Each bind casts the
 * presenter and assigns it to the matching fragment field. The category and posts presenters are
 * created by the fragment's @ProvidePresenter methods, while the complaint presenter is
 * constructed directly.
 */
package com.solritia.anonymnetwork.ui.fragment.post;

import com.solritia.anonymnetwork.presentation.presenter.post.CategoryPresenter;
import com.solritia.anonymnetwork.presentation.presenter.post.PostsPresenter;
import com.solritia.anonymnetwork.presentation.presenter.users.ComplainPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class PostsFragment$$PresentersBinder extends PresenterBinder<PostsFragment> {

    @Override
    public List<PresenterField<PostsFragment>> getPresenterFields() {
        // The list order puts the category presenter ahead of the posts presenter, whose provider
        // method reads mCategoryPresenter for types 1 and 2.
        List<PresenterField<PostsFragment>> list = new ArrayList<>(3);

        list.add(new mCategoryPresenterBinder());
        list.add(new mPostsPresenterBinder());
        list.add(new mComplainPresenterBinder());
        return list;
    }

    public class mCategoryPresenterBinder extends PresenterField<PostsFragment> {
        public mCategoryPresenterBinder() {
            super(
                    "mCategoryPresenter",
                    PresenterType.LOCAL,
                    null,
                    CategoryPresenter.class);
        }

        @Override
        public void bind(PostsFragment target, MvpPresenter presenter) {
            // The direct field write needs mCategoryPresenter to keep at least package visibility
            // in PostsFragment.
            target.mCategoryPresenter = (CategoryPresenter) presenter;
        }

        @Override
        @SuppressWarnings("unchecked")
        public MvpPresenter<?> providePresenter(PostsFragment delegated) {
            // Delegates to the fragment so that the presenter starts with the default "all
            // categories" selection built there.
            return delegated.getCategoryPresenterProvide();
        }
    }

    public class mPostsPresenterBinder extends PresenterField<PostsFragment> {
        public mPostsPresenterBinder() {
            super(
                    "mPostsPresenter",
                    PresenterType.LOCAL,
                    null,
                    PostsPresenter.class);
        }

        @Override
        public void bind(PostsFragment target, MvpPresenter presenter) {
            target.mPostsPresenter = (PostsPresenter) presenter;
        }

        @Override
        @SuppressWarnings("unchecked")
        public MvpPresenter<?> providePresenter(PostsFragment delegated) {
            // The fragment reads its TYPE and CATEGORY_ID arguments to choose the constructor.
            return delegated.getmPostsPresenterProvide();
        }
    }

    public class mComplainPresenterBinder extends PresenterField<PostsFragment> {
        public mComplainPresenterBinder() {
            super(
                    "mComplainPresenter",
                    PresenterType.LOCAL,
                    null,
                    ComplainPresenter.class);
        }

        @Override
        public void bind(PostsFragment target, MvpPresenter presenter) {
            target.mComplainPresenter = (ComplainPresenter) presenter;
        }

        @Override
        @SuppressWarnings("unchecked")
        public MvpPresenter<?> providePresenter(PostsFragment delegated) {
            // There is no provider method in the fragment for this field, so a presenter with the
            // no-argument constructor is returned.
            return new ComplainPresenter();
        }
    }
}
