/*
 * Opens a cancelable action dialog for the viewed profile. The item array is chosen from the
 * signed-in user's status and the profile's status, and this listener is passed to
 * ShowProfileListCallback so the selection can reach the fragment and the user.
 */
package com.solritia.anonymnetwork.ui.fragment.user

import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.solritia.anonymnetwork.App
import com.solritia.anonymnetwork.R
import com.solritia.anonymnetwork.model.User

class ShowProfileOnClickListener(val fragment: ProfileFragment, val user: User) : View.OnClickListener {
    override fun onClick(view: View?) {
        val listArray: Int
        if (App.getInstance().my != null && App.getInstance().my!!.status >= 9) {
            listArray = if (user.status == 2) R.array.other_items_user_for_admin_unblock else R.array.other_items_user_for_admin_block
        } else {

            listArray = R.array.other_items_user
        }

        // activity!! throws if the fragment is no longer attached to an activity when the click
        // arrives.
        MaterialDialog.Builder(fragment.activity!!)
                .title(R.string.select_action)
                .items(listArray)
                .itemsCallback(ShowProfileListCallback(this))
                .cancelable(true)
                .build()
                .show()
    }
}
