/*
 * Declares the single callback a settings screen receives, carrying a Country.
 */
package com.solritia.anonymnetwork.presentation.view.app;

import com.solritia.anonymnetwork.model.Country;
import com.arellomobile.mvp.MvpView;

public interface SettingsView extends MvpView {

    void getCountry(Country country);

}
