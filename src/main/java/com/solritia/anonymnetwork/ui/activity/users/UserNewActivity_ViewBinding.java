/*
 * Links UserNewActivity's fields to the views of its layout: the start text, the sign-in and
 * sign-up groups, country selection and the registration choices. It also loads three drawables
 * for the back arrow and the night logo. The one-argument constructor searches the activity
 * window's decor view, so the content layout must already be set; the two-argument form accepts
 * any root. unbind clears all twenty-eight view fields but leaves the drawables, and a second call
 * throws IllegalStateException.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class UserNewActivity_ViewBinding implements Unbinder {
  private UserNewActivity target;

  @UiThread
  public UserNewActivity_ViewBinding(UserNewActivity target) {
    // Every id below must exist somewhere in the window's view hierarchy, or the lookup for it
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserNewActivity_ViewBinding(UserNewActivity target, View source) {
    // The target is kept only so that unbind can clear its fields later.
    this.target = target;

    // Lookups run in field order; the first missing or mistyped view throws, and the fields after
    // it stay unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    // Some field names differ from their ids: arrowBack binds to arrow, and further down skipReg
    // binds to skip.
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrowBack'", ImageView.class);
    target.startText = Utils.findRequiredViewAsType(source, R.id.user_new_start_text, "field 'startText'", TextView.class);
    // The sign-in group takes its container, inputs and the authSignin view from auth_signin ids,
    // and its heading and error text from new_user ids.
    target.SigninContainer = Utils.findRequiredViewAsType(source, R.id.auth_signin_container, "field 'SigninContainer'", LinearLayout.class);
    target.signinText = Utils.findRequiredViewAsType(source, R.id.new_user_signin_text, "field 'signinText'", TextView.class);
    target.signinLogin = Utils.findRequiredViewAsType(source, R.id.auth_signin_login, "field 'signinLogin'", EditText.class);
    target.signinPassword = Utils.findRequiredViewAsType(source, R.id.auth_signin_password, "field 'signinPassword'", EditText.class);
    target.errorSignIn = Utils.findRequiredViewAsType(source, R.id.new_user_error_signin, "field 'errorSignIn'", TextView.class);
    target.authSignin = Utils.findRequiredViewAsType(source, R.id.auth_signin, "field 'authSignin'", TextView.class);
    // The sign-up group adds a name input and a password confirmation to the login and password
    // inputs.
    target.SignupContainer = Utils.findRequiredViewAsType(source, R.id.auth_signup_container, "field 'SignupContainer'", LinearLayout.class);
    target.signupText = Utils.findRequiredViewAsType(source, R.id.new_user_signup_text, "field 'signupText'", TextView.class);
    target.signupLogin = Utils.findRequiredViewAsType(source, R.id.auth_signup_login, "field 'signupLogin'", EditText.class);
    target.signupName = Utils.findRequiredViewAsType(source, R.id.auth_signup_name, "field 'signupName'", EditText.class);
    target.signupPassword = Utils.findRequiredViewAsType(source, R.id.auth_signup_password, "field 'signupPassword'", EditText.class);
    target.signupPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.auth_signup_password_confirm, "field 'signupPasswordConfirm'", EditText.class);
    target.errorSignUp = Utils.findRequiredViewAsType(source, R.id.new_user_error_signup, "field 'errorSignUp'", TextView.class);
    target.authSignup = Utils.findRequiredViewAsType(source, R.id.auth_signup, "field 'authSignup'", TextView.class);
    // Country selection binds an outer RelativeLayout and an inner LinearLayout container as
    // separate fields.
    target.mainCountrySelectContainer = Utils.findRequiredViewAsType(source, R.id.new_user_country_select_container, "field 'mainCountrySelectContainer'", RelativeLayout.class);
    target.selectCountry = Utils.findRequiredViewAsType(source, R.id.new_user_select_country, "field 'selectCountry'", TextView.class);
    target.selectCountryContainer = Utils.findRequiredViewAsType(source, R.id.select_country_container, "field 'selectCountryContainer'", LinearLayout.class);
    target.mainRegContainer = Utils.findRequiredViewAsType(source, R.id.new_user_reg_container, "field 'mainRegContainer'", RelativeLayout.class);
    target.skipReg = Utils.findRequiredViewAsType(source, R.id.skip, "field 'skipReg'", TextView.class);
    target.reg = Utils.findRequiredViewAsType(source, R.id.reg, "field 'reg'", TextView.class);
    target.alreadyAccount = Utils.findRequiredViewAsType(source, R.id.user_new_already, "field 'alreadyAccount'", TextView.class);
    target.selectCountryText = Utils.findRequiredViewAsType(source, R.id.new_user_text_select_country, "field 'selectCountryText'", TextView.class);
    target.alreadyAccountText = Utils.findRequiredViewAsType(source, R.id.user_new_already_text, "field 'alreadyAccountText'", TextView.class);
    target.alreadyAccountContainer = Utils.findRequiredViewAsType(source, R.id.already_container, "field 'alreadyAccountContainer'", LinearLayout.class);

    // Only drawables are resolved, through the source view's context: the day and night back
    // arrows and the night logo.
    Context context = source.getContext();
    target.backLight = ContextCompat.getDrawable(context, R.drawable.back_day_on);
    target.backNight = ContextCompat.getDrawable(context, R.drawable.back_night_on);
    target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNewActivity target = this.target;
    // A null target means unbind has already run, so the repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All view references are dropped here, while the three drawables stay assigned to the
    // activity.
    target.toolbar = null;
    target.logo = null;
    target.arrowBack = null;
    target.startText = null;
    target.SigninContainer = null;
    target.signinText = null;
    target.signinLogin = null;
    target.signinPassword = null;
    target.errorSignIn = null;
    target.authSignin = null;
    target.SignupContainer = null;
    target.signupText = null;
    target.signupLogin = null;
    target.signupName = null;
    target.signupPassword = null;
    target.signupPasswordConfirm = null;
    target.errorSignUp = null;
    target.authSignup = null;
    target.mainCountrySelectContainer = null;
    target.selectCountry = null;
    target.selectCountryContainer = null;
    target.mainRegContainer = null;
    target.skipReg = null;
    target.reg = null;
    target.alreadyAccount = null;
    target.selectCountryText = null;
    target.alreadyAccountText = null;
    target.alreadyAccountContainer = null;
  }
}
