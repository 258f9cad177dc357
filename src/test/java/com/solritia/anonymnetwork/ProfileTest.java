/*
 * Drives the profile screens under Robolectric: each test creates users and posts through the API
 * helpers, builds real activities, clicks their views, and then checks either the screen or the
 * server state read back through the profile, status and login helpers. An activity started for a
 * result is built by startedForResult. That call stores the launching intent in the static
 * lastStarted, and pickedPhoto later hands the gallery's result back with it. For each gallery,
 * startedForResult must therefore come before pickedPhoto. Data that arrives later, such as post
 * lists, targets and toasts, is awaited with waitFor rather than asserted at once.
 */
package com.solritia.anonymnetwork;

import static com.solritia.anonymnetwork.UsersTest.person;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.ui.activity.MainActivity;
import com.solritia.anonymnetwork.ui.activity.message.ImageActivity;
import com.solritia.anonymnetwork.ui.activity.message.MessageActivity;
import com.solritia.anonymnetwork.ui.activity.users.GalleryActivity;
import com.solritia.anonymnetwork.ui.activity.users.ProfileActivity;
import com.solritia.anonymnetwork.ui.activity.users.UserChangePasswordActivity;
import com.solritia.anonymnetwork.ui.activity.users.UserEditActivity;
import com.solritia.anonymnetwork.ui.activity.users.UserSettingsActivity;
import com.solritia.anonymnetwork.utils.view.ItemEditText;
import com.solritia.anonymnetwork.utils.view.ItemInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Profiles with their posts, messaging and moderating from a profile, editing the own profile,
 *  the photo gallery, the password, profile settings and logout, the full-screen avatar. */
public class ProfileTest extends AppTest {

    @Test
    public void showsOwnAndAnothersProfileWithPosts() throws Exception {
        // The returned user carries its own token, so posts can be added as that user before the
        // signed-in user exists.
        User bob = person("bob", "Bob", 25, 1, "Moscow", 2, "Music", 0);
        addPost(bob.getToken(), "Bob's story", 1, 1);
        User alice = signUp("alice", "Alice");
        addPost(alice.getToken(), "Alice's story", 1, 1);
        addPost(alice.getToken(), "Alice's other story", 1, 1);
        // setup() takes the activity through create, start and resume, so its drawer and views can
        // be clicked right away.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        View own = openOwnProfile(main.get()).getView();
        assertEquals("Alice", text(own, R.id.profile_name));
        // The same view id serves both cases: on the own profile it shows the edit label, and on
        // another user's profile it shows the write-a-message label.
        assertEquals(App.getInstance().getString(R.string.edit), text(own, R.id.profile_message_action));
        RecyclerView ownPosts = own.findViewById(R.id.rvPostsProfile);
        // The list fills later, so the count is awaited. The expected count is two because it
        // holds only the signed-in user's two posts, not the other user's one.
        waitFor(() -> ownPosts.getAdapter().getItemCount() == 2);

        // another user's profile opened by id only is loaded from the server
        View other = openProfile(bob.getUserId()).getSupportFragmentManager().findFragmentByTag("profile").getView();
        assertEquals("Bob", text(other, R.id.profile_name));
        assertEquals(App.getInstance().getString(R.string.write_a_message), text(other, R.id.profile_message_action));
        assertEquals("Moscow", ((ItemInfo) other.findViewById(R.id.profile_city)).getText());
        assertEquals("25", ((ItemInfo) other.findViewById(R.id.profile_age)).getText());
        // Name, city and age are already set when the fragment is shown, but the target label
        // comes later, so only the target is awaited.
        waitFor(() -> "Communication".equals(((ItemInfo) other.findViewById(R.id.profile_target)).getText()));
        RecyclerView posts = other.findViewById(R.id.rvPostsProfile);
        waitFor(() -> posts.getAdapter().getItemCount() == 1);
    }

