/*
 * Handles leaving the account from settings. exit deletes all stored DialogModel and MessageModel
 * rows through ActiveAndroid, calls User.delete, and returns 1 in every case.
 */
package com.solritia.anonymnetwork.presentation.presenter.users;

import com.activeandroid.query.Delete;
import com.solritia.anonymnetwork.model.DialogModel;
import com.solritia.anonymnetwork.model.MessageModel;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.presentation.view.users.UserSettingsActiivtyView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

@InjectViewState
public class UserSettingsActivityPresenter extends MvpPresenter<UserSettingsActiivtyView> {


    public int exit() {
        new Delete().from(DialogModel.class).execute();
        new Delete().from(MessageModel.class).execute();
        User.delete();
        return 1;
    }


}
