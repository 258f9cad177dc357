/*
 * Declares the two calls the new-user screen takes: an int step and a Country.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.solritia.anonymnetwork.model.Country;
import com.arellomobile.mvp.MvpView;

public interface UserNewView extends MvpView {
    void step(int step);
    void getCountry(Country country);
}
