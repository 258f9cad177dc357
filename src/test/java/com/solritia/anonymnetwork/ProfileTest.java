package com.solritia.anonymnetwork;

import static com.solritia.anonymnetwork.UsersTest.layout;
import static com.solritia.anonymnetwork.UsersTest.person;
import static com.solritia.anonymnetwork.UsersTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Attachment;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.ui.activity.MainActivity;
import com.solritia.anonymnetwork.ui.activity.message.ImageActivity;
import com.solritia.anonymnetwork.ui.activity.message.MessageActivity;
import com.solritia.anonymnetwork.ui.activity.users.GalleryActivity;
import com.solritia.anonymnetwork.ui.activity.users.ProfileActivity;
import com.solritia.anonymnetwork.ui.activity.users.UserChangePasswordActivity;
import com.solritia.anonymnetwork.ui.activity.users.UserEditActivity;
import com.solritia.anonymnetwork.ui.activity.users.UserNewActivity;
import com.solritia.anonymnetwork.ui.activity.users.UserSettingsActivity;
import com.solritia.anonymnetwork.utils.view.ItemEditText;
import com.solritia.anonymnetwork.utils.view.ItemInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 36-43: profiles with their posts, messaging and moderating from a profile, editing the own profile,
 *  the photo gallery, the password, profile settings and logout, the full-screen avatar. */
public class ProfileTest extends AppTest {

