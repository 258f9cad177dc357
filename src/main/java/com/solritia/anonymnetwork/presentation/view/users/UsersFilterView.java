/*
 * Screen contract for the users filter: two toast overloads and a filter request.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.arellomobile.mvp.MvpView;

public interface UsersFilterView extends MvpView{

    void getToast(String string);
    void getToast(int string);
    void getFilter();
}
