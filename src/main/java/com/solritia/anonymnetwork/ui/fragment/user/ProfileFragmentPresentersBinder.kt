/*
 * Tells the MVP library which presenters ProfileFragment holds and how to fill them.
 * getPresenterFields returns one PresenterField per presenter field, each naming the field, its
 * LOCAL type and its presenter class. The library calls providePresenter to get an instance and
 * bind to store it in the fragment. The profile and posts presenters come from the fragment's own
 * provider methods, while UserOptions and ComplainPresenter are constructed directly here.
 */
package com.solritia.anonymnetwork.ui.fragment.user

import com.solritia.anonymnetwork.presentation.presenter.post.PostsPresenter
import com.solritia.anonymnetwork.presentation.presenter.users.ComplainPresenter
import com.solritia.anonymnetwork.presentation.presenter.users.ProfilePresenter
import com.solritia.anonymnetwork.presentation.presenter.users.UserOptions
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `ProfileFragment$$PresentersBinder` : PresenterBinder<ProfileFragment>() {

    /**
     * Bind impl PresenterField for field mProfilePresenter of target object
     */
    inner class mProfilePresenterBinder : PresenterField<ProfileFragment>(
            "mProfilePresenter",
            PresenterType.LOCAL,
            null,
            ProfilePresenter::class.java) {
        /**
         * The cast assumes the presenter came from providePresenter below; a presenter of any
         * other class would fail here with a ClassCastException.
         */
        override fun bind(target: ProfileFragment, presenter: MvpPresenter<*>) {
            target.mProfilePresenter = presenter as ProfilePresenter
        }

        /**
         * The fragment builds this presenter itself, so whatever getProfilePresenterProvide
         * returns is the instance that bind later assigns to mProfilePresenter.
         */
        override fun providePresenter(delegateTarget: ProfileFragment): MvpPresenter<*> {
            return delegateTarget.getProfilePresenterProvide()
        }

    }
    /**
     * Bind impl PresenterField for field mPostsPresenter of target object
     */
    inner class mPostsPresenterBinder : PresenterField<ProfileFragment>(
            "mPostsPresenter",
            PresenterType.LOCAL,
            null,
            PostsPresenter::class.java) {
        override fun bind(target: ProfileFragment, presenter: MvpPresenter<*>) {
            target.mPostsPresenter = presenter as PostsPresenter
        }

        /**
         * Like the profile presenter, construction is left to the fragment's own provider method.
         */
        override fun providePresenter(delegateTarget: ProfileFragment): MvpPresenter<*> {
            return delegateTarget.getPostsPresenterProvide()
        }

    }
    /**
     * Bind impl PresenterField for field mUserOptions of target object
     */
    inner class mUserOptionsBinder : PresenterField<ProfileFragment>(
            "mUserOptions",
            PresenterType.LOCAL,
            null,
            UserOptions::class.java) {
        override fun bind(target: ProfileFragment, presenter: MvpPresenter<*>) {
            target.mUserOptions = presenter as UserOptions
        }

        /**
         * Unlike the first two fields, this one takes nothing from the fragment and just returns a
         * new UserOptions.
         */
        override fun providePresenter(delegateTarget: ProfileFragment): MvpPresenter<*> {
            return UserOptions()
        }

    }
    /**
     * Bind impl PresenterField for field mComplainPresenter of target object
     */
    inner class mComplainPresenterBinder() : PresenterField<ProfileFragment>(
            "mComplainPresenter",
            PresenterType.LOCAL,
            null,
            ComplainPresenter::class.java) {
        override fun bind(target: ProfileFragment, presenter: MvpPresenter<*>) {
            target.mComplainPresenter = presenter as ComplainPresenter
        }

        override fun providePresenter(delegateTarget: ProfileFragment): MvpPresenter<*> {
            // Also built with no input from the fragment, so it has no knowledge of which profile
            // is shown until the callback passes the user id.
            return ComplainPresenter()
        }

    }

    /**
     * A new list is built on each call, sized for the four fields and listing them in the order
     * they are declared above.
     */
    override fun getPresenterFields(): MutableList<PresenterField<ProfileFragment>> {
        val list = ArrayList<PresenterField<ProfileFragment>>(4)

        list.add(mProfilePresenterBinder())
        list.add(mPostsPresenterBinder())
        list.add(mUserOptionsBinder())
        list.add(mComplainPresenterBinder())
        return list
    }

}
