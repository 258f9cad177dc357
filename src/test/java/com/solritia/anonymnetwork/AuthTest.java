/*
 * Drives the sign-in and registration screens through Robolectric: the first start of MainActivity
 * opens UserNewActivity for a result, and each test plays that screen and hands its result back to
 * the shell by hand, since separately built activities do not pass results to each other. The
 * `first` field links the two halves. firstScreen records the started intent, and later
 * receiveResult calls reuse it. The tests cover the country picker, sign-in and sign-up
 * validation, skipping registration, gated sections, signing up from the drawer, and leaving with
 * back.
 */
package com.solritia.anonymnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solritia.anonymnetwork.adapter.PostAdapter;
import com.solritia.anonymnetwork.model.Country;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.ui.activity.MainActivity;
import com.solritia.anonymnetwork.ui.activity.app.CountryActivity;
import com.solritia.anonymnetwork.ui.activity.users.AuthActivity;
import com.solritia.anonymnetwork.ui.activity.users.UserEditActivity;
import com.solritia.anonymnetwork.ui.activity.users.UserNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The first-run country pick, sign in, the sign-up rules, skipping registration. */
public class AuthTest extends AppTest {

    @Test
    public void firstRunPicksCountry() throws Exception {
        // setup() runs the whole create-start-resume cycle, so by the next line MainActivity has
        // already asked for the registration screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        UserNewActivity reg = firstScreen(main);
        // On a first run the country selector is shown, because no country has been chosen yet.
        assertEquals(View.VISIBLE, reg.findViewById(R.id.new_user_country_select_container).getVisibility());

        reg.findViewById(R.id.select_country_container).performClick();
        // The country list is opened for a result, so the test takes the recorded intent and
        // builds CountryActivity from it itself.
        ShadowActivity.IntentForResult pick = shadowOf(reg).getNextStartedActivityForResult();
        assertEquals(CountryActivity.class.getName(), pick.intent.getComponent().getClassName());
        CountryActivity countries = Robolectric.buildActivity(CountryActivity.class, pick.intent).setup().get();
        RecyclerView list = countries.findViewById(R.id.rvCountry);
        // The list is filled only after loading, so filtering before it has more than one row
        // would check an empty list rather than the search.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        ((SearchView) countries.findViewById(R.id.search)).setQuery("Ge", false);
        // The query "Ge" must leave exactly one row, so row 0 below is the only match.
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();

        // Tapping a row both sets the result and finishes the picker, so the result intent can be
        // read straight away.
        assertTrue(countries.isFinishing());
        Intent data = shadowOf(countries).getResultIntent();
        Country country = (Country) data.getSerializableExtra("country");
        // Feeding the picker's result back under the same intent lets the registration screen
        // update its label and the app's stored country.
        shadowOf(reg).receiveResult(pick.intent, Activity.RESULT_OK, data);
        assertEquals("Germany", country.getName());
        assertEquals("Germany", ((TextView) reg.findViewById(R.id.new_user_select_country)).getText().toString());
        // The app keeps only the chosen country's id, compared here with the id of the serialized
        // Country.
        assertEquals(country.getId(), App.getInstance().getCountry());
    }

