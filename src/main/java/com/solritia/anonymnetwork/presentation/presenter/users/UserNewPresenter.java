/*
 * Tracks a step-by-step new-user flow. The step is set to 0 on first attach, and each setStep call
 * stores the step and pushes it to the view. saveCountry stores the chosen Country and passes it
 * to the view.
 */
package com.solritia.anonymnetwork.presentation.presenter.users;

import com.solritia.anonymnetwork.model.Country;
import com.solritia.anonymnetwork.presentation.view.users.UserNewView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

@InjectViewState
public class UserNewPresenter extends MvpPresenter<UserNewView> {

    int step;
    Country country;

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        setStep(0);
    }


    public void saveCountry (Country country) {
        this.country = country;
        getViewState().getCountry(country);
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
        getViewState().step(step);

    }
}
