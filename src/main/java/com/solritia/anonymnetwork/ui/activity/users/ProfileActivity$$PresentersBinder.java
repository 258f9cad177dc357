/*
 * Tells the MVP library how to fill ProfileActivity's presenter field. getPresenterFields lists
 * one field descriptor: its providePresenter asks the activity for a new presenter, and its bind
 * writes the presenter the library hands back into mProfilePresenter.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import com.solritia.anonymnetwork.presentation.presenter.users.ProfilePresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ProfileActivity$$PresentersBinder extends PresenterBinder<ProfileActivity> {
  
  
  public class mProfilePresenterBinder extends PresenterField<ProfileActivity>  {
    public mProfilePresenterBinder() {
      // Declared LOCAL with a null tag, for the ProfilePresenter class.
      super("mProfilePresenter", PresenterType.LOCAL, null, ProfilePresenter.class);
    }
    
    public void bind(ProfileActivity target, MvpPresenter presenter) {
      target.mProfilePresenter = (ProfilePresenter) presenter;
    }
    
    public MvpPresenter<?> providePresenter(ProfileActivity target) {
      // Delegates to the activity's @ProvidePresenter method, so the presenter is built from the
      // launch intent's extras.
      return target.getProfilePresenterProvide();
    }
  }
  
  public List<PresenterField<ProfileActivity>> getPresenterFields() {
    List<PresenterField<ProfileActivity>> presenters = new ArrayList<PresenterField<ProfileActivity>>(1);
    
    presenters.add(new mProfilePresenterBinder());
    return presenters;
  }
}
