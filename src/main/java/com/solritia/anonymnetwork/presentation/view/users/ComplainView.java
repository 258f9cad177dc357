/*
 * A single-method view contract whose getToast call ComplainView$$State queues with
 * AddToEndStrategy.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.arellomobile.mvp.MvpView;

public interface ComplainView extends MvpView {
    void getToast(int id);
}
