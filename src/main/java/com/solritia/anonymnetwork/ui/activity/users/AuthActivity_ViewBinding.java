/*
 * Connects AuthActivity's view fields to the views in its layout and disconnects them again. The
 * one-argument constructor takes the activity window's decor view as the root and delegates to the
 * two-argument one, which looks up every field by its resource id; unbind then nulls the same
 * fields. Binding has to happen after the activity's content view is set, or the required lookups
 * fail.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class AuthActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind clears it so that a second unbind can be detected.
     */
    private AuthActivity target;

    @UiThread
    public AuthActivity_ViewBinding(AuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthActivity_ViewBinding(AuthActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class makes binding fail
        // instead of leaving the field null, and the string only names the field in that failure
        // message.
        target.selectedContainer = Utils.findRequiredViewAsType(source, R.id.auth_selected_container, "field 'selectedContainer'", LinearLayout.class);
        target.SigninContainer = Utils.findRequiredViewAsType(source, R.id.auth_signin_container, "field 'SigninContainer'", LinearLayout.class);
        target.SignupContainer = Utils.findRequiredViewAsType(source, R.id.auth_signup_container, "field 'SignupContainer'", LinearLayout.class);
        target.authSelectSignin = Utils.findRequiredViewAsType(source, R.id.auth_select_signin, "field 'authSelectSignin'", TextView.class);
        target.authSelectSignup = Utils.findRequiredViewAsType(source, R.id.auth_select_signup, "field 'authSelectSignup'", TextView.class);
        target.authSignin = Utils.findRequiredViewAsType(source, R.id.auth_signin, "field 'authSignin'", TextView.class);
        target.authSignup = Utils.findRequiredViewAsType(source, R.id.auth_signup, "field 'authSignup'", TextView.class);
        target.signinLogin = Utils.findRequiredViewAsType(source, R.id.auth_signin_login, "field 'signinLogin'", EditText.class);
        target.signinPassword = Utils.findRequiredViewAsType(source, R.id.auth_signin_password, "field 'signinPassword'", EditText.class);
        target.signupLogin = Utils.findRequiredViewAsType(source, R.id.auth_signup_login, "field 'signupLogin'", EditText.class);
        target.signupPassword = Utils.findRequiredViewAsType(source, R.id.auth_signup_password, "field 'signupPassword'", EditText.class);
        target.signupPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.auth_signup_password_confirm, "field 'signupPasswordConfirm'", EditText.class);
        target.authTriag = Utils.findRequiredViewAsType(source, R.id.auth_triag, "field 'authTriag'", ImageView.class);
        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.auth_main_container, "field 'mainContainer'", RelativeLayout.class);
        target.authBackground = Utils.findRequiredViewAsType(source, R.id.auth_background, "field 'authBackground'", FrameLayout.class);
        target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
        target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target to a local lets the field be cleared before the views are released,
        // so a repeated call throws instead of running twice.
        AuthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards the activity must not touch any of these views; every field the constructor
        // filled is set back to null.
        target.selectedContainer = null;
        target.SigninContainer = null;
        target.SignupContainer = null;
        target.authSelectSignin = null;
        target.authSelectSignup = null;
        target.authSignin = null;
        target.authSignup = null;
        target.signinLogin = null;
        target.signinPassword = null;
        target.signupLogin = null;
        target.signupPassword = null;
        target.signupPasswordConfirm = null;
        target.authTriag = null;
        target.mainContainer = null;
        target.authBackground = null;
        target.arrowBack = null;
        target.feedback = null;
    }
}
