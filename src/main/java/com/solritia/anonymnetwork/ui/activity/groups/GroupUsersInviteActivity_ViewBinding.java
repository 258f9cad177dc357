/*
 * Binds the invite-users screen's views, colours and drawables onto a GroupUsersInviteActivity and
 * later releases the view references. The constructor looks up each view by id under a root view
 * and stores it in the matching activity field. It then resolves colour and drawable resources
 * through that root's context. unbind clears the view fields and the link to the activity. The
 * binding holds the activity from construction until unbind, which can succeed only once.
 */
package com.solritia.anonymnetwork.ui.activity.groups;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class GroupUsersInviteActivity_ViewBinding implements Unbinder {
    private GroupUsersInviteActivity target;

    @UiThread
    public GroupUsersInviteActivity_ViewBinding(GroupUsersInviteActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout, and the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupUsersInviteActivity_ViewBinding(GroupUsersInviteActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the requested
        // class, and the quoted field name appears in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", ImageView.class);
        target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
        target.rvUsers = Utils.findRequiredViewAsType(source, R.id.rvUsers, "field 'rvUsers'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.background = Utils.findRequiredViewAsType(source, R.id.group_users_background, "field 'background'", ImageView.class);

        // Colours are stored as resolved ints and drawables as Drawable objects, both taken once,
        // at bind time, from the root view's context and its current configuration.
        Context context = source.getContext();
        target.backgroundLight = ContextCompat.getColor(context, R.color.background_light_f5f5f5);
        target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
        target.white = ContextCompat.getColor(context, R.color.white);
        target.lightTitle = ContextCompat.getColor(context, R.color.get_light);
        target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
        target.colorPrimaryAlpha450 = ContextCompat.getColor(context, R.color.colorPrimaryAlpha450);
        target.backLight = ContextCompat.getDrawable(context, R.drawable.back_day_off);
        target.backNight = ContextCompat.getDrawable(context, R.drawable.back_night_off);
        target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
        target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads and clears target before touching any field, so a second unbind finds null and
        // throws instead of repeating silently.
        GroupUsersInviteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are nulled here; the colour ints and drawables stay on the
        // activity.
        target.toolbar = null;
        target.logo = null;
        target.title = null;
        target.actionButton = null;
        target.arrowBack = null;
        target.rvUsers = null;
        target.progressBar = null;
        target.background = null;
    }
}
