package com.solritia.anonymnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solritia.anonymnetwork.model.Category;
import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.presentation.presenter.MainPresenter;
import com.solritia.anonymnetwork.presentation.presenter.post.CategoryPresenter;
import com.solritia.anonymnetwork.ui.activity.MainActivity;
import com.solritia.anonymnetwork.ui.activity.app.CountryActivity;
import com.solritia.anonymnetwork.ui.activity.message.AddDialogActivity;
import com.solritia.anonymnetwork.ui.activity.message.AddGroupActivity;
import com.solritia.anonymnetwork.ui.activity.message.ImageActivity;
import com.solritia.anonymnetwork.ui.activity.post.CommentsActivity;
import com.solritia.anonymnetwork.ui.activity.post.FilterCategoryActivity;
import com.solritia.anonymnetwork.ui.activity.users.UserEditActivity;
import com.solritia.anonymnetwork.ui.activity.users.UserSettingsActivity;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Parts the jobs rest on: the kept sign-in, the category table, Moxy's injection, the added screens. */
public class AppPartsTest extends AppTest {

    @Test
    public void signedInUserSurvivesARestart() throws Exception {
        User me = signUp("alice", "Alice");
        // what App.onCreate does for Realm, again, over the file on disk
        Realm.init(App.getInstance());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("anonym.realm").build());
        App.getInstance().migrationDb();

        User kept = App.getInstance().getMy();
        assertEquals(me.getUserId(), kept.getUserId());
        assertEquals(me.getToken(), kept.getToken());
        assertEquals("Alice", kept.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Alice", ((TextView) AuthTest.header(main).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void categoryChosenInTheFilterIsSavedAndReadBack() throws Exception {
        FilterCategoryActivity filter = Robolectric.buildActivity(FilterCategoryActivity.class,
                FilterCategoryActivity.getIntent(App.getInstance())).setup().get();
        RecyclerView list = filter.findViewById(R.id.rvCategory);
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        filter.findViewById(R.id.category_action_all_unselect).performClick();
        AuthTest.layout(list);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_category_background).performClick();
        filter.findViewById(R.id.category_action_save).performClick();

        CategoryPresenter presenter = new CategoryPresenter(1);
        List<Category> selected = presenter.getCategoryDbSelected();
        assertEquals(1, selected.size());
        assertEquals(list.getAdapter().getItemCount(), presenter.getCategoryDb().size());
        assertEquals(presenter.getCategoryDb().get(2).getCategoryId(), selected.get(0).getCategoryId());
    }

    @Test
    public void moxyInjectsTheScreensPresenter() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Field field = MainActivity.class.getDeclaredField("mMainPresenter");
        field.setAccessible(true);
        MainPresenter presenter = (MainPresenter) field.get(main);
        assertNotNull(presenter);
        assertTrue(presenter.getAttachedViews().contains(main));
    }

    @Test
    public void addedScreensOpenWithTheirLayout() throws Exception {
        User me = signUp("alice", "Alice");
        Post post = new Post();
        post.setType(1);
        post.setText("a post");
        post.setCategory(1);
        int postId = App.getApi().addPost(me.getToken(), "eng", 0, post).execute().body().getData().getId();
        App app = App.getInstance();

        Object[][] screens = {
                {new Intent(app, CountryActivity.class), R.id.rvCountry},
                {new Intent(app, UserEditActivity.class), R.id.action_button},
                {new Intent(app, UserSettingsActivity.class), R.id.user_settings_main},
                {CommentsActivity.getIntent(app, null, postId, 0, 0), R.id.comments_main},
                {new Intent(app, ImageActivity.class).putExtra("ph", "http://photo-service.example/library/1.png"), R.id.image},
                {new Intent(app, AddGroupActivity.class).putExtra("name", "Friends").putExtra("type", 2)
                        .putExtra("photo", "").putExtra("id", 0).putExtra("edit", 1), R.id.add_group_main},
                {new Intent(app, AddDialogActivity.class), R.id.add_dialog_main}};
        for (Object[] screen : screens) {
            Intent intent = (Intent) screen[0];
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            assertNotNull(type.getSimpleName(), activity.findViewById((Integer) screen[1]));
            assertFalse(type.getSimpleName(), activity.isFinishing());
        }
    }
}
