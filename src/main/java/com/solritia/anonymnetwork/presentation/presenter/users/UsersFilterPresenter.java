package com.solritia.anonymnetwork.presentation.presenter.users;

import com.solritia.anonymnetwork.model.Country;
import com.solritia.anonymnetwork.presentation.view.users.UsersFilterView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

/**
 * Keeps the country chosen for the users filter; null means no country.
 */
@InjectViewState
public class UsersFilterPresenter extends MvpPresenter<UsersFilterView> {

    private Country country;

    /**
     * Kept in the presenter so the choice outlives a recreated view; passing null clears it.
     */
    public void saveCountry(Country country) {
        this.country = country;
    }

    public Country getCountry() {
        return country;
    }
}
