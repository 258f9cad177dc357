/*
 * Builds the profile menu from a list of titles and shows it through the view state. It also
 * clears locally stored dialogs and messages, and the stored user, on logout. The menu list
 * persists for the presenter's lifetime.
 */
package com.solritia.anonymnetwork.presentation.presenter.users;

import com.activeandroid.query.Delete;
import com.solritia.anonymnetwork.model.DialogModel;
import com.solritia.anonymnetwork.model.MessageModel;
import com.solritia.anonymnetwork.model.ProfileMenu;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.presentation.view.users.ProfileMenuView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.LinkedList;

@InjectViewState
public class ProfileMenuPresenter extends MvpPresenter<ProfileMenuView> {
    LinkedList<ProfileMenu> menus = new LinkedList<>();

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

    }

    /**
     * Список для пунктов-меню
     * @param title
     */

    public void getMenu(String[] title) {
        // Each call appends to menus without clearing it, so calling getMenu twice with 3 titles
        // shows 6 entries.
        for(int i = 0; i < title.length; i ++) {
            ProfileMenu menu = new ProfileMenu();
            menu.setTitle(title[i]);

            menus.add(menu);
        }

        getViewState().showMenu(menus);
    }


    /**
     * Выйти из аккаунта
     * @return 1
     */
    public int exit() {
        // Deletes every DialogModel and MessageModel row, then calls User.delete; the return value
        // is always 1, whatever these calls do.
        new Delete().from(DialogModel.class).execute();
        new Delete().from(MessageModel.class).execute();
        User.delete();
        return 1;
    }
}
