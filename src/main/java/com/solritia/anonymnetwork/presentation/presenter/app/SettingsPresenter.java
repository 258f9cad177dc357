/*
 * Keeps the last chosen Country and passes it straight back to the view through getCountry, so the
 * selection is shown.
 */
package com.solritia.anonymnetwork.presentation.presenter.app;

import com.solritia.anonymnetwork.model.Country;
import com.solritia.anonymnetwork.presentation.view.app.SettingsView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

@InjectViewState
public class SettingsPresenter extends MvpPresenter<SettingsView> {

    Country country;

    public void saveCountry(Country country) {
        this.country = country;
        getViewState().getCountry(country);
    }
}
