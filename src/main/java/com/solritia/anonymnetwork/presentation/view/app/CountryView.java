/*
 * Declares what a country screen must do: show or save a list of Country, show a toast from a
 * resource id, toggle progress, and finish with a chosen Country.
 */
package com.solritia.anonymnetwork.presentation.view.app;

import com.solritia.anonymnetwork.model.Country;
import com.arellomobile.mvp.MvpView;

import java.util.LinkedList;

public interface CountryView extends MvpView {

    void getToast(int toastRes);

    void showCountry(LinkedList<Country> mListCountry);

    void saveCountry(LinkedList<Country> listCountries);

    void endActivity(Country country);

    void startProgressCountry();

    void endProgressCountry();

}
