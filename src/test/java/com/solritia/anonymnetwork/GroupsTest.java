/*
 * Robolectric tests for the group lists reached from the main drawer, the single-category screen,
 * group search, and the create and edit form. openGroups starts MainActivity and picks the groups
 * drawer item. It then waits until the fragment tagged groups and the pager's category tab have
 * views, and stores the activity in main for the helpers that read what it started. Each screen
 * that gets launched is checked through its recorded intent and then built from it, with
 * receiveResult where it was started for a result. The third newGroup argument is the category: 2
 * is Music, 3 is Games and 4 is Study, as the shelves and category screens show.
 */
package com.solritia.anonymnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.solritia.anonymnetwork.adapter.groups.GroupAdapter;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.ui.activity.MainActivity;
import com.solritia.anonymnetwork.ui.activity.groups.CategoryGroupActivity;
import com.solritia.anonymnetwork.ui.activity.groups.CreateGroupActivity;
import com.solritia.anonymnetwork.ui.activity.groups.GroupDetailActivity;
import com.solritia.anonymnetwork.ui.activity.groups.GroupsActivity;
import com.solritia.anonymnetwork.ui.activity.groups.SearchGroupsActivity;
import com.solritia.anonymnetwork.utils.view.ItemInfo;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The group store, top / my / category lists, the category tab and picker, search, create and edit. */
public class GroupsTest extends GroupTestBase {

    /**
     * Set by openGroups, and read by openGroupsActivity and by the search and create tests for the
     * intents it started, so openGroups has to run first.
     */
    private MainActivity main;