    @Test
    public void showsOwnAndAnothersProfileWithPosts() throws Exception {
        User bob = person("bob", "Bob", 25, 1, "Moscow", 2, "Music", 0);
        addPost(bob.getToken(), "Bob's story");
        User alice = signUp("alice", "Alice");
        addPost(alice.getToken(), "Alice's story");
        addPost(alice.getToken(), "Alice's other story");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        View own = openOwnProfile(main.get()).getView();
        assertEquals("Alice", text(own, R.id.profile_name));
        assertEquals(App.getInstance().getString(R.string.edit), text(own, R.id.profile_message_action));
        RecyclerView ownPosts = own.findViewById(R.id.rvPostsProfile);
        waitFor(() -> ownPosts.getAdapter().getItemCount() == 2);

        // another user's profile opened by id only is loaded from the server
        View other = openProfile(bob.getUserId()).getSupportFragmentManager().findFragmentByTag("profile").getView();
        assertEquals("Bob", text(other, R.id.profile_name));
        assertEquals(App.getInstance().getString(R.string.write_a_message), text(other, R.id.profile_message_action));
        assertEquals("Moscow", ((ItemInfo) other.findViewById(R.id.profile_city)).getText());
        assertEquals("25", ((ItemInfo) other.findViewById(R.id.profile_age)).getText());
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
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob.getUserId(), chat.getIntExtra("OWNER_ID", 0));
        assertEquals(1, chat.getIntExtra("TYPE", 0));
    }

    @Test
    public void moderatorBlocksUnblocksAndPromotesOthersComplain() throws Exception {
        User bob = person("bob", "Bob", 25, 1, "Moscow", 2, "Music", 0);
        signUp("alice", "Alice");
        menu(openProfile(bob.getUserId()));
        pick(0);
        waitFor(() -> App.getInstance().getString(R.string.compline_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, status(bob));

        // a moderator (made on the stand-in) signs in again and sees the moderation menu
        server.setUserStatus("alice", 9);
        signIn("alice");
        assertEquals(9, App.getInstance().getMy().getStatus());

        menu(openProfile(bob.getUserId()));
        pick(0);
        waitFor(() -> status(bob) == 2);
        assertEquals(403, login("bob").code());

        menu(openProfile(bob.getUserId()));
        pick(0);
        waitFor(() -> status(bob) == 1);
        assertEquals(200, login("bob").code());

        menu(openProfile(bob.getUserId()));
        pick(1);
        waitFor(() -> status(bob) == 9);
    }

    @Test
    public void editsOwnProfileWithItsRules() throws Exception {
        signUp("alice", "Alice");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View own = openOwnProfile(main.get()).getView();
        own.findViewById(R.id.profile_message_action).performClick();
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
        pick(1);
        waitFor(() -> {
            edit.findViewById(R.id.profile_target).performClick();   // does nothing until the targets are loaded
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            return dialog.isShowing() && dialog.getItems().size() == 4;
        });
        pick(2);
        edit.findViewById(R.id.action_button).performClick();
        waitFor(() -> App.getInstance().getString(R.string.edituser_change_update).equals(ShadowToast.getTextOfLatestToast()));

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
        assertEquals("Alicia", App.getInstance().getMy().getName());
        main.pause().resume();
        assertEquals("Alicia", text(own, R.id.profile_name));

        // saving again changes nothing; an empty name is refused before anything is sent
        edit.findViewById(R.id.action_button).performClick();
        waitFor(() -> App.getInstance().getString(R.string.edit_user_no_changes).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) edit.findViewById(R.id.user_edit_username)).setText(" ");
        edit.findViewById(R.id.action_button).performClick();
        assertEquals(App.getInstance().getString(R.string.profile_error_enter_name), ShadowToast.getTextOfLatestToast());
        assertEquals("Alicia", profile(App.getInstance().getMyId()).getName());
    }

    @Test
    public void picksAvatarFromLibraryAndUploadsBanner() throws Exception {
        File file = File.createTempFile("banner", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        DevicePhotos.path = file.getAbsolutePath();
        Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        signUp("alice", "Alice");
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();

        edit.findViewById(R.id.user_edit_photo).performClick();
        GalleryActivity gallery = startedForResult(edit, GalleryActivity.class);
        RecyclerView photos = gallery.findViewById(R.id.rvCreate);
        waitFor(() -> photos.getAdapter().getItemCount() == 5);
        layout(photos);
        photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_photo_container).performClick();
        String library = pickedPhoto(edit, gallery);
        assertTrue(library.startsWith("http://service-api.example/library/"));

        edit.findViewById(R.id.profile_baner).performClick();
        GalleryActivity device = startedForResult(edit, GalleryActivity.class);
        RecyclerView rv = device.findViewById(R.id.rvCreate);
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        layout(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_photo_container).performClick();
        assertEquals(2, rv.getAdapter().getItemCount());
        layout(rv);
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_photo_container).performClick();
        waitFor(device::isFinishing);
        String uploaded = pickedPhoto(edit, device);
        assertTrue(uploaded.startsWith("http://photo-service.example/uploads/"));

        edit.findViewById(R.id.action_button).performClick();
        waitFor(() -> App.getInstance().getString(R.string.edituser_change_update).equals(ShadowToast.getTextOfLatestToast()));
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
        UserChangePasswordActivity change = Robolectric.buildActivity(UserChangePasswordActivity.class, intent).setup().get();
        assertEquals("alice", text(change.getWindow().getDecorView(), R.id.change_password_input_login));

        changePassword(change, "secret", "", "");
        assertEquals(change.getString(R.string.password_minimum_char), ShadowToast.getTextOfLatestToast());
        changePassword(change, "secret", "fresh", "other");
        assertEquals(change.getString(R.string.auth_error_passwords_must_match), ShadowToast.getTextOfLatestToast());
        changePassword(change, "wrong", "fresh", "fresh");
        waitFor(() -> "Wrong current password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(200, login("alice").code());

        changePassword(change, "secret", "fresh", "fresh");
        waitFor(() -> "Пароль успешно изменен".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(401, login("alice").code());
        assertEquals(200, login("alice", "fresh").code());
    }

    @Test
    public void settingsEditAndLogOut() throws Exception {
        signUp("alice", "Alice");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment profile = openOwnProfile(main.get());
        profile.getView().findViewById(R.id.action_button).performClick();
        UserSettingsActivity settings = startedForResult(main.get(), UserSettingsActivity.class);

        settings.findViewById(R.id.user_settings_edit).performClick();
        assertEquals(UserEditActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.user_settings_exit).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertNull(App.getInstance().getMy());
        assertTrue(App.getInstance().getToken().isEmpty());

        main.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("posts").isVisible());
        assertTrue(profile.isHidden());
        // signed out, the users screen has the online tab only
        ((NavigationView) main.get().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.navigation_users, 0);
        waitFor(() -> main.get().getSupportFragmentManager().findFragmentByTag("usersOnline") != null);
        Fragment online = main.get().getSupportFragmentManager().findFragmentByTag("usersOnline");
        layout(online.getView());
        online.getChildFragmentManager().executePendingTransactions();
        assertEquals(1, online.getChildFragmentManager().getFragments().size());
    }

    @Test
    public void opensTheAvatarFullScreen() throws Exception {
        User bob = person("bob", "Bob", 25, 1, "Moscow", 2, "Music", 0);
        Photo photo = App.getLibraryApi().getLibrary(0, 0).execute().body().get("data").get(2);
        bob.setPhoto(photo.getPhoto_small());
        App.getApi().getEditUser(bob.getToken(), bob).execute();
        signUp("alice", "Alice");
        ProfileActivity profile = openProfile(bob.getUserId());
        profile.getSupportFragmentManager().findFragmentByTag("profile").getView().findViewById(R.id.profile_photo).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(photo.getPhoto_small(), intent.getStringExtra("ph"));

        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        image.findViewById(R.id.image).performClick();
        assertTrue(image.isFinishing());
    }

    // ---- helpers ----

    /** MediaStore's images as the device has them: one picture file. */
    public static class DevicePhotos extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            cursor.addRow(new Object[]{path, "Camera"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static void addPost(String token, String text) throws Exception {
        Post post = new Post();
        post.setText(text);
        post.setType(1);
        post.setCategory(1);
        post.setOpen_comments(1);
        post.setAuthor_watch(1);
        Attachment attachment = new Attachment();
        attachment.setType("photo");
        attachment.setPhoto(App.getLibraryApi().getLibrary(0, 0).execute().body().get("data").get(0));
        post.setAttachments(new ArrayList<>(Arrays.asList(attachment)));
        App.getApi().addPost(token, "en", 0, post).execute();
    }

    /** Taps the avatar in the drawer header, which opens the own profile. */
    static Fragment openOwnProfile(MainActivity main) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.icon).performClick();
        android.support.v4.app.FragmentManager fm = main.getSupportFragmentManager();
        fm.executePendingTransactions();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return fm.findFragmentByTag("profile");
    }

    /** A profile opened by user id only, as a link from elsewhere does; waits for it to load. */
    static ProfileActivity openProfile(int userId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("USER_ID", userId);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        waitFor(() -> profile.getSupportFragmentManager().findFragmentByTag("profile") != null
                && profile.getSupportFragmentManager().findFragmentByTag("profile").getView() != null);
        return profile;
    }

    /** Opens the menu (the three dots) of a profile. */
    static void menu(ProfileActivity profile) {
        profile.getSupportFragmentManager().findFragmentByTag("profile").getView().findViewById(R.id.action_button).performClick();
    }

    static UserSettingsActivity openSettings() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        openOwnProfile(main.get()).getView().findViewById(R.id.action_button).performClick();
        return startedForResult(main.get(), UserSettingsActivity.class);
    }

    static Intent lastStarted;

    /** Builds the activity the given one started last (for a result), checking its class. */
    static <T extends Activity> T startedForResult(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        lastStarted = next.intent;
        return Robolectric.buildActivity(type, next.intent).setup().get();
    }

    /** Hands the gallery's result back to the editor; returns the picked address. */
    static String pickedPhoto(UserEditActivity edit, GalleryActivity gallery) {
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        Intent data = shadowOf(gallery).getResultIntent();
        shadowOf(edit).receiveResult(lastStarted, Activity.RESULT_OK, data);
        return ((Photo) data.getSerializableExtra("PHOTO")).getPhoto_small();
    }

    static void type(Activity activity, int id, String text) {
        ((ItemEditText) activity.findViewById(id)).editText.setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void changePassword(UserChangePasswordActivity change, String old, String fresh, String again) {
        ((EditText) change.findViewById(R.id.change_password_input_password_old)).setText(old);
        ((EditText) change.findViewById(R.id.change_password_input_password1)).setText(fresh);
        ((EditText) change.findViewById(R.id.change_password_input_password2)).setText(again);
        change.findViewById(R.id.change_password_save).performClick();
    }

    /** Signs in through the app's sign-in screen. */
    static void signIn(String login) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserNewActivity.class).putExtra("TYPE", 2);
        UserNewActivity reg = Robolectric.buildActivity(UserNewActivity.class, intent).setup().get();
        reg.findViewById(R.id.already_container).performClick();
        ((EditText) reg.findViewById(R.id.auth_signin_login)).setText(login);
        ((EditText) reg.findViewById(R.id.auth_signin_password)).setText("secret");
        reg.findViewById(R.id.auth_signin).performClick();
        waitFor(reg::isFinishing);
    }

    static retrofit2.Response<?> login(String login) throws Exception {
        return login(login, "secret");
    }

    static retrofit2.Response<?> login(String login, String password) throws Exception {
        AddResponse body = new AddResponse();
        body.setLogin(login);
        body.setPassword(password);
        body.setDevice_id("device-" + login);
        return App.getApi().getAuth(body).execute();
    }

    static User profile(int id) throws Exception {
        AddResponse body = new AddResponse();
        body.setId(id);
        return App.getApi().getProfile(App.getInstance().getToken(), "en", body).execute().body().getData().get(0);
    }

    static int status(User user) throws Exception {
        return profile(user.getUserId()).getStatus();
    }
}
