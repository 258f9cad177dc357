package com.solritia.anonymnetwork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solritia.anonymnetwork.adapter.PostAdapter;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Country;
import com.solritia.anonymnetwork.model.Attachment;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.model.groups.CreateGroupRequest;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.model.users.Request;
import com.solritia.anonymnetwork.ui.activity.MainActivity;
import com.solritia.anonymnetwork.ui.activity.app.CountryActivity;
import com.solritia.anonymnetwork.ui.activity.post.CreateActivity;
import com.solritia.anonymnetwork.ui.activity.users.ProfileActivity;
import com.solritia.anonymnetwork.ui.activity.users.UserNewActivity;
import com.solritia.anonymnetwork.utils.database.DBHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Base of the tests: the app under Robolectric against a fresh stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    protected static StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
        server.reset();
    }

    @After
    public void forgetSubscribers() throws Exception {
        // EventBus' default instance lives in a static field that outlives the test's activities
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Signs up through the app's own sign-up screen (UserNewActivity, TYPE 1) and returns the signed-in user. */
    public static User signUp(String login, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserNewActivity.class).putExtra("TYPE", 1);
        UserNewActivity reg = Robolectric.buildActivity(UserNewActivity.class, intent).setup().get();
        fillSignUpForm(reg, login, name);
        reg.findViewById(R.id.auth_signup).performClick();
        waitFor(reg::isFinishing);
        return App.getInstance().getMy();
    }

    /** Types the login, the name and the password "secret" (twice) into the sign-up form. */
    public static void fillSignUpForm(UserNewActivity form, String login, String name) {
        ((EditText) form.findViewById(R.id.auth_signup_login)).setText(login);
        ((EditText) form.findViewById(R.id.auth_signup_name)).setText(name);
        ((EditText) form.findViewById(R.id.auth_signup_password)).setText("secret");
        ((EditText) form.findViewById(R.id.auth_signup_password_confirm)).setText("secret");
    }

    /** Signs up as {@link #signUp} does, then waits until the app's socket is open. */
    public static User signUpAndWaitForSocket(String login, String name) throws Exception {
        User me = signUp(login, name);
        waitFor(() -> App.getInstance().isSocketConnected());
        return me;
    }

    /** Signs in with the password "secret" through the app's sign-in screen (UserNewActivity, TYPE 2). */
    public static User signIn(String login) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserNewActivity.class).putExtra("TYPE", 2);
        UserNewActivity auth = Robolectric.buildActivity(UserNewActivity.class, intent).setup().get();
        ((EditText) auth.findViewById(R.id.auth_signin_login)).setText(login);
        ((EditText) auth.findViewById(R.id.auth_signin_password)).setText("secret");
        auth.findViewById(R.id.auth_signin).performClick();
        waitFor(auth::isFinishing);
        return App.getInstance().getMy();
    }

    /** Another person's account (password "secret"), registered through the app's own Api; returns it with its token. */
    public static User registerOtherUser(String login, String name) throws Exception {
        AddResponse reg = new AddResponse();
        reg.setLogin(login);
        reg.setName(name);
        reg.setPassword("secret");
        reg.setDevice_id("device-" + login);
        return App.getApi().getReg(reg).execute().body().getData();
    }

    /** A post with the first library photo as its background, as the create screen makes it. */
    public static Post postWithLibraryPhoto(String text, int type, int category, String... tags) throws Exception {
        Photo photo = App.getLibraryApi().getLibrary(0, 0).execute().body().get("data").get(0);
        Attachment attachment = new Attachment();
        attachment.setType("photo");
        attachment.setPhoto(photo);
        Post post = new Post();
        post.setText(text);
        post.setType(type);
        post.setCategory(category);
        post.setOpen_comments(1);
        post.setAuthor_watch(1);
        post.setTags(new ArrayList<>(Arrays.asList(tags)));
        post.setAttachments(new ArrayList<>(Arrays.asList(attachment)));
        return post;
    }

    /** Publishes a post with the first library photo through the app's Api; returns its id. */
    public static int addPost(String token, String text, int type, int category, String... tags) throws Exception {
        return App.getApi().addPost(token, "en", 0, postWithLibraryPhoto(text, type, category, tags))
                .execute().body().getData().getId();
    }

    /** Comments on a post through the app's Api; returns the comment's id. */
    public static int addComment(String token, int postId, String text) throws Exception {
        AddResponse body = new AddResponse();
        body.setPost_id(postId);
        body.setText(text);
        return App.getApi().addComment(token, 0, body).execute().body().getData().getId();
    }

    /** Sends a message through the app's Api (type 1: to a user, 2: to a chat); returns the HTTP status. */
    public static int sendMessageStatus(User from, int ownerId, int type, String text, Attachment... attachments)
            throws Exception {
        Request request = new Request();
        request.setOwner_id(ownerId);
        request.setType(type);
        request.setRandom_id((int) (System.nanoTime() & 0xffffff));
        request.setText(text);
        request.setAttachments(new LinkedList<>(Arrays.asList(attachments)));
        return App.getApi().sendMessage(from.getToken(), "en", 0, request).execute().code();
    }

    /** Sends a message through the app's Api, which must take it (201). */
    public static void sendMessage(User from, int ownerId, int type, String text, Attachment... attachments)
            throws Exception {
        assertEquals(201, sendMessageStatus(from, ownerId, type, text, attachments));
    }

    /** Blocks a user's dialog through the app's Api, as the user's other device would. */
    public static void blockDialog(String token, int userId) throws Exception {
        Request request = new Request();
        request.setUser_id(userId);
        App.getApi().blockDialog(token, request).execute();
    }

    /** A small PNG picture on disk. */
    public static File imageFile() throws Exception {
        File file = File.createTempFile("picture", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** A picture uploaded through the app's PhotoApi. */
    public static Photo uploadPhoto() throws Exception {
        File file = imageFile();
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        return App.getPhotoApi().uploadFile(part, "history").execute().body();
    }

    /** In the create screen opened for a group: a text post (type 2) with the first library background, no category step. */
    public static void writeTextPostInAGroup(CreateActivity create, String text) throws Exception {
        create.findViewById(R.id.type2).performClick();
        ((EditText) create.findViewById(R.id.create_text_input)).setText(text);
        create.findViewById(R.id.arrowRight).performClick();
        RecyclerView grid = create.findViewById(R.id.rvCreate);
        waitFor(() -> grid.getAdapter().getItemCount() > 1);
        row(grid, 1).findViewById(R.id.item_photo_container).performClick();
        create.findViewById(R.id.arrowRight).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_options_create_save).performClick();
    }

    /** The device's media store holds that many pictures, and the app may read them. */
    public static void deviceGallery(int pictures) throws Exception {
        DevicePhotos.paths.clear();
        for (int i = 0; i < pictures; i++) DevicePhotos.paths.add(imageFile().getAbsolutePath());
        Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** MediaStore's images as the device has them: picture files in the "Camera" folder. */
    public static class DevicePhotos extends ContentProvider {
        static final ArrayList<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            for (String path : paths) cursor.addRow(new Object[]{path, "Camera"});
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

    /** A profile opened by user id only, as a link from elsewhere does; waits for it to load. */
    public static ProfileActivity openProfile(int userId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("USER_ID", userId);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        waitFor(() -> profile.getSupportFragmentManager().findFragmentByTag("profile") != null
                && profile.getSupportFragmentManager().findFragmentByTag("profile").getView() != null);
        return profile;
    }

    /** A group made through the app's ApiGroup by the holder of the token (public or private, with a photo and tags). */
    public static Group newGroup(String token, String title, int category, int privacy, String... tags) throws Exception {
        CreateGroupRequest request = new CreateGroupRequest();
        request.setTitle(title);
        request.setDescription("About " + title);
        request.setCategory(category);
        request.setPrivate_group(privacy);
        request.setShow_users(1);
        request.setPhoto(uploadPhoto().getStartMediumPhoto());
        request.setTags(new ArrayList<>(Arrays.asList(tags)));
        return App.getmApiGroup().create(token, request).execute().body().getData();
    }

    /** The intent offered through the system chooser. */
    public static Intent offeredThroughChooser(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The user picks the country at `position` in the CountryActivity that `from` started; it goes back to `from`. */
    public static Country pickCountry(Activity from, int position) throws Exception {
        ShadowActivity.IntentForResult pick = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(CountryActivity.class.getName(), pick.intent.getComponent().getClassName());
        CountryActivity countries = Robolectric.buildActivity(CountryActivity.class, pick.intent).setup().get();
        RecyclerView list = countries.findViewById(R.id.rvCountry);
        waitFor(() -> list.getAdapter().getItemCount() > position);
        row(list, position).performClick();
        Intent data = shadowOf(countries).getResultIntent();
        shadowOf(from).receiveResult(pick.intent, Activity.RESULT_OK, data);
        return (Country) data.getSerializableExtra("country");
    }

    /** Texts of the posts the list shows (the "rate us" card left out). */
    public static List<String> postTexts(RecyclerView rv) {
        PostAdapter adapter = (PostAdapter) rv.getAdapter();
        List<String> out = new ArrayList<>();
        if (adapter == null) return out;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getType() != 99) out.add(adapter.getItem(i).getText());
        }
        return out;
    }

    /** Taps an item of the drawer's menu. */
    public static void selectDrawerItem(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drawer's header (avatar, name, bell, day/night switch). */
    public static View drawerHeader(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    /** Lays the view out 720 px wide and `height` px high. */
    public static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, height);
    }

    /** Row `position` of a list, laid out as on screen; null when the list has no such row. */
    public static View row(RecyclerView list, int position) {
        int width = list.getLayoutManager().canScrollHorizontally() ? 20000 : 1080;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, width, Math.max(list.getMeasuredHeight(), 1));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The user taps item `index` of the latest list dialog. */
    public static void chooseDialogItem(int index) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        row(dialog.getRecyclerView(), index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user taps the item with this text in the latest list dialog. */
    public static void chooseDialogItem(String item) {
        int index = ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems().indexOf(item);
        if (index < 0) throw new AssertionError("no dialog item " + item);
        chooseDialogItem(index);
    }

    /** The text of the TextView `id` under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper until the latest toast shows the text. */
    public static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void waitForToast(int stringId) throws Exception {
        waitForToast(App.getInstance().getString(stringId));
    }

    /** The first column of the first row that the query finds in the app's SQLite database, or null. */
    public static String stored(String sql, Object... args) {
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) values[i] = String.valueOf(args[i]);
        try (Cursor c = new DBHelper(App.getInstance()).getReadableDatabase().rawQuery(sql, values)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** A field that the object's class declares, e.g. a screen's own presenter for a feature that no control reaches. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /**
     * Runs the main looper until the condition holds (network answers arrive on other threads); a condition that
     * throws, e.g. on a row not shown yet, doesn't hold yet.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (RuntimeException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 20 s");
            }
            Thread.sleep(20);
        }
    }
}