    @Test
    public void writesToThisUser() throws Exception {
        User bob = person("bob", "Bob", 25, 1, "Moscow", 2, "Music", 0);
        signUp("alice", "Alice");
        ProfileActivity profile = openProfile(bob.getUserId());
        profile.getSupportFragmentManager().findFragmentByTag("profile").getView()
                .findViewById(R.id.profile_message_action).performClick();
        // getNextStartedActivity takes the intent the click fired without launching the chat, so
        // its class and extras can be read.
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob.getUserId(), chat.getIntExtra("OWNER_ID", 0));
        // The profile passes the owner's id and TYPE 1; the push tests expect the same pair of
        // extras from a message notification.
        assertEquals(1, chat.getIntExtra("TYPE", 0));
    }

    @Test
    public void moderatorBlocksUnblocksAndPromotesOthersComplain() throws Exception {
        User bob = person("bob", "Bob", 25, 1, "Moscow", 2, "Music", 0);
        signUp("alice", "Alice");
        menu(openProfile(bob.getUserId()));
        // As an ordinary user, the first menu item files a complaint, and the profile read back
        // from the server then has status 1.
        chooseDialogItem(0);
        waitForToast(R.string.compline_success);
        assertEquals(1, status(bob));

        // a moderator (made on the stand-in) signs in again and sees the moderation menu
        server.setUserStatus("alice", 9);
        // signIn runs again so that the app's own user record, checked next, carries the new
        // status 9.
        signIn("alice");
        assertEquals(9, App.getInstance().getMy().getStatus());

        menu(openProfile(bob.getUserId()));
        chooseDialogItem(0);
        // For status 9 the first item toggles blocking. Status 1 becomes 2, and the blocked user's
        // login is then refused with HTTP 403.
        waitFor(() -> status(bob) == 2);
        assertEquals(403, login("bob").code());

        menu(openProfile(bob.getUserId()));
        chooseDialogItem(0);
        // Choosing the same item again turns status 2 back into 1, and login returns 200 again.
        waitFor(() -> status(bob) == 1);
        assertEquals(200, login("bob").code());

        menu(openProfile(bob.getUserId()));
        // The second item promotes the user, whose status becomes 9, the same value the signed-in
        // user was given.
        chooseDialogItem(1);
        waitFor(() -> status(bob) == 9);
    }

    @Test
    public void aModeratorsBlockTurnsTheSameProfilesMenuToUnblock() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        signUp("alice", "Alice");
        server.setUserStatus("alice", 9);
        signIn("alice");
        ProfileActivity profile = openProfile(bob.getUserId());
        menu(profile);
        // The item is chosen by its label rather than its position, so this test also pins the
        // English menu text.
        chooseDialogItem("Block user");
        waitForToast("Статус успешно изменен!");
        View progress = profile.getSupportFragmentManager().findFragmentByTag("profile").getView().findViewById(R.id.progressBar);
        // The menu is reopened only after the progress bar is gone, so the profile has reloaded
        // with the new status before its items are read.
        waitFor(() -> progress.getVisibility() == View.GONE);

        menu(profile);
        // This is the same activity, not a newly opened one, so the first item changing to unblock
        // shows that the screen updated in place.
        assertEquals("Unblock user", ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems().get(0).toString());
    }

    @Test
    public void editsOwnProfileWithItsRules() throws Exception {
        signUp("alice", "Alice");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View own = openOwnProfile(main.get()).getView();
        own.findViewById(R.id.profile_message_action).performClick();
        // The edit label on the own profile starts UserEditActivity for a result, and
        // startedForResult builds it from that exact intent.
        UserEditActivity edit = startedForResult(main.get(), UserEditActivity.class);

        ((EditText) edit.findViewById(R.id.user_edit_username)).setText("Alicia");
        type(edit, R.id.user_edit_think, "Thinking");
        type(edit, R.id.profile_about, "About me");
        type(edit, R.id.profile_dream, "A dream");
        type(edit, R.id.profile_music, "Jazz");
        type(edit, R.id.profile_age, "27");
        type(edit, R.id.profile_city, "Minsk");
        type(edit, R.id.profile_interests, "Music, Books");
        edit.findViewById(R.id.profile_sex).performClick();
        // The second entry of the sex dialog is picked, and it is saved as 2, as asserted below.
        chooseDialogItem(1);
        // The targets load from the server. Until they arrive the click opens nothing, so it is
        // repeated until a showing dialog lists four items.
        waitFor(() -> {
            edit.findViewById(R.id.profile_target).performClick();   // does nothing until the targets are loaded
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            return dialog.isShowing() && dialog.getItems().size() == 4;
        });
        // Item index 2 of the four targets is stored as 3, as the read-back below shows.
        chooseDialogItem(2);
        edit.findViewById(R.id.action_button).performClick();
        waitForToast(R.string.edituser_change_update);

        // The profile is read back from the server, not from the screen, so each assertion proves
        // that the field was actually sent.
        User saved = profile(App.getInstance().getMyId());
        assertEquals("Alicia", saved.getName());
        assertEquals("Thinking", saved.getThink());
        assertEquals("About me", saved.getAbout());
        assertEquals("A dream", saved.getDream());
        assertEquals("Jazz", saved.getFmusic());
        assertEquals(27, saved.getAge());
        assertEquals("Minsk", saved.getCity());
        assertEquals("Music, Books", saved.getInterestsS());
        assertEquals(2, saved.getSex());
        assertEquals(3, saved.getTarget());
        // Besides the server copy, the app's own user record also gets the new name.
        assertEquals("Alicia", App.getInstance().getMy().getName());
        // The own profile view shows the new name only after the main activity is paused and
        // resumed.
        main.pause().resume();
        assertEquals("Alicia", text(own, R.id.profile_name));

        // saving again changes nothing; an empty name is refused before anything is sent
        edit.findViewById(R.id.action_button).performClick();
        waitForToast(R.string.edit_user_no_changes);
        ((EditText) edit.findViewById(R.id.user_edit_username)).setText(" ");
        // A name made of a single space is refused as empty, and a toast reports it.
        edit.findViewById(R.id.action_button).performClick();
        assertEquals(App.getInstance().getString(R.string.profile_error_enter_name), latestToast());
        // The server copy still has the earlier name, so nothing was sent for the blank one.
        assertEquals("Alicia", profile(App.getInstance().getMyId()).getName());
    }

    @Test
    public void picksAvatarFromLibraryAndUploadsBanner() throws Exception {
        deviceGallery(1);
        signUp("alice", "Alice");
        // The editor is built directly, without the profile screen, because only its photo and
        // banner fields are tested here.
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();

        edit.findViewById(R.id.user_edit_photo).performClick();
        GalleryActivity gallery = startedForResult(edit, GalleryActivity.class);
        RecyclerView photos = gallery.findViewById(R.id.rvCreate);
        // The gallery list is awaited until it holds five rows, and the second row is then picked
        // from the library.
        waitFor(() -> photos.getAdapter().getItemCount() == 5);
        row(photos, 1).findViewById(R.id.item_photo_container).performClick();
        // pickedPhoto uses lastStarted, which the startedForResult call just above set to this
        // gallery's launching intent.
        String library = pickedPhoto(edit, gallery);
        // A library pick keeps the library's address as the photo; the banner below ends up with
        // an upload address instead.
        assertTrue(library.startsWith("http://service-api.example/library/"));

        edit.findViewById(R.id.profile_baner).performClick();
        GalleryActivity device = startedForResult(edit, GalleryActivity.class);
        RecyclerView rv = device.findViewById(R.id.rvCreate);
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        row(rv, 0).findViewById(R.id.item_photo_container).performClick();
        // Tapping the first row switches the same list to another source, which leaves two rows.
        assertEquals(2, rv.getAdapter().getItemCount());
        row(rv, 1).findViewById(R.id.item_photo_container).performClick();
        // The gallery finishes only after the chosen picture has been uploaded, so its finishing
        // is awaited before the result is read.
        waitFor(device::isFinishing);
        String uploaded = pickedPhoto(edit, device);
        assertTrue(uploaded.startsWith("http://photo-service.example/uploads/"));

        // Saving sends both addresses, and the server copy must match them exactly.
        edit.findViewById(R.id.action_button).performClick();
        waitForToast(R.string.edituser_change_update);
        User saved = profile(App.getInstance().getMyId());
        assertEquals(library, saved.getPhoto());
        assertEquals(uploaded, saved.getBanner());
    }

    @Test
    public void changesPasswordWithItsRules() throws Exception {
        signUp("alice", "Alice");
        UserSettingsActivity settings = openSettings();
        settings.findViewById(R.id.user_settings_password).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(UserChangePasswordActivity.class.getName(), intent.getComponent().getClassName());
        // The password screen is built from the intent the settings screen fired, so it receives
        // the same extras and shows the signed-in login.
        UserChangePasswordActivity change = Robolectric.buildActivity(UserChangePasswordActivity.class, intent).setup().get();
        assertEquals("alice", text(change.getWindow().getDecorView(), R.id.change_password_input_login));

        // An empty new password fails the minimum-length rule and a mismatch fails the match rule.
        // Both toasts are asserted at once, so neither of these checks waits for a reply.
        changePassword(change, "secret", "", "");
        assertEquals(change.getString(R.string.password_minimum_char), latestToast());
        changePassword(change, "secret", "fresh", "other");
        assertEquals(change.getString(R.string.auth_error_passwords_must_match), latestToast());
        changePassword(change, "wrong", "fresh", "fresh");
        // A wrong current password does reach the server, so its error toast is awaited.
        waitForToast("Wrong current password");
        // The failed change leaves "secret" valid; this is the default that the one-argument login
        // uses.
        assertEquals(200, login("alice").code());

        changePassword(change, "secret", "fresh", "fresh");
        waitForToast("Пароль успешно изменен");
        // After a real change, the old password gets 401 and the new one gets 200.
        assertEquals(401, login("alice").code());
        assertEquals(200, login("alice", "fresh").code());
    }

    @Test
    public void settingsEditAndLogOut() throws Exception {
        signUp("alice", "Alice");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment profile = openOwnProfile(main.get());
        // On the own profile, the same action_button that opens another user's menu opens the user
        // settings for a result.
        profile.getView().findViewById(R.id.action_button).performClick();
        UserSettingsActivity settings = startedForResult(main.get(), UserSettingsActivity.class);

        settings.findViewById(R.id.user_settings_edit).performClick();
        assertEquals(UserEditActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.user_settings_exit).performClick();
        // Exit at once finishes the settings with RESULT_OK, clears the own user and leaves an
        // empty token.
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertNull(App.getInstance().getMy());
        assertTrue(App.getInstance().getToken().isEmpty());

        main.pause().resume();
        // Resuming the main activity and draining the main looper lets it react to the sign-out:
        // the posts fragment is shown and the profile fragment is hidden.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("posts").isVisible());
        assertTrue(profile.isHidden());
        // signed out, the users screen has the online tab only
        selectDrawerItem(main.get(), R.id.navigation_users);
        waitFor(() -> main.get().getSupportFragmentManager().findFragmentByTag("usersOnline") != null);
        Fragment online = main.get().getSupportFragmentManager().findFragmentByTag("usersOnline");
        // The online fragment is laid out with the argument 20000 before its child fragments are
        // counted; running the pending transactions then settles the count at one.
        layout(online.getView(), 20000);
        online.getChildFragmentManager().executePendingTransactions();
        assertEquals(1, online.getChildFragmentManager().getFragments().size());
    }

    @Test
    public void opensTheAvatarFullScreen() throws Exception {
        User bob = person("bob", "Bob", 25, 1, "Moscow", 2, "Music", 0);
        // Takes the third entry of the library's "data" list, so the avatar is an address the
        // image screen can load.
        Photo photo = App.getLibraryApi().getLibrary(0, 0).execute().body().get("data").get(2);
        bob.setPhoto(photo.getPhoto_small());
        // The edit is sent with the user's own token before the viewer signs up, so the profile
        // opened next already has the photo.
        App.getApi().getEditUser(bob.getToken(), bob).execute();
        signUp("alice", "Alice");
        ProfileActivity profile = openProfile(bob.getUserId());
        profile.getSupportFragmentManager().findFragmentByTag("profile").getView().findViewById(R.id.profile_photo).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());
        // The small photo's address travels as the "ph" extra; in the image screen, tapping the
        // picture finishes it.
        assertEquals(photo.getPhoto_small(), intent.getStringExtra("ph"));

        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        image.findViewById(R.id.image).performClick();
        assertTrue(image.isFinishing());
    }

    @Test
    public void messageButtonStaysShownOnceLaidOut() throws Exception {
        User bob = person("bob", "Bob", 25, 1, "Moscow", 2, "Music", 0);
        signUp("alice", "Alice");
        ProfileActivity profile = openProfile(bob.getUserId());
        // The button is checked after the main looper is drained, so any later layout pass would
        // have hidden it by now.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View view = profile.getSupportFragmentManager().findFragmentByTag("profile").getView();
        assertTrue(view.findViewById(R.id.profile_message_action).isShown());
    }

    @Test
    public void noStoriesNoteHiddenWhenTheUserHasPosts() throws Exception {
        User bob = person("bob", "Bob", 25, 1, "Moscow", 2, "Music", 0);
        addPost(bob.getToken(), "Bob's story", 1, 1);
        signUp("alice", "Alice");
        View view = openProfile(bob.getUserId()).getSupportFragmentManager().findFragmentByTag("profile").getView();
        RecyclerView posts = view.findViewById(R.id.rvPostsProfile);
        waitFor(() -> posts.getAdapter().getItemCount() == 1);
        // After switching with profile_tab_tile, the list holding one post is shown and the
        // no-stories note stays hidden.
        view.findViewById(R.id.profile_tab_tile).performClick();
        assertTrue(posts.isShown());
        assertFalse(view.findViewById(R.id.no_comments_text1).isShown());
    }

    @Test
    public void noStoriesNoteShownWhenTheUserHasNoPosts() throws Exception {
        User bob = person("bob", "Bob", 25, 1, "Moscow", 2, "Music", 0);
        signUp("alice", "Alice");
        View view = openProfile(bob.getUserId()).getSupportFragmentManager().findFragmentByTag("profile").getView();
        // The note gets its text once loading has ended, so a non-empty text is awaited before the
        // tab is switched.
        waitFor(() -> text(view, R.id.no_comments_text1).length() > 0);
        view.findViewById(R.id.profile_tab_tile).performClick();
        assertTrue(view.findViewById(R.id.no_comments_text1).isShown());
    }

    @Test
    public void avatarPictureFillsTheScreen() throws Exception {
        // uploadPhoto supplies a real small-photo address for the "ph" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class).putExtra("ph", uploadPhoto().getPhoto_small());
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View screen = image.findViewById(android.R.id.content);
        View picture = image.findViewById(R.id.image);
        // After layout, the picture must match the content root in both width and height.
        assertEquals(screen.getWidth(), picture.getWidth());
        assertEquals(screen.getHeight(), picture.getHeight());
    }

    // ---- helpers ----

    /** Taps the avatar in the drawer header, which opens the own profile. */
    static Fragment openOwnProfile(MainActivity main) {
        // The click only queues the fragment change. Running the pending transactions and idling
        // the main looper make the "profile" fragment findable, with a view, before it is
        // returned.
        drawerHeader(main).findViewById(R.id.icon).performClick();
        android.support.v4.app.FragmentManager fm = main.getSupportFragmentManager();
        fm.executePendingTransactions();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return fm.findFragmentByTag("profile");
    }

    /** Opens the menu (the three dots) of a profile. */
    static void menu(ProfileActivity profile) {
        // On another user's profile action_button opens this menu, while on the own profile the
        // same id opens the user settings, as openSettings relies on.
        profile.getSupportFragmentManager().findFragmentByTag("profile").getView().findViewById(R.id.action_button).performClick();
    }

    /**
     * Builds a new MainActivity on every call and reaches the user settings through the own
     * profile's action button.
     */
    static UserSettingsActivity openSettings() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        openOwnProfile(main.get()).getView().findViewById(R.id.action_button).performClick();
        return startedForResult(main.get(), UserSettingsActivity.class);
    }

    /**
     * Holds the launching intent of the last activity built by startedForResult, and each such
     * call overwrites it. pickedPhoto passes it back so the editor gets the result of the request
     * it made.
     */
    static Intent lastStarted;

    /** Builds the activity the given one started last (for a result), checking its class. */
    static <T extends Activity> T startedForResult(Activity from, Class<T> type) {
        // Takes the next start-for-result queued by the activity, and fails if it targets another
        // class.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        lastStarted = next.intent;
        // The activity is built from that intent and set up here, instead of being launched by the
        // system.
        return Robolectric.buildActivity(type, next.intent).setup().get();
    }

    /** Hands the gallery's result back to the editor; returns the picked address. */
    static String pickedPhoto(UserEditActivity edit, GalleryActivity gallery) {
        // The gallery must already have finished with RESULT_OK; its result intent carries the
        // chosen Photo, serialized under "PHOTO".
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        Intent data = shadowOf(gallery).getResultIntent();
        // receiveResult feeds the result to the editor using the stored intent, so it arrives as
        // the answer to the editor's own request.
        shadowOf(edit).receiveResult(lastStarted, Activity.RESULT_OK, data);
        return ((Photo) data.getSerializableExtra("PHOTO")).getPhoto_small();
    }

    /**
     * Writes into the inner EditText of an ItemEditText; if the id names any other kind of view,
     * the cast fails.
     */
    static void type(Activity activity, int id, String text) {
        ((ItemEditText) activity.findViewById(id)).editText.setText(text);
    }

    static void changePassword(UserChangePasswordActivity change, String old, String fresh, String again) {
        ((EditText) change.findViewById(R.id.change_password_input_password_old)).setText(old);
        ((EditText) change.findViewById(R.id.change_password_input_password1)).setText(fresh);
        ((EditText) change.findViewById(R.id.change_password_input_password2)).setText(again);
        // All three fields are set before each save, so every call fully replaces the input of the
        // attempt before it.
        change.findViewById(R.id.change_password_save).performClick();
    }

    static retrofit2.Response<?> login(String login) throws Exception {
        // "secret" is the password the users have at the start of these tests, as the checks
        // before a change show.
        return login(login, "secret");
    }

    static retrofit2.Response<?> login(String login, String password) throws Exception {
        AddResponse body = new AddResponse();
        body.setLogin(login);
        body.setPassword(password);
        // The device id is derived from the login, so "bob" gives "device-bob".
        body.setDevice_id("device-" + login);
        // Returns the raw Retrofit response, so callers can compare HTTP codes such as 200, 401 or
        // 403.
        return App.getApi().getAuth(body).execute();
    }

    static User profile(int id) throws Exception {
        AddResponse body = new AddResponse();
        body.setId(id);
        // Asks with the signed-in token and "en" and returns the first user of the data list; if
        // the body is null, this throws.
        return App.getApi().getProfile(App.getInstance().getToken(), "en", body).execute().body().getData().get(0);
    }

    static int status(User user) throws Exception {
        // The status is always read fresh from the server, never from the passed object, whose
        // fields keep the values it was created with.
        return profile(user.getUserId()).getStatus();
    }
}
