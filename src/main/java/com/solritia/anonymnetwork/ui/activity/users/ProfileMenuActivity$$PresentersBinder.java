/*
 * Describes ProfileMenuActivity's single presenter field to the MVP library. The descriptor
 * creates a ProfileMenuPresenter when the library needs one, and bind stores the instance the
 * library returns in mProfileMenuPresenter.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import com.solritia.anonymnetwork.presentation.presenter.users.ProfileMenuPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ProfileMenuActivity$$PresentersBinder extends PresenterBinder<ProfileMenuActivity> {
  
  
  public class mProfileMenuPresenterBinder extends PresenterField<ProfileMenuActivity>  {
    public mProfileMenuPresenterBinder() {
      // Declared LOCAL with a null tag, for the ProfileMenuPresenter class.
      super("mProfileMenuPresenter", PresenterType.LOCAL, null, ProfileMenuPresenter.class);
    }
    
    public void bind(ProfileMenuActivity target, MvpPresenter presenter) {
      target.mProfileMenuPresenter = (ProfileMenuPresenter) presenter;
    }
    
    public MvpPresenter<?> providePresenter(ProfileMenuActivity target) {
      // ProfileMenuActivity has no provider method, so the presenter is built with its no-argument
      // constructor and gets no intent data.
      return new ProfileMenuPresenter();
    }
  }
  
  public List<PresenterField<ProfileMenuActivity>> getPresenterFields() {
    List<PresenterField<ProfileMenuActivity>> presenters = new ArrayList<PresenterField<ProfileMenuActivity>>(1);
    
    presenters.add(new mProfileMenuPresenterBinder());
    return presenters;
  }
}