    @Test
    public void signInWithRulesOnWrongAndEmptyFields() throws Exception {
        // A second account must already exist on the server so that a correct password can succeed
        // later in the test.
        registerOtherUser("bob", "Bob");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        UserNewActivity reg = firstScreen(main);
        // Switching to the sign-in form of the same screen, not to another activity.
        reg.findViewById(R.id.already_container).performClick();
        assertEquals(View.VISIBLE, reg.findViewById(R.id.auth_signin_container).getVisibility());
        TextView error = reg.findViewById(R.id.new_user_error_signin);

        signIn(reg, "bob", "wrong");
        // A wrong password is rejected only after the server answers, hence the wait before
        // checking the message.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(reg.getString(R.string.auth_error), error.getText().toString());

        signIn(reg, "bob", "");
        // An empty password is caught before any request, so the message is already there with no
        // waiting; the same error TextView is reused and overwritten.
        assertEquals(reg.getString(R.string.auth_error_enter_login_and_pass), error.getText().toString());
        assertNull(App.getInstance().getMy());

        // After a correct sign-in the screen finishes with RESULT_OK and the user and token are
        // stored in App.
        signIn(reg, "bob", "secret");
        waitFor(reg::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        assertEquals("Bob", App.getInstance().getMy().getName());
        assertFalse(App.getInstance().getToken().isEmpty());
        // Handing RESULT_OK to the shell keeps it open, unlike the RESULT_CANCELED case in
        // backOnFirstScreenClosesTheApp.
        shadowOf(main.get()).receiveResult(first.intent, Activity.RESULT_OK, null);
        assertFalse(main.get().isFinishing());
    }

    @Test
    public void signUpRules() throws Exception {
        // Pre-registers the login "taken" so that the last case can fail on the server side.
        registerOtherUser("taken", "Somebody");
        // TYPE 1 opens the screen directly on the sign-up form without going through MainActivity.
        UserNewActivity reg = Robolectric.buildActivity(UserNewActivity.class,
                new Intent(App.getInstance(), UserNewActivity.class).putExtra("TYPE", 1)).setup().get();
        assertEquals(View.VISIBLE, reg.findViewById(R.id.auth_signup_container).getVisibility());

        // The cases run in this order on one form. Each call overwrites all four fields, so
        // nothing carries over. The cases are: empty login, a login with a disallowed character, a
        // 12-character login, an empty name, mismatched passwords, and a login that is already
        // taken.
        assertSignUpError(reg, "", "Name", "secret", "secret", R.string.auth_error_enter_login_and_pass);
        assertSignUpError(reg, "ab!cd", "Name", "secret", "secret", R.string.auth_error_login_correct);
        assertSignUpError(reg, "abcdefghijkl", "Name", "secret", "secret", R.string.profile_error_login_length);
        assertSignUpError(reg, "carol", "", "secret", "secret", R.string.profile_error_enter_name);
        assertSignUpError(reg, "carol", "Carol", "secret", "other", R.string.auth_error_passwords_must_match);
        // Passing 0 skips the immediate check, since a taken login is only reported once the
        // server replies; the wait below covers that.
        assertSignUpError(reg, "taken", "Carol", "secret", "secret", 0);
        TextView error = reg.findViewById(R.id.new_user_error_signup);
        waitFor(() -> error.getText().toString().equals(reg.getString(R.string.error_login_access)));
        // A failed sign-up stores no user and leaves the form open for another try.
        assertNull(App.getInstance().getMy());
        assertFalse(reg.isFinishing());
    }

    /** The older sign-up screen, AuthActivity, which nothing starts. */
    @Test
    public void olderSignUpAnswersATooLongLoginWithTheLoginLengthMessage() throws Exception {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        auth.findViewById(R.id.auth_select_signup).performClick();
        ((EditText) auth.findViewById(R.id.auth_signup_login)).setText("abcdefghijkl");
        ((EditText) auth.findViewById(R.id.auth_signup_password)).setText("secret");
        ((EditText) auth.findViewById(R.id.auth_signup_password_confirm)).setText("secret");
        auth.findViewById(R.id.auth_signup).performClick();
        // This screen reports the error as a toast, while UserNewActivity writes it into a
        // TextView.
        assertEquals(auth.getString(R.string.profile_error_login_length), latestToast());
    }

    @Test
    public void skipRegistrationAndBrowse() throws Exception {
        User author = registerOtherUser("dave", "Dave");
        // A post by another user gives the anonymous feed something to show.
        addPost(author.getToken(), "Hello from Dave", 1, 1);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        UserNewActivity reg = firstScreen(main);
        // Skipping finishes the screen with RESULT_OK even though no user is signed in.
        reg.findViewById(R.id.skip).performClick();
        assertTrue(reg.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        shadowOf(main.get()).receiveResult(first.intent, Activity.RESULT_OK, null);
        assertFalse(main.get().isFinishing());
        assertNull(App.getInstance().getMy());

        RecyclerView feed = main.get().findViewById(R.id.rvPosts);
        // Scans every row of the feed, because the new post's position among others is not
        // assumed.
        waitFor(() -> {
            PostAdapter adapter = (PostAdapter) feed.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if ("Hello from Dave".equals(adapter.getItem(i).getText())) return true;
            }
            return false;
        });

        // a second start no longer asks to register
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        // No activity is started for a result on the second start, so the first-run registration
        // is not repeated.
        assertNull(shadowOf(again.get()).getNextStartedActivityForResult());

        // a gated section sends the anonymous user to the sign-in screen
        selectDrawerItem(again.get(), R.id.navigation_messages);
        ShadowActivity.IntentForResult gate = shadowOf(again.get()).getNextStartedActivityForResult();
        assertEquals(UserNewActivity.class.getName(), gate.intent.getComponent().getClassName());
        // The gate opens the same UserNewActivity, but with TYPE 3 rather than the first-run
        // intent.
        assertEquals(3, gate.intent.getIntExtra("TYPE", 0));
    }

    /** Signing up from the drawer: back in the shell the own profile opens, then its editing. */
    @Test
    public void signUpFromDrawerOpensProfileEditing() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Drops the first-run registration start so that the next recorded start is the one
        // triggered by the drawer.
        shadowOf(main.get()).clearNextStartedActivities();
        // Pausing first lets the later resume() run the shell's resume logic after the sign-up
        // result has arrived.
        main.pause();
        drawerHeader(main.get()).findViewById(R.id.drawer_reg).performClick();
        ShadowActivity.IntentForResult signUp = shadowOf(main.get()).getNextStartedActivityForResult();
        // The drawer's register entry asks for the sign-up form, TYPE 1.
        assertEquals(1, signUp.intent.getIntExtra("TYPE", 0));
        UserNewActivity form = Robolectric.buildActivity(UserNewActivity.class, signUp.intent).setup().get();
        assertEquals(View.VISIBLE, form.findViewById(R.id.auth_signup_container).getVisibility());
        fillSignUpForm(form, "erin", "Erin");
        form.findViewById(R.id.auth_signup).performClick();
        waitFor(form::isFinishing);
        shadowOf(main.get()).receiveResult(signUp.intent, Activity.RESULT_OK, null);
        main.resume();
        // Idling the main looper runs work posted during resume, such as the fragment transaction
        // that adds the profile.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.get().getSupportFragmentManager().findFragmentByTag("profile"));
        // After the profile fragment appears, the shell also starts UserEditActivity so that the
        // new user can fill in the profile.
        assertEquals(UserEditActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Leaving the first screen with back closes the app. */
    @Test
    public void backOnFirstScreenClosesTheApp() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        UserNewActivity reg = firstScreen(main);
        reg.onBackPressed();
        // Back on the first screen finishes it with RESULT_CANCELED, and the shell treats that
        // result as a reason to close.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(reg).getResultCode());
        shadowOf(main.get()).receiveResult(first.intent, Activity.RESULT_CANCELED, null);
        assertTrue(main.get().isFinishing());
    }

    // ---- helpers ----

    /** The registration screen that the first start opens (request 98). */
    private ShadowActivity.IntentForResult first;

    /**
     * It must be called right after MainActivity's setup, before any other start is recorded.
     * Otherwise getNextStartedActivityForResult would return something else and the class and
     * request-code checks would fail.
     */
    private UserNewActivity firstScreen(ActivityController<MainActivity> main) {
        ShadowActivity.IntentForResult next = shadowOf(main.get()).getNextStartedActivityForResult();
        // Kept in the field because the tests later call receiveResult on the shell with this same
        // intent. JUnit 4 creates a new instance for each test, so the value never leaks between
        // tests.
        first = next;
        assertEquals(UserNewActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(98, next.requestCode);
        return Robolectric.buildActivity(UserNewActivity.class, next.intent).setup().get();
    }

    /**
     * Only fills in the fields and taps; it does not wait, so callers decide whether the outcome
     * is immediate or comes from the server.
     */
    private static void signIn(UserNewActivity reg, String login, String password) {
        ((EditText) reg.findViewById(R.id.auth_signin_login)).setText(login);
        ((EditText) reg.findViewById(R.id.auth_signin_password)).setText(password);
        reg.findViewById(R.id.auth_signin).performClick();
    }

    /** Fills the sign-up form and taps sign up; a non-zero message must show at once. */
    private static void assertSignUpError(UserNewActivity reg, String login, String name, String password,
                                          String confirm, int message) {
        ((EditText) reg.findViewById(R.id.auth_signup_login)).setText(login);
        ((EditText) reg.findViewById(R.id.auth_signup_name)).setText(name);
        ((EditText) reg.findViewById(R.id.auth_signup_password)).setText(password);
        ((EditText) reg.findViewById(R.id.auth_signup_password_confirm)).setText(confirm);
        reg.findViewById(R.id.auth_signup).performClick();
        // A zero message means the error can only come from the server, so the caller checks it
        // after waiting.
        if (message != 0) {
            assertEquals(reg.getString(message), ((TextView) reg.findViewById(R.id.new_user_error_signup)).getText().toString());
        }
    }
}
