// Generated from the committed $$PresentersBinder, $$ViewStateProvider and $$State classes, as
// moxy-compiler 1.5.5 would generate it (the project runs no annotation processor).
package com.arellomobile.mvp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps three class-keyed lookup tables: presenter classes to view-state providers, classes from
 * the ui.activity and ui.fragment packages to lists of presenter binders, and strategy classes to
 * strategy instances. The static block fills all three once, when the class is first initialised,
 * and no method writes to them afterwards, so every later call only reads. Each public method is a
 * single map lookup. getViewState goes one step further and asks the provider it finds for a view
 * state, while the other two return the stored object itself. A class with no entry gets null from
 * every method rather than an exception.
 */
public final class MoxyReflector {
	/**
	 * Keyed by presenter class. Values are typed Object and are cast to ViewStateProvider only
	 * inside getViewState, so a value of the wrong type would fail with a ClassCastException at
	 * lookup time, not when the table is built.
	 */
	private static Map<Class<?>, Object> sViewStateProviders;
	/**
	 * Keyed by the class of the object that hosts presenters, not by presenter class. Each value
	 * is a one-element list from Arrays.asList, which is fixed-size, so add or remove on a
	 * returned list throws UnsupportedOperationException.
	 */
	private static Map<Class<?>, List<Object>> sPresenterBinders;
	/**
	 * One instance per strategy class: getStrategy hands the same object to every caller that asks
	 * for that class, so one strategy instance serves every view state that uses it.
	 */
	private static Map<Class<?>, Object> sStrategies;

