/*
 * Turns a choice in the profile action dialog into a presenter call and then dismisses the dialog.
 * Which call an index maps to depends on the signed-in user's status and the viewed user's status,
 * the same tests ShowProfileOnClickListener uses to pick the item array.
 */
package com.solritia.anonymnetwork.ui.fragment.user

import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.solritia.anonymnetwork.App

class ShowProfileListCallback(private val listener: ShowProfileOnClickListener) : MaterialDialog.ListCallback {
    override fun onSelection(dialog: MaterialDialog, view: View?, i: Int, sequence: CharSequence?) {
        // Viewers with status 9 or higher get status-change actions; anyone else, including when
        // no user is signed in, gets the complaint branch.
        if (App.getInstance().my != null && App.getInstance().my!!.status >= 9) {
            // Index 0 toggles: a user not at status 2 is set to 2, and a user at 2 is set back to
            // 1. Index 1 sets 9 in both cases.
            if (listener.user.status != 2) {
                if (i == 0) {
                    listener.fragment.mProfilePresenter.changeStatus(2)
                } else if (i == 1) {
                    listener.fragment.mProfilePresenter.changeStatus(9)
                }
                dialog.dismiss()

            } else {
                if (i == 0) {
                    listener.fragment.mProfilePresenter.changeStatus(1)
                } else if (i == 1) {
                    listener.fragment.mProfilePresenter.changeStatus(9)
                }
                dialog.dismiss()
            }
        } else {
            if (i == 0) {
                val id = listener.fragment.mProfilePresenter.user_id
                listener.fragment.mComplainPresenter.getComplaine(1, id)
            }
            // Any index other than 0 only closes the dialog.
            dialog.dismiss()
        }

    }
}
