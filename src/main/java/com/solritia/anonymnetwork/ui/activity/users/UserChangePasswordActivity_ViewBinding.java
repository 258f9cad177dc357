/*
 * Connects UserChangePasswordActivity's annotated fields to its layout and resources. The
 * constructor looks up nineteen views by id under a root view, casting each to the field's type,
 * and fills three color ints and eight drawables from that view's context. unbind detaches the
 * activity and clears only the view fields, and it may run once per binding.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class UserChangePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private UserChangePasswordActivity target;

    @UiThread
    public UserChangePasswordActivity_ViewBinding(UserChangePasswordActivity target) {
        // Uses the window's decor view as root, so ids anywhere in the activity's content are
        // found; the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserChangePasswordActivity_ViewBinding(UserChangePasswordActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field in quotes if the id is missing or the
        // view is not of the given class, so the layout and these types must stay in step.
        target.main = Utils.findRequiredViewAsType(source, R.id.change_password_main, "field 'main'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrowBack, "field 'arrowBack'", ImageView.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // Ids and field names differ here: R.id.password1, password2 and login bind to container
        // layouts, not to the inputs or labels.
        target.containerPassword1 = Utils.findRequiredViewAsType(source, R.id.password1, "field 'containerPassword1'", LinearLayout.class);
        target.containerPassword2 = Utils.findRequiredViewAsType(source, R.id.password2, "field 'containerPassword2'", LinearLayout.class);
        target.containerLogin = Utils.findRequiredViewAsType(source, R.id.login, "field 'containerLogin'", LinearLayout.class);
        target.loginText = Utils.findRequiredViewAsType(source, R.id.change_password_login_text, "field 'loginText'", TextView.class);
        target.passwordOldText = Utils.findRequiredViewAsType(source, R.id.change_password_password_old_text, "field 'passwordOldText'", TextView.class);
        target.password1Text = Utils.findRequiredViewAsType(source, R.id.change_password_password1_text, "field 'password1Text'", TextView.class);
        target.password2Text = Utils.findRequiredViewAsType(source, R.id.change_password_password2_text, "field 'password2Text'", TextView.class);
        target.login = Utils.findRequiredViewAsType(source, R.id.change_password_input_login, "field 'login'", TextView.class);
        target.userId = Utils.findRequiredViewAsType(source, R.id.change_password_input_id, "field 'userId'", TextView.class);
        target.userIdText = Utils.findRequiredViewAsType(source, R.id.change_password_id_text, "field 'userIdText'", TextView.class);
        target.passwordOld = Utils.findRequiredViewAsType(source, R.id.change_password_input_password_old, "field 'passwordOld'", EditText.class);
        target.newPassword = Utils.findRequiredViewAsType(source, R.id.change_password_input_password1, "field 'newPassword'", EditText.class);
        target.newPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.change_password_input_password2, "field 'newPasswordRepeat'", EditText.class);
        target.save = Utils.findRequiredViewAsType(source, R.id.change_password_save, "field 'save'", TextView.class);

        // Resources come from the root view's context, which for the decor-view constructor is the
        // activity's own.
        Context context = source.getContext();
        // Colors are resolved once into ints and stored; later changes to the color resources do
        // not reach these fields.
        target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
        target.white = ContextCompat.getColor(context, R.color.white);
        target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
        target.inputLight = ContextCompat.getDrawable(context, R.drawable.main_input_light);
        target.inputNight = ContextCompat.getDrawable(context, R.drawable.main_input_night);
        target.backLight = ContextCompat.getDrawable(context, R.drawable.back_day_on);
        target.backNight = ContextCompat.getDrawable(context, R.drawable.back_night_on);
        target.backgroundLight = ContextCompat.getDrawable(context, R.drawable.background_light);
        target.backgroundNight = ContextCompat.getDrawable(context, R.drawable.background_night);
        target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
        target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserChangePasswordActivity target = this.target;
        // A second unbind finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above trips on any later call.
        this.target = null;

        // Only views are released; the color ints and drawables set in the constructor stay on the
        // activity.
        target.main = null;
        target.toolbar = null;
        target.arrowBack = null;
        target.logo = null;
        target.progressBar = null;
        target.containerPassword1 = null;
        target.containerPassword2 = null;
        target.containerLogin = null;
        target.loginText = null;
        target.passwordOldText = null;
        target.password1Text = null;
        target.password2Text = null;
        target.login = null;
        target.userId = null;
        target.userIdText = null;
        target.passwordOld = null;
        target.newPassword = null;
        target.newPasswordRepeat = null;
        target.save = null;
    }
}