    /** The user opens "Groups" from the drawer; returns the tab page's pager. */
    private ViewPager openGroups() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectDrawerItem(main, R.id.navigation_groups);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("groups") != null
                && main.getSupportFragmentManager().findFragmentByTag("groups").getView() != null);
        ViewPager pager = main.getSupportFragmentManager().findFragmentByTag("groups").getView().findViewById(R.id.viewpager);
        // Tests read tabs 0 to 3, so the wait is for the view of tab 3, the category tab.
        waitFor(() -> tab(pager, 3).getView() != null);
        return pager;
    }

    private static Fragment tab(ViewPager pager, int i) {
        // The fragment whose view the tests read is taken from the adapter's getItem.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    private static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    /** The group titles on a store shelf. */
    private static java.util.List<String> shelf(View row) {
        // Titles are read from the GroupAdapter's items instead of from row views, so cards that
        // are not laid out still count.
        RecyclerView groups = list(row, R.id.rvGroups);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < count(groups); i++) out.add(((GroupAdapter) groups.getAdapter()).getItem(i).getTitle());
        return out;
    }

    private GroupsActivity openGroupsActivity(int category) throws Exception {
        // The CATEGORY extra is read with 0 as the default when it is missing, and is checked
        // before GroupsActivity is built from the intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(category, next.getIntExtra("CATEGORY", 0));
        return Robolectric.buildActivity(GroupsActivity.class, next).setup().get();
    }

    @Test
    public void storeShowsRecommendedAndCategoryShelvesAndSeeAllOpensTheCategory() throws Exception {
        User me = signUp("alice", "Alice");
        // Alice owns two groups, chess in Games (3) and jazz in Music (2).
        newGroup(me.getToken(), "Chess club", 3, 0, "chess");
        newGroup(me.getToken(), "Jazz fans", 2, 0, "jazz");
        ViewPager pager = openGroups();

        RecyclerView store = list(tab(pager, 0).getView(), R.id.rvStore);
        // There are three shelves: recommendations, then one for each category that has a group,
        // with Music before Games.
        waitFor(() -> count(store) == 3);
        assertEquals(Arrays.asList("Рекомендации", "Music", "Games"), texts(store, R.id.item_store_groups_title));
        // The recommendations shelf holds both groups with jazz first, and each category shelf
        // holds only its own group.
        assertEquals(Arrays.asList("Jazz fans", "Chess club"), shelf(row(store, 0)));
        assertEquals(Arrays.asList("Jazz fans"), shelf(row(store, 1)));
        // a shelf shows its cards side by side
        assertEquals(2, list(row(store, 0), R.id.rvGroups).getChildCount());

        // See all on the Games shelf opens GroupsActivity with CATEGORY 3, which lists Chess club
        // with its category name.
        row(store, 2).findViewById(R.id.item_store_groups_action).performClick();
        GroupsActivity games = openGroupsActivity(3);
        RecyclerView groups = list(games.findViewById(R.id.fragment), R.id.rvGroups);
        waitFor(() -> count(groups) == 1);
        assertEquals(Arrays.asList("Chess club"), texts(groups, R.id.item_group_title));
        assertEquals("Games", text(row(groups, 0), R.id.item_group_category));

        // Tapping the card opens GroupDetailActivity with the Group under the GROUP extra.
        row(groups, 0).performClick();
        Intent detail = shadowOf(games).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Chess club", ((Group) detail.getSerializableExtra("GROUP")).getTitle());
    }

    @Test
    public void topGroupsAreTheBiggestAndMyGroupsOnlyMine() throws Exception {
        // Carol's join gives Big band a second member, making it the largest of the three groups,
        // and Alice owns only Tiny club.
        User bob = registerOtherUser("bob", "bob");
        User carol = registerOtherUser("carol", "carol");
        Group big = newGroup(bob.getToken(), "Big band", 2, 0);
        join(carol.getToken(), big);
        newGroup(bob.getToken(), "Quiet corner", 4, 0);
        User me = signUp("alice", "Alice");
        newGroup(me.getToken(), "Tiny club", 1, 0);
        ViewPager pager = openGroups();

        // Tab 1 lists all three groups with the largest first, and tab 2 lists only Alice's group.
        RecyclerView top = list(tab(pager, 1).getView(), R.id.rvGroups);
        waitFor(() -> count(top) == 3);
        assertEquals("Big band", texts(top, R.id.item_group_title).get(0));

        RecyclerView mine = list(tab(pager, 2).getView(), R.id.rvGroups);
        waitFor(() -> count(mine) == 1);
        assertEquals(Arrays.asList("Tiny club"), texts(mine, R.id.item_group_title));
    }

    @Test
    public void categoryTabListsCategoriesAndOpensOne() throws Exception {
        // Tab 3 lists the four categories in a fixed order; row 3 is Study, which opens with
        // CATEGORY 4.
        User me = signUp("alice", "Alice");
        newGroup(me.getToken(), "Jazz fans", 2, 0);
        ViewPager pager = openGroups();

        RecyclerView categories = list(tab(pager, 3).getView(), R.id.rvCategory);
        waitFor(() -> count(categories) == 4);
        assertEquals(Arrays.asList("Hobbies", "Music", "Games", "Study"), texts(categories, R.id.item_group_category_title));

        // a category with no group (the only one is in Music) says so
        row(categories, 3).findViewById(R.id.item_group_category).performClick();
        GroupsActivity study = openGroupsActivity(4);
        // The wait is on the progress bar, not on a row count, because zero rows is also what
        // shows before loading.
        waitFor(() -> study.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(0, count(list(study.findViewById(R.id.fragment), R.id.rvGroups)));
        assertEquals(View.VISIBLE, study.findViewById(R.id.groups_no_element).getVisibility());
    }

    @Test
    public void aCategorysGroupsShowOnceAfterTheScreenTurns() throws Exception {
        User me = signUp("alice", "Alice");
        newGroup(me.getToken(), "Jazz fans", 2, 0);
        // Category 2 is opened directly and the activity is then recreated, as on a screen turn.
        // The container must then hold one child with one group row, with no second copy of the
        // list.
        ActivityController<GroupsActivity> screen = Robolectric.buildActivity(GroupsActivity.class,
                GroupsActivity.getIntent(RuntimeEnvironment.getApplication(), 2)).setup();
        screen.recreate();
        ViewGroup container = screen.get().findViewById(R.id.fragment);
        waitFor(() -> count(list(container, R.id.rvGroups)) == 1);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void searchFindsGroupsByTitleOrTags() throws Exception {
        // Chess club carries the tags chess and games, and Jazz fans only the tag music, so
        // searching jazz matches by title and #games by tag.
        User me = signUp("alice", "Alice");
        newGroup(me.getToken(), "Chess club", 3, 0, "chess", "games");
        newGroup(me.getToken(), "Jazz fans", 2, 0, "music");
        ViewPager pager = openGroups();
        // The groups fragment's action button starts SearchGroupsActivity.
        main.getSupportFragmentManager().findFragmentByTag("groups").getView().findViewById(R.id.actionButton).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchGroupsActivity.class.getName(), next.getComponent().getClassName());
        SearchGroupsActivity search = Robolectric.buildActivity(SearchGroupsActivity.class, next).setup().get();
        EditText field = search.findViewById(R.id.search);
        RecyclerView found = search.findViewById(R.id.rvGroups);

        field.setText("jazz");
        waitFor(() -> count(found) == 1);
        assertEquals(Arrays.asList("Jazz fans"), texts(found, R.id.item_group_title));

        field.setText("#games");
        // Each new text replaces the earlier results, so the wait checks both the count and the
        // single title.
        waitFor(() -> count(found) == 1 && texts(found, R.id.item_group_title).equals(Arrays.asList("Chess club")));

        field.setText("#opera");
        // A tag that no group has gives zero rows and the empty view.
        waitFor(() -> count(found) == 0 && search.findViewById(R.id.groups_no_element).getVisibility() == View.VISIBLE);
    }

    @Test
    public void searchLoadsTheNextPageAtTheBottomAndANewQueryStartsOver() throws Exception {
        User me = signUp("alice", "Alice");
        // There are 101 chess titles, one more than the first result page holds, as the wait for
        // 100 rows shows; the jazz group does not match chess.
        for (int i = 1; i <= 101; i++) newGroup(me.getToken(), "Chess club " + i, 3, 0);
        newGroup(me.getToken(), "Jazz fans", 2, 0, "music");
        SearchGroupsActivity search = Robolectric.buildActivity(SearchGroupsActivity.class).setup().get();
        EditText field = search.findViewById(R.id.search);
        RecyclerView found = search.findViewById(R.id.rvGroups);
        field.setText("chess");
        waitFor(() -> count(found) == 100);

        // a page holds 100 groups: scrolling to the bottom brings the 101st
        waitFor(() -> {
            ((NestedScrollView) search.findViewById(R.id.nestedScrollView)).scrollBy(0, 100000);
            // The scroll sits inside the waited condition, so it repeats until the 101st row
            // arrives.
            return count(found) == 101;
        });
        // A new query replaces the 101 rows with its single match instead of adding to them.
        field.setText("jazz");
        waitFor(() -> count(found) == 1);
    }

    @Test
    public void createAPrivateGroupThenEditIt() throws Exception {
        // The fab starts CreateGroupActivity for a result, and the test builds the form from the
        // recorded intent.
        signUp("alice", "Alice");
        ViewPager pager = openGroups();
        main.getSupportFragmentManager().findFragmentByTag("groups").getView().findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult start = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CreateGroupActivity.class.getName(), start.intent.getComponent().getClassName());
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class, start.intent).setup().get();
        View save = create.findViewById(R.id.action_button);

        // what the form asks for, in order
        save.performClick();
        // Each save with a field left empty shows a toast about the first empty field in order:
        // title, description, category, then photo. The test fills the fields one at a time to
        // step through that order.
        assertEquals("Слишком короткое название группы", latestToast());
        ((EditText) create.findViewById(R.id.group_title)).setText("Chess club");
        save.performClick();
        assertEquals("Введите описание группы", latestToast());
        ((EditText) create.findViewById(R.id.group_description)).setText("We play chess");
        save.performClick();
        assertEquals("Выберите категорию группы", latestToast());

        // the category picker
        create.findViewById(R.id.group_category).performClick();
        // The category field starts CategoryGroupActivity for a result; row 2 is Games, and the
        // picker's own result code and intent are passed back to the form.
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(CategoryGroupActivity.class.getName(), pick.intent.getComponent().getClassName());
        CategoryGroupActivity picker = Robolectric.buildActivity(CategoryGroupActivity.class, pick.intent).setup().get();
        RecyclerView categories = picker.findViewById(R.id.rvCategory);
        waitFor(() -> count(categories) == 4);
        row(categories, 2).findViewById(R.id.item_group_category).performClick();
        waitFor(picker::isFinishing);
        shadowOf(create).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Games", text(create, R.id.group_category_select_text));
        save.performClick();
        // With the category set, the photo is the next missing field.
        assertEquals("Выберите фото группы", latestToast());

        // The avatar and the banner each get a picture through pickImage, which answers the
        // request the click just started.
        create.findViewById(R.id.group_avatar_container).performClick();
        pickImage(create);
        create.findViewById(R.id.group_banner).performClick();
        pickImage(create);
        // Item 1 of the privacy dialog makes the group private, and item 0 of the
        // member-visibility dialog is the choice whose label the edit form shows later.
        create.findViewById(R.id.group_private).performClick();
        chooseDialogItem(1);
        assertEquals("Закрытая группа", text(create, R.id.group_private_select_text));
        create.findViewById(R.id.group_show_users).performClick();
        chooseDialogItem(0);
        ((EditText) create.findViewById(R.id.group_tags)).setText("#chess, #games");
        // The tags are typed with commas, and the detail page later shows them separated by spaces
        // with a trailing space.
        save.performClick();
        waitFor(create::isFinishing);
        assertEquals("Группа успешно создана!", latestToast());

        // After the group is created, the form starts GroupDetailActivity with the new group under
        // the GROUP extra.
        Intent opened = shadowOf(create).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), opened.getComponent().getClassName());
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, opened).setup().get();
        waitFor(() -> "Chess club".equals(text(detail, R.id.group_detail_title)));
        assertEquals("Закрытая группа", text(detail, R.id.group_detail_status));
        assertEquals("Вы администратор", text(detail, R.id.group_detail_action_btn));
        assertEquals("Games", ((ItemInfo) detail.findViewById(R.id.group_detail_category)).getText());
        assertEquals("#chess #games ", ((ItemInfo) detail.findViewById(R.id.group_detail_tags)).getText());
        Group made = ((Group) opened.getSerializableExtra("GROUP"));
        // The group passed on from the form has http URLs for its photo and banner, so both
        // pictures were uploaded and not left as local file URIs.
        assertTrue(made.getPhoto().startsWith("http") && made.getBanner().startsWith("http"));

        // the admin edits it from the page's menu
        detail.findViewById(R.id.action_button).performClick();
        // Item 1 of the owner's page menu opens the edit form for a result, filled in from the
        // group.
        chooseDialogItem(1);
        ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
        CreateGroupActivity form = Robolectric.buildActivity(CreateGroupActivity.class, edit.intent).setup().get();
        assertEquals("Chess club", text(form, R.id.group_title));
        assertEquals("Закрытая группа", text(form, R.id.group_private_select_text));
        assertEquals("Скрыть", text(form, R.id.group_show_users_select_text));
        ((EditText) form.findViewById(R.id.group_title)).setText("Chess masters");
        form.findViewById(R.id.action_button).performClick();
        waitFor(form::isFinishing);
        assertEquals("Группа изменена", latestToast());
        // The form's intent goes back with RESULT_OK. The page then shows the new title, while its
        // status and category stay the same.
        shadowOf(detail).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        waitFor(() -> "Chess masters".equals(text(detail, R.id.group_detail_title)));
        assertEquals("Закрытая группа", text(detail, R.id.group_detail_status));
        assertEquals("Games", ((ItemInfo) detail.findViewById(R.id.group_detail_category)).getText());
    }
}
