/*
 * Binds the five presenters that PostDetailActivity declares to that activity for the Moxy MVP
 * library. Each nested PresenterField names one activity field, says how to build its presenter
 * and how to store it back into that field. The library asks getPresenterFields for the
 * descriptors, calls providePresenter when it needs a new instance, then calls bind to hand the
 * instance to the activity. Three descriptors delegate creation to the activity's
 * @ProvidePresenter methods, which read the intent extras; the like and complain presenters are
 * built with no-argument constructors.
 */
package com.solritia.anonymnetwork.ui.activity.post;

import com.solritia.anonymnetwork.presentation.presenter.post.CommentsPresenter;
import com.solritia.anonymnetwork.presentation.presenter.post.LikePresenter;
import com.solritia.anonymnetwork.presentation.presenter.post.PostDetailPresenter;
import com.solritia.anonymnetwork.presentation.presenter.post.PostsPresenter;
import com.solritia.anonymnetwork.presentation.presenter.users.ComplainPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class PostDetailActivity$$PresentersBinder extends PresenterBinder<PostDetailActivity> {

    public class mPostDetailPresenterBinder extends PresenterField<PostDetailActivity> {
        public mPostDetailPresenterBinder() {
            // The tag string matches the field name it fills, and LOCAL ties the presenter to this
            // activity rather than sharing it; the null argument means no custom presenter id is
            // given.
            super("mPostDetailPresenter", PresenterType.LOCAL, null, PostDetailPresenter.class);
        }

        @Override
        public void bind(PostDetailActivity target, MvpPresenter presenter) {
            // The cast relies on providePresenter returning a PostDetailPresenter; any other
            // presenter type here would throw ClassCastException.
            target.mPostDetailPresenter = (PostDetailPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PostDetailActivity target) {
            // Delegates to the activity so the presenter is built from the POST_ID, POST and GROUP
            // intent extras.
            return target.getPostDetailPresenterProvide();
        }
    }

    public class mPostsPresenterBinder extends PresenterField<PostDetailActivity> {
        public mPostsPresenterBinder() {
            super("mPostsPresenter", PresenterType.LOCAL, null, PostsPresenter.class);
        }

        @Override
        public void bind(PostDetailActivity target, MvpPresenter presenter) {
            target.mPostsPresenter = (PostsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PostDetailActivity target) {
            // The activity builds this presenter from the category of the POST extra.
            return target.getmPostsPresenterProvide();
        }
    }

    public class mCommentsPresenterBinder extends PresenterField<PostDetailActivity> {
        public mCommentsPresenterBinder() {
            super("mCommentsPresenter", PresenterType.LOCAL, null, CommentsPresenter.class);
        }

        @Override
        public void bind(PostDetailActivity target, MvpPresenter presenter) {
            target.mCommentsPresenter = (CommentsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PostDetailActivity target) {
            // The activity builds this presenter from the POST_ID extra.
            return target.getCommentsPresenterProvide();
        }
    }

    public class mLikePresenterBinder extends PresenterField<PostDetailActivity> {
        public mLikePresenterBinder() {
            super("mLikePresenter", PresenterType.LOCAL, null, LikePresenter.class);
        }

        @Override
        public void bind(PostDetailActivity target, MvpPresenter presenter) {
            target.mLikePresenter = (LikePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PostDetailActivity target) {
            // Needs no data from the activity, so it is constructed directly.
            return new LikePresenter();
        }
    }

    public class mComplainPresenterBinder extends PresenterField<PostDetailActivity> {
        public mComplainPresenterBinder() {
            super("mComplainPresenter", PresenterType.LOCAL, null, ComplainPresenter.class);
        }

        @Override
        public void bind(PostDetailActivity target, MvpPresenter presenter) {
            target.mComplainPresenter = (ComplainPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PostDetailActivity target) {
            return new ComplainPresenter();
        }
    }

    @Override
    public List<PresenterField<PostDetailActivity>> getPresenterFields() {
        // The list is sized for exactly the five descriptors; its order puts complain before like,
        // unlike the order in which the classes are declared.
        List<PresenterField<PostDetailActivity>> list = new ArrayList<>(5);
        list.add(new mPostDetailPresenterBinder());
        list.add(new mPostsPresenterBinder());
        list.add(new mCommentsPresenterBinder());
        list.add(new mComplainPresenterBinder());
        list.add(new mLikePresenterBinder());
        return list;
    }
}
