/*
 * Connects GroupsActivity's fields to its layout and resources. ButterKnife.bind(this) in the
 * activity's onCreate creates it with the window's decor view as root. The constructor finds five
 * views by id and stores them, then resolves the colour ints and drawables that the activity's
 * theme method switches between. unbind drops the view references and the activity link, and can
 * succeed only once.
 */
package com.solritia.anonymnetwork.ui.activity.groups;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class GroupsActivity_ViewBinding implements Unbinder {
    private GroupsActivity target;

    @UiThread
    public GroupsActivity_ViewBinding(GroupsActivity target) {
        // Searches the whole window hierarchy, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupsActivity_ViewBinding(GroupsActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw and name the field in the
        // message, so the layout and the fields must stay in step.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
        target.groupsBackground = Utils.findRequiredViewAsType(source, R.id.background_groups, "field 'groupsBackground'", ImageView.class);

        // Resources resolve through the root view's context and are read once, at bind time, so
        // later configuration changes do not update these fields.
        Context context = source.getContext();
        target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
        target.backgroundLight = ContextCompat.getColor(context, R.color.background_light_f5f5f5);
        target.white = ContextCompat.getColor(context, R.color.white);
        target.lightTitle = ContextCompat.getColor(context, R.color.get_light);
        target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
        target.backLight = ContextCompat.getDrawable(context, R.drawable.back_day_on);
        target.backNight = ContextCompat.getDrawable(context, R.drawable.back_night_on);
        target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
        target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupsActivity target = this.target;
        // Clearing target first makes a repeated unbind fail fast with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Resource fields keep their values; only the views are released.
        target.toolbar = null;
        target.arrowBack = null;
        target.title = null;
        target.logo = null;
        target.groupsBackground = null;
    }
}