	static {
		// The static fields are declared without initialisers and assigned only here. The JVM runs
		// this block once, on the first use of the class, and class initialisation makes the
		// filled maps visible to any thread that calls a method afterwards.
		sViewStateProviders = new HashMap<>();
		// Each put constructs its provider immediately, so the first use of this class
		// instantiates every provider, binder and strategy listed in the block. If any of those
		// constructors throws, initialisation fails with ExceptionInInitializerError, and later
		// uses of the class fail with NoClassDefFoundError.
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.MainPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.MainPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.app.ImageSelectPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.app.ImageSelectPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.app.SettingsPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.app.SettingsPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.faq.FaqPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.faq.FaqPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.groups.CategoryGroupPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.groups.CategoryGroupPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.groups.CreateGroupPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.groups.CreateGroupPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.groups.GroupDetailPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.groups.GroupDetailPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.groups.GroupListPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.groups.GroupListPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.groups.GroupPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.groups.GroupPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.groups.GroupTabsPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.groups.GroupTabsPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.groups.GroupUsersInvitePresenter.class, new com.solritia.anonymnetwork.presentation.presenter.groups.GroupUsersInvitePresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.groups.GroupUsersListPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.groups.GroupUsersListPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.groups.GroupUsersPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.groups.GroupUsersPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.groups.GroupsPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.groups.GroupsPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.groups.SearchGroupsPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.groups.SearchGroupsPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.message.AddGroupPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.message.AddGroupPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.message.ChatPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.message.ChatPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.message.DialogActivityPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.message.DialogActivityPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.message.DialogPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.message.DialogPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.message.DialogsListPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.message.DialogsListPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.message.MessagePresenter.class, new com.solritia.anonymnetwork.presentation.presenter.message.MessagePresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.message.TabDialogsPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.message.TabDialogsPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.photo.DevicePhotoPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.photo.DevicePhotoPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.post.CategoryDetailPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.post.CategoryDetailPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.post.CategoryPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.post.CategoryPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.post.CommentsPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.post.CommentsPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.post.CreatePresenter.class, new com.solritia.anonymnetwork.presentation.presenter.post.CreatePresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.post.FilterCategoryPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.post.FilterCategoryPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.post.LikePresenter.class, new com.solritia.anonymnetwork.presentation.presenter.post.LikePresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.post.PostDetailPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.post.PostDetailPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.post.PostsPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.post.PostsPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.post.SearchPostPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.post.SearchPostPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.post.SearchPostsPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.post.SearchPostsPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.post.TabsPostsPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.post.TabsPostsPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.users.AuthPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.users.AuthPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.users.ComplainPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.users.ComplainPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.users.GalleryPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.users.GalleryPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.users.InterestPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.users.InterestPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.users.ProfileMenuPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.users.ProfileMenuPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.users.ProfilePresenter.class, new com.solritia.anonymnetwork.presentation.presenter.users.ProfilePresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.users.SearchUsersPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.users.SearchUsersPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.users.UserChangePasswordPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.users.UserChangePasswordPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.users.UserEditPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.users.UserEditPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.users.UserNewPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.users.UserNewPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.users.UserOptions.class, new com.solritia.anonymnetwork.presentation.presenter.users.UserOptions$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.users.UserSettingsActivityPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.users.UserSettingsActivityPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.users.UserTabsPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.users.UserTabsPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.users.UserUpdatePresenter.class, new com.solritia.anonymnetwork.presentation.presenter.users.UserUpdatePresenter$$ViewStateProvider());
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.users.UsersFilterPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.users.UsersFilterPresenter$$ViewStateProvider());
		// The provider table ends here with 50 presenter classes, each listed once. A presenter
		// class that is not listed makes getViewState return null. A second put for a class
		// already listed would silently replace the earlier provider and leave one entry.
		sViewStateProviders.put(com.solritia.anonymnetwork.presentation.presenter.users.UsersPresenter.class, new com.solritia.anonymnetwork.presentation.presenter.users.UsersPresenter$$ViewStateProvider());

		// Keys in this table are host classes, so passing a presenter class to getPresenterBinders
		// finds nothing, and passing a host class to getViewState finds nothing either.
		sPresenterBinders = new HashMap<>();
		// The explicit type argument makes each list a List<Object>, which matches the map's value
		// type. Every list in this table holds exactly one binder.
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.MainActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.MainActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.app.ImageSelectActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.app.ImageSelectActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.app.SettingsActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.app.SettingsActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.faq.FAQActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.faq.FAQActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.groups.CategoryGroupActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.groups.CategoryGroupActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.groups.CreateGroupActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.groups.CreateGroupActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.groups.GroupDetailActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.groups.GroupDetailActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.groups.GroupUsersActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.groups.GroupUsersActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.groups.GroupUsersInviteActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.groups.GroupUsersInviteActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.groups.GroupsActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.groups.GroupsActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.groups.SearchGroupsActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.groups.SearchGroupsActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.message.AddDialogActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.message.AddDialogActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.message.AddGroupActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.message.AddGroupActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.message.ChatActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.message.ChatActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.message.MessageActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.message.MessageActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.post.CategoryDetailActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.post.CategoryDetailActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.post.CommentsActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.post.CommentsActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.post.CreateActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.post.CreateActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.post.FilterCategoryActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.post.FilterCategoryActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.post.PostDetailActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.post.PostDetailActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.post.SearchPostActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.post.SearchPostActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.users.AuthActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.users.AuthActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.users.GalleryActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.users.GalleryActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.users.ProfileActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.users.ProfileActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.users.ProfileMenuActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.users.ProfileMenuActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.users.SearchUsersActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.users.SearchUsersActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.users.UserChangePasswordActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.users.UserChangePasswordActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.users.UserEditActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.users.UserEditActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.users.UserNewActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.users.UserNewActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.users.UserSettingsActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.users.UserSettingsActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.users.UserUpdateActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.users.UserUpdateActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.users.UsersActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.users.UsersActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.activity.users.UsersFilterActivity.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.activity.users.UsersFilterActivity$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.fragment.groups.CategoryGroupFragment.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.fragment.groups.CategoryGroupFragment$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.fragment.groups.GroupListFragment.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.fragment.groups.GroupListFragment$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.fragment.groups.GroupTabsFragment.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.fragment.groups.GroupTabsFragment$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.fragment.groups.GroupUsersListFragment.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.fragment.groups.GroupUsersListFragment$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.fragment.groups.StoreGroupsFragment.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.fragment.groups.StoreGroupsFragment$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.fragment.message.DialogFragment.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.fragment.message.DialogFragment$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.fragment.message.DialogsListFragment.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.fragment.message.DialogsListFragment$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.fragment.message.TabDialogsFragment.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.fragment.message.TabDialogsFragment$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.fragment.post.CategoryFragment.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.fragment.post.CategoryFragment$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.fragment.post.PostDetailFragment.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.fragment.post.PostDetailFragment$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.fragment.post.PostsFragment.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.fragment.post.PostsFragment$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.fragment.post.SearchPostsFragment.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.fragment.post.SearchPostsFragment$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.fragment.post.TabsPosts.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.fragment.post.TabsPosts$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.fragment.user.ProfileFragment.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.fragment.user.ProfileFragment$$PresentersBinder()));
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.fragment.user.UsersFragment.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.fragment.user.UsersFragment$$PresentersBinder()));
		// The binder table ends here with 49 host classes. Arrays.asList lists cannot grow or
		// shrink but do allow set, so a caller that calls set on a returned list changes what
		// every later lookup for that class sees.
		sPresenterBinders.put(com.solritia.anonymnetwork.ui.fragment.users.UserTabsFragment.class, Arrays.<Object>asList(new com.solritia.anonymnetwork.ui.fragment.users.UserTabsFragment$$PresentersBinder()));

		sStrategies = new HashMap<>();
		sStrategies.put(com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class, new com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy());
		sStrategies.put(com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy.class, new com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy());
		sStrategies.put(com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class, new com.arellomobile.mvp.viewstate.strategy.SkipStrategy());
	}

	/**
	 * Returns whatever the matching provider produces, or null when the presenter class has no
	 * entry. The Object return type leaves the cast to the concrete view-state type to the caller.
	 */
	public static Object getViewState(Class<?> presenterClass) {
		// The lookup matches the exact class only. Class keys compare by identity, so a subclass
		// of a listed presenter gets null. HashMap.get accepts a null key, so a null argument also
		// yields null here instead of throwing.
		ViewStateProvider viewStateProvider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
		// Null covers both an unlisted class and a null argument. In either case the provider is
		// never consulted.
		if (viewStateProvider == null) {
			return null;
		}
		// Each call goes back to the provider, so whether callers receive a new view state or a
		// shared one is decided by the provider, not by this table.
		return viewStateProvider.getViewState();
	}

	/**
	 * Returns the stored list itself, not a copy, or null when the class is not listed, so callers
	 * must check for null before iterating.
	 */
	public static List<Object> getPresenterBinders(Class<?> delegated) {
		// There is no fallback to superclasses: a host class that extends a listed activity but is
		// not listed itself gets null, even though its parent has binders.
		return sPresenterBinders.get(delegated);
	}

	/**
	 * Returns the single shared strategy instance for that class, or null for any class outside
	 * the three registered ones.
	 */
	public static Object getStrategy(Class<?> strategyClass) {
		// The same exact-class rule applies here, so a subclass of SkipStrategy would not be
		// found.
		return sStrategies.get(strategyClass);
	}
}
