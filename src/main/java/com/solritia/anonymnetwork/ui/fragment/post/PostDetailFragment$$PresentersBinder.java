/*
 * Tells the MVP library how to create and attach the five presenters of the post detail fragment.
 * Each inner PresenterField subclass names one fragment field and marks it LOCAL. It supplies a
 * presenter through providePresenter and writes the finished presenter back into the field through
 * bind. getPresenterFields hands the five descriptors to the library as one list.
 */
package com.solritia.anonymnetwork.ui.fragment.post;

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

public class PostDetailFragment$$PresentersBinder extends PresenterBinder<PostDetailFragment> {
    /**
     * Describes the field mPostDetailPresenter. Its presenter comes from the fragment's own
     * provider method, which builds it from the post id and post stored in the fragment arguments.
     */
    public class mPostDetailPresenterBinder extends PresenterField<PostDetailFragment> {
        public mPostDetailPresenterBinder() {
            // The field name is passed as the tag and the presenter class comes last. LOCAL ties
            // the presenter to this fragment instance, and the null leaves the presenter id unset.
            super("mPostDetailPresenter", PresenterType.LOCAL, null, PostDetailPresenter.class);
        }

        @Override
        public void bind(PostDetailFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if a presenter of any other class is passed in.
            // The same holds for the casts in the other binders.
            target.mPostDetailPresenter = (PostDetailPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PostDetailFragment target) {
            return target.getPostDetailPresenterProvide();
        }
    }

    public class mPostsPresenterBinder extends PresenterField<PostDetailFragment> {
        public mPostsPresenterBinder() {
            super("mPostsPresenter", PresenterType.LOCAL, null, PostsPresenter.class);
        }

        @Override
        public void bind(PostDetailFragment target, MvpPresenter presenter) {
            target.mPostsPresenter = (PostsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PostDetailFragment target) {
            // Delegates to the fragment, which builds a PostsPresenter for the category of the
            // post in its arguments.
            return target.getmPostsPresenterProvide();
        }
    }

    public class mCommentsPresenterBinder extends PresenterField<PostDetailFragment> {
        public mCommentsPresenterBinder() {
            super("mCommentsPresenter", PresenterType.LOCAL, null, CommentsPresenter.class);
        }

        @Override
        public void bind(PostDetailFragment target, MvpPresenter presenter) {
            target.mCommentsPresenter = (CommentsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PostDetailFragment target) {
            // Delegates to the fragment, which builds a CommentsPresenter for the post id in its
            // arguments.
            return target.getCommentsPresenterProvide();
        }
    }

    public class mComplainPresenterBinder extends PresenterField<PostDetailFragment> {
        public mComplainPresenterBinder() {
            super("mComplainPresenter", PresenterType.LOCAL, null, ComplainPresenter.class);
        }

        @Override
        public void bind(PostDetailFragment target, MvpPresenter presenter) {
            target.mComplainPresenter = (ComplainPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PostDetailFragment target) {
            // Unlike the first three binders, this one calls the no-argument constructor directly
            // instead of asking the fragment. The complaint presenter therefore gets no post data
            // when it is created.
            return new ComplainPresenter();
        }
    }

    public class mLikePresenterBinder extends PresenterField<PostDetailFragment> {
        public mLikePresenterBinder() {
            super("mLikePresenter", PresenterType.LOCAL, null, LikePresenter.class);
        }

        @Override
        public void bind(PostDetailFragment target, MvpPresenter presenter) {
            target.mLikePresenter = (LikePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PostDetailFragment target) {
            // Built with no arguments, like the complaint presenter. The post to like is passed
            // later, on each call.
            return new LikePresenter();
        }
    }

    @Override
    public List<PresenterField<PostDetailFragment>> getPresenterFields() {
        // The capacity of 5 matches the five descriptors added below. The library receives them in
        // this order.
        List<PresenterField<PostDetailFragment>> presenters = new ArrayList<>(5);
        presenters.add(new mPostDetailPresenterBinder());
        presenters.add(new mPostsPresenterBinder());
        presenters.add(new mCommentsPresenterBinder());
        presenters.add(new mComplainPresenterBinder());
        presenters.add(new mLikePresenterBinder());
        return presenters;
    }
}
