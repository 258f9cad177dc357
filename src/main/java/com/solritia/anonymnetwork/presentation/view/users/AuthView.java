/*
 * Declares the calls a presenter can make on the auth screen. No method carries
 * @StateStrategyType, so AuthView$$State queues each one with AddToEndStrategy.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.solritia.anonymnetwork.model.User;
import com.arellomobile.mvp.MvpView;

public interface AuthView extends MvpView {
    void getToast(int id);
    void getToast(String text);
    void createPage();
    void startAnimation();
    void endAnimation();
    void startProgress();
    void endProgress();
    void endAuth(User user);
    void selectedContainer();
    void authContainer();
    void regContainer();
    void firstAnimation();
}
