/*
 * Hosts the app's main screen: a navigation drawer beside one container, R.id.fragment, into which
 * section fragments are added. Most sections are added once under a tag and then hidden or shown,
 * while detail and search screens are pushed onto named back-stack entries. Navigation reaches
 * selectDrawer in three ways: drawer taps, one-shot flags read from the private "APP"
 * SharedPreferences in onResumeFragments, and EventBus events. Those preferences also carry the
 * theme and registration state between this and other activities. onCreate binds views and builds
 * the drawer header, onResumeFragments registers for events and refreshes theme, header and unread
 * badge for the current user, and onPause unregisters. Incoming messages, comments and posts slide
 * in a small notification bar that a timer later hides.
 */
package com.solritia.anonymnetwork.ui.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Comment;
import com.solritia.anonymnetwork.model.Dialogs;
import com.solritia.anonymnetwork.model.Like;
import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.model.messages.ResponseDialogs;
import com.solritia.anonymnetwork.model.socket.SocketMessage;
import com.solritia.anonymnetwork.presentation.presenter.MainPresenter;
import com.solritia.anonymnetwork.presentation.view.MainView;
import com.solritia.anonymnetwork.ui.activity.app.SettingsActivity;
import com.solritia.anonymnetwork.ui.activity.message.MessageActivity;
import com.solritia.anonymnetwork.ui.activity.users.UserEditActivity;
import com.solritia.anonymnetwork.ui.activity.users.UserNewActivity;
import com.solritia.anonymnetwork.ui.activity.users.UserUpdateActivity;
import com.solritia.anonymnetwork.ui.fragment.groups.GroupTabsFragment;
import com.solritia.anonymnetwork.ui.fragment.message.TabDialogsFragment;
import com.solritia.anonymnetwork.ui.fragment.post.PostDetailFragment;
import com.solritia.anonymnetwork.ui.fragment.post.SearchPostsFragment;
import com.solritia.anonymnetwork.ui.fragment.post.TabsPosts;
import com.solritia.anonymnetwork.ui.fragment.user.ProfileFragment;
import com.solritia.anonymnetwork.ui.fragment.users.UserTabsFragment;
import com.solritia.anonymnetwork.utils.CustomTypeface;
import com.solritia.anonymnetwork.utils.DrawerItemDecoration;
import com.solritia.anonymnetwork.utils.EventApp;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.EmojiTextView;
import com.vanniktech.emoji.one.EmojiOneProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends MvpAppCompatActivity  implements MainView, NavigationView.OnNavigationItemSelectedListener {

    public static final String TAG = "MainActivity";
    int isSavedState = 0;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    /**
     * Filled by MainActivity$$PresentersBinder through direct field assignment. onResumeFragments
     * uses it to send the push token.
     */
    @InjectPresenter
    MainPresenter mMainPresenter;
    @BindView(R.id.nav_view)
    NavigationView navigationView;

    @BindDrawable(R.drawable.messenger_day)
    Drawable messagesLight;
    @BindDrawable(R.drawable.home_day)
    Drawable homeLight;
    @BindDrawable(R.drawable.profil_day)
    Drawable usersLight;
    @BindDrawable(R.drawable.profil_day)
    Drawable profileLight;
    @BindDrawable(R.drawable.group_day)
    Drawable groupLight;
    @BindDrawable(R.drawable.faq_day)
    Drawable faqLight;
    @BindDrawable(R.drawable.settings_day)
    Drawable settingsLight;

    @BindDrawable(R.drawable.messenger_night)
    Drawable messagesNight;
    @BindDrawable(R.drawable.home_night)
    Drawable homeNight;
    @BindDrawable(R.drawable.profil_night)
    Drawable usersNight;
    @BindDrawable(R.drawable.profil_night)
    Drawable profileТight;
    @BindDrawable(R.drawable.group_night)
    Drawable groupNight;
    @BindDrawable(R.drawable.faq_night)
    Drawable faqNight;
    @BindDrawable(R.drawable.settings_night)
    Drawable settingsNight;
    @BindColor(R.color.drawer_text_color_menu_night)
    int drawerItemColorNight;
    @BindColor(R.color.drawer_text_color_menu_light)
    int drawerItemColorLight;
    @BindColor(R.color.material_drawer_selected)
    int drawerSelectedItem;
    @BindColor(R.color.material_drawer_background)
    int drawerBackgroundMain;
    @BindColor(R.color.material_drawer_background_header)
    int drawerBackgroundHeader;
    @BindColor(R.color.material_drawer_accent)
    int drawerAccent;
    @BindDrawable(R.drawable.night_on)
    Drawable nightNight;
    @BindDrawable(R.drawable.night_off)
    Drawable nightLight;
    @BindDrawable(R.drawable.divider_drawer_menu)
    Drawable dividerMenu;
    @BindDrawable(R.drawable.divider_drawer_menu_light)
    Drawable dividerMenuLight;
    @BindDrawable(R.drawable.background_gradient_night)
    Drawable backgroundFullNight;
    @BindDrawable(R.drawable.fon_b_menu)
    Drawable backgroundNight;
    @BindDrawable(R.drawable.avatar_oval)
    Drawable avatarOval;
    @BindDrawable(R.drawable.bell_night)
    Drawable bellNight;
    @BindDrawable(R.drawable.bell_day)
    Drawable bellLight;
    /**
     * These drawer-header views are found in createDrawer through getHeaderView(0), not by
     * ButterKnife. They stay null until createDrawer runs, so theme() and onResumeFragments must
     * come after it.
     */
    ImageView night;
    ImageView image;
    ImageView update;
    ImageView banner;
    ImageView avatarPlus;
    RelativeLayout background;
    TextView name;
    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.get_light)
    int lightAlpha;
    @BindColor(R.color.dark_background_alpha)
    int darkAlpha;
    @BindColor(R.color.black)
    int black;
    @BindColor(R.color.banner_background_light)
    int bannerBackgroundLight;
    @BindColor(R.color.colorPrimaryDark)
    int colorPrimaryDark;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    @BindColor(R.color.head_grey)
    int grey;
    @BindColor(R.color.drawer_name_night)
    int nameNight;
    @BindColor(R.color.drawer_name_light)
    int nameLight;
    //item message
    @BindView(R.id.item_messages_container)
    RelativeLayout itemContainer;
    /**
     * itemContainer and its avatar, initial-letter and text views make up the in-app notification
     * bar. onMessage, onComment and onPost fill it, and startAnimationMessage shows and hides it.
     */
    @BindView(R.id.item_messages_avatar)
    ImageView itemAvatar;
    @BindView(R.id.item_messages_avatar_first_word)
    TextView itemFirstWord;
    @BindView(R.id.item_messages_text)
    EmojiTextView itemText;

    /**
     * Replaced on every startAnimationMessage call by a new five-second timer.
     */
    Observable<Long> observable;
    /**
     * Firebase instance token read in onCreate. It can be null, so onResumeFragments passes it on
     * only when it is non-null and a user is signed in.
     */
    String tokenGcm;

   //Reg
    LinearLayout reg;
    /**
     * Guest-only header controls. onResumeFragments shows them and wires them to UserNewActivity
     * when nobody is signed in, and hides them otherwise.
     */
    TextView regButton;
    TextView regText;
    LinearLayout alreadyAccount;
    ImageView logoReg;
    FrameLayout bannerFilter;

    /**
     * Private "APP" preferences. STYLE_APP 1 selects the dark drawer and 0 the light one. A
     * FRAGMENT_POSITION of 99 means no pending section. NEW_AUTH, EXIT and CANCELED are one-shot
     * flags that onResumeFragments reads and then clears.
     */
    SharedPreferences sharedPreferencesStyle;

    /**
     * Overloads Activity.getIntent() by parameter, so the no-argument getIntent() calls later in
     * this class still return the intent that launched the activity.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /**
     * Wraps the base context with Calligraphy so the fonts it manages are applied to views
     * inflated by this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records whether the activity is being recreated from saved state. onResumeFragments sets
        // it back to 0.
        if (savedInstanceState == null) {
            isSavedState = 0;

        } else {
            isSavedState = 1;

        }
        // The emoji provider is installed before setContentView inflates the EmojiTextView used
        // for the notification text.
        EmojiManager.install(new EmojiOneProvider());
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because ButterKnife resolves the @BindView fields against
        // the inflated layout.
        ButterKnife.bind(this);
        sharedPreferencesStyle = getSharedPreferences("APP", Context.MODE_PRIVATE);
        tokenGcm = FirebaseInstanceId.getInstance().getToken();
        if (savedInstanceState == null) {
            // The feed fragment is added only on a fresh start, because after recreation the
            // FragmentManager restores the existing "posts" fragment and a second add would stack
            // a duplicate.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, new TabsPosts(), "posts").commit();

        }
        createDrawer();
        // First run with no registration state and no signed-in user: the dark theme is forced and
        // registration starts under request 98, which onActivityResult watches for cancellation.
        if (sharedPreferencesStyle.getInt("NEW_USER_REG", 0) == 0 && App.getInstance().getMy() == null) {
            sharedPreferencesStyle.edit().putInt("STYLE_APP", 1).apply();
            startActivityForResult(new Intent(this, UserNewActivity.class), 98);
        }else if(sharedPreferencesStyle.getInt("NEW_USER_REG", 0) == 3){
            // NEW_USER_REG is rewritten from 3 to 1 before UserEditActivity opens, so this branch
            // does not repeat on the next creation.
            sharedPreferencesStyle.edit().putInt("NEW_USER_REG", 1).apply();
            startActivityForResult(new Intent(this, UserEditActivity.class), 95);
        }
    }

    /**
     * Builds the drawer: it attaches the drawer toggle, makes this activity the item listener,
     * looks up every header view, sets header fonts, applies the theme, and fills the header for a
     * signed-in user. It must run after ButterKnife.bind, because it uses the bound drawer,
     * navigationView and colours.
     */
    public void createDrawer() {
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Phosphate-Inline-01.ttf");
        Typeface fontNight = Typeface.createFromAsset(getAssets(), "fonts/sf/otf/SF-UI-Display-Medium.otf");
        Typeface fontReg = Typeface.createFromAsset(getAssets(), "fonts/sf/otf/SF-UI-Display-Bold.otf");
        Typeface fontAlready = Typeface.createFromAsset(getAssets(), "fonts/sf/otf/SF-UI-Display-Heavy.otf");

        // No toolbar is passed, so the toggle only follows drawer state. syncState aligns it with
        // whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        night = navigationView.getHeaderView(0).findViewById(R.id.night);
        background = navigationView.getHeaderView(0).findViewById(R.id.background);
        banner = navigationView.getHeaderView(0).findViewById(R.id.banner);
        avatarPlus = navigationView.getHeaderView(0).findViewById(R.id.banner_avatar_plus);
        bannerFilter = navigationView.getHeaderView(0).findViewById(R.id.banner_filter);
        // With a signed-in user who has no banner image, the banner gets a plain colour matching
        // the theme: colorPrimaryDark when STYLE_APP is 1, otherwise bannerBackgroundLight.
        if(App.getInstance().getMy() != null && App.getInstance().getMy().getBanner() == null) {
            if (sharedPreferencesStyle.getInt("STYLE_APP", 0) == 1) {
                banner.setBackgroundColor(colorPrimaryDark);
            } else {
                banner.setBackgroundColor(bannerBackgroundLight);
            }
        }
        // Flips STYLE_APP between 0 and 1. It posts "theme_dark" when switching from 0 and
        // "theme_light" when switching from 1, so other subscribers restyle too.
        night.setOnClickListener(view -> {
            EventApp event = new EventApp();
            if (sharedPreferencesStyle.getInt("STYLE_APP", 0) == 0) {
                event.setType("theme_dark");
                sharedPreferencesStyle.edit().putInt("STYLE_APP", 1).apply();

            } else {
                event.setType("theme_light");
                sharedPreferencesStyle.edit().putInt("STYLE_APP", 0).apply();

            }
            EventBus.getDefault().post(event);
            // While this activity is registered, its own events() handler also receives the theme
            // event and calls theme(). This direct call keeps the drawer updated either way.
            theme();
        });

            image = navigationView.getHeaderView(0).findViewById(R.id.icon);
            update = navigationView.getHeaderView(0).findViewById(R.id.update);
            name = navigationView.getHeaderView(0).findViewById(R.id.name);
            reg = navigationView.getHeaderView(0).findViewById(R.id.drawer_reg);
            regButton = navigationView.getHeaderView(0).findViewById(R.id.reg);
            regText = navigationView.getHeaderView(0).findViewById(R.id.reg_text);
            alreadyAccount = navigationView.getHeaderView(0).findViewById(R.id.already_container);
            bannerFilter = navigationView.getHeaderView(0).findViewById(R.id.banner_filter);
            logoReg = navigationView.getHeaderView(0).findViewById(R.id.logo_reg);
            TextView alreadyAccountText = navigationView.getHeaderView(0).findViewById(R.id.already_text);
            TextView alreadyAccountButton = navigationView.getHeaderView(0).findViewById(R.id.already);
            name.setTypeface(font);
            regText.setTypeface(fontAlready);
            regButton.setTypeface(fontReg);
            alreadyAccountText.setTypeface(fontNight);
            alreadyAccountButton.setTypeface(fontAlready);
            // Called only after name, night, update, image and the banner views have all been
            // assigned, since theme() writes to each of them.
            theme();
            image.setOnClickListener(view -> {
                // Closes any open post detail, user detail or search screen, including its own
                // back-stack entry, before the profile is shown.
                getSupportFragmentManager().popBackStack("POST_DETAIL", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getSupportFragmentManager().popBackStack("USER_DETAIL", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getSupportFragmentManager().popBackStack("SEARCH_POSTS", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                if (App.getInstance().getMy() == null) {
                    // For a guest, FRAGMENT_POSITION is set to 1 so that the next resume opens the
                    // feed once a user is signed in. Registration then starts under request 36.
                    sharedPreferencesStyle.edit().putInt("FRAGMENT_POSITION", 1).apply();
                    Intent intent = new Intent(MainActivity.this, UserNewActivity.class);
                    intent.putExtra("TYPE", 2);
                    startActivityForResult(intent, 36);
                } else {
                    // Each fragment is hidden in its own committed transaction, so the profile
                    // shown next is the only visible screen.
                    for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
                        Fragment fragment = getSupportFragmentManager().getFragments().get(i);
                        getSupportFragmentManager().beginTransaction().hide(fragment).commit();
                    }

                    // Reuses the "profile" fragment when it already exists and adds it only the
                    // first time.
                    if (getSupportFragmentManager().findFragmentByTag("profile") == null) {
                        getSupportFragmentManager().beginTransaction().add(R.id.fragment, new ProfileFragment().newInstance(App.getInstance().getMy().getUserId(), App.getInstance().getMy()), "profile").commit();

                    } else {
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag("profile");
                        if (fragment != null) {
                            getSupportFragmentManager().beginTransaction().show(fragment).commit();

                        }
                    }
                }
                drawer.closeDrawer(Gravity.START);
            });
            if (App.getInstance().getMy() != null) {
                name.setText(App.getInstance().getMy().getName());
                RequestOptions requestOptions = new RequestOptions();
                // Decodes the avatar at 300 by 300 pixels and crops it to a circle.
                requestOptions.override(300, 300).circleCrop();
                if (App.getInstance().getMy().getPhoto() != null && !App.getInstance().getMy().getPhoto().isEmpty()) {
                    // The add-avatar badge is shown only when the user has no photo, or an empty
                    // photo string.
                    avatarPlus.setVisibility(View.GONE);
                } else {
                    avatarPlus.setVisibility(View.VISIBLE);
                }
            Glide.with(this).load(App.getInstance().getMy().getPhoto()).apply(requestOptions).into(image);

            update.setVisibility(View.VISIBLE);
            update.setOnClickListener(view -> {
                startActivity(new Intent(MainActivity.this, UserUpdateActivity.class));
            });
        } else {

            // Guests also see the update icon here. onResumeFragments hides it again for them.
            update.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setSelectTab(int position) {
    }

    @Override
    public void setUnselectTab(int position) {

    }

    @Override
    public void successGcm() {
        // Stores an empty TOKENGCM value once the presenter reports that the token was handled.
        sharedPreferencesStyle.edit().putString("TOKENGCM","").apply();

    }

    /**
     * Shows a short toast for the given string resource id.
     */
    public void getToast(int res){
        Toast.makeText(this, getString(res), Toast.LENGTH_SHORT).show();
    }

    /**
     * With no threadMode, EventBus delivers on the posting thread, so the fragment transactions
     * below assume events are posted from the main thread. Types not listed here are ignored.
     */
    @Subscribe
    public void events(EventApp event) {
        if (event.getType().equals("exit")) {
            Log.d(TAG, "exit");
        } else if (event.getType().equals("post_detail")) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            PostDetailFragment detailFragments = new PostDetailFragment();
            // Detail screens are added on top of the current fragment under the back-stack name
            // "POST_DETAIL", which the avatar tap and selectDrawer later pop inclusively.
            transaction.add(R.id.fragment, detailFragments.newInstance(event.getPost().getId(), event.getPost())).addToBackStack("POST_DETAIL").commit();
        } else if (event.getType().equals("search_post")) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            SearchPostsFragment searchPostsFragment = new SearchPostsFragment();
            transaction.add(R.id.fragment, searchPostsFragment.newInstance()).addToBackStack("SEARCH_POSTS").commit();
        }else if (event.getType().equals("user_detail")) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            ProfileFragment profileFragment = new ProfileFragment();
            transaction.add(R.id.fragment, profileFragment.newInstance(event.getUser().getUserId(), event.getUser())).addToBackStack("USER_DETAIL").commit();
        }else if (event.getType().equals("arrow_back")) {
            // Pops only the most recent back-stack entry, for example closing one detail screen.
            getSupportFragmentManager().popBackStack();
        }else if (event.getType().equals("theme_dark")) {
            theme();

        }else if (event.getType().equals("theme_light")) {
            theme();

        }else if (event.getType().equals("openDrawer")) {
            drawer.openDrawer(Gravity.START);

        }else if (event.getType().equals("remove_dialog")) {
            // A dialog was removed, so the unread-dialog badge is fetched again.
            countNotReadDialogs();
        }else if (event.getType().equals("SETTINGS_POST_INTERESTS")) {
            // Guests are sent to registration with TYPE 2 and request 36. Signed-in users get the
            // groups screen, reused by its "groups" tag if it already exists.
            if (App.getInstance().getMy() == null) {
                Intent intent = new Intent(MainActivity.this, UserNewActivity.class);
                intent.putExtra("TYPE", 2);
                startActivityForResult(intent, 36);
            }else {
                if (getSupportFragmentManager().findFragmentByTag("groups") == null) {
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment, new GroupTabsFragment(), "groups").commit();

                } else {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("groups");
                    if (fragment != null) {
                        getSupportFragmentManager().beginTransaction().show(fragment).commit();

                    }
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLike(Like like) {

    }

    /**
     * Runs on the main thread because it updates views. Only socket messages of type "messages"
     * are shown in the bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SocketMessage messageResponse) {
        if (!messageResponse.getType().equals("messages")) return;
        // Sets NEW_MESSAGES to 1 in the shared preferences before the bar is shown.
        sharedPreferencesStyle.edit().putInt("NEW_MESSAGES", 1).apply();
        Typeface fontRegular = Typeface.createFromAsset(getAssets(), "fonts/apple_sd_gothic_neo_regular.otf");
        Typeface fontBold = Typeface.createFromAsset(getAssets(), "fonts/market_fresh_inline_bold.ttf");

        // Builds "name text" with three spans. For name "Ann" and text "hi" the string is "Ann hi"
        // (6 chars): the bold font covers 0..3, white covers 0..4 (the name plus the space), and
        // the regular font covers 3..6.
        Spannable spannable = new SpannableString(messageResponse.getMessage().getUser().getName() + " " + messageResponse.getMessage().getText());
        spannable.setSpan(new CustomTypeface("fonts/market_fresh_inline_bold.ttf", fontBold), 0, messageResponse.getMessage().getUser().getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, messageResponse.getMessage().getUser().getName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new CustomTypeface("fonts/apple_sd_gothic_neo_regular.otf", fontRegular), messageResponse.getMessage().getUser().getName().length(),
                messageResponse.getMessage().getText().length() + messageResponse.getMessage().getUser().getName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        itemText.setText(spannable);
        loadPhoto(messageResponse.getMessage().getUser().getPhoto());
        startAnimationMessage();

        // A tap on the bar opens the conversation with the sender: OWNER_ID carries the sender's
        // user id, with TYPE 1.
        itemContainer.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, MessageActivity.class);
            intent.putExtra("OWNER_ID", messageResponse.getMessage().getUser().getUserId());
            intent.putExtra("TYPE", 1);
            startActivity(intent);
        });
        // The badge is refreshed after every shown message.
        countNotReadDialogs();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(Comment commentResponse) {
        // The comment's text itself is not shown, only the author's name followed by a fixed
        // string.
        itemText.setText(commentResponse.getUser().getName() + " " + getString(R.string.other_post_comment));
        loadPhoto(commentResponse.getUser().getPhoto());
        // Clears any listener left by onMessage, so tapping a comment notice does nothing.
        itemContainer.setOnClickListener(null);
        startAnimationMessage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPost(Post postResponse) {
        if(postResponse == null) return;
        itemText.setText(R.string.create_post_public);
        // Only the first attachment's photo is used. With no attachments the avatar and
        // first-letter views keep their previous state.
        if (postResponse.getAttachments() != null && postResponse.getAttachments().size() > 0)
            loadPhoto(postResponse.getAttachments().get(0).getPhoto().getPhoto());
        itemContainer.setOnClickListener(null);
        startAnimationMessage();
    }

    /**
     * A null or empty URL shows the first-letter placeholder, and any image already in itemAvatar
     * stays. Otherwise the placeholder is hidden and the image is loaded into itemAvatar, cropped
     * to a circle.
     */
    public void loadPhoto(String url) {
        if (url != null && !url.equals("")) {
            itemFirstWord.setVisibility(View.GONE);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.circleCrop();
            Glide.with(this).load(url).apply(requestOptions).into(itemAvatar);
        } else {
            itemFirstWord.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Scales by densityDpi / 160 and truncates. For example, 51 dp at 480 dpi gives 51 × 3 = 153
     * px, and at 240 dpi it gives 76.5, which truncates to 76.
     */
    public static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    /**
     * Slides the notification bar to a fixed downward offset and starts the timer that hides it.
     */
    public void startAnimationMessage() {
        // translationY is set to an absolute 51 dp, not added to the current offset. The factor 2
        // makes the slide speed up more sharply toward the end. The bar turns visible when the
        // slide starts and invisible if the slide is cancelled.
        itemContainer.animate().translationY(convertDpToPixel(51, this)).setInterpolator(new AccelerateInterpolator(2)).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                itemContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                itemContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(Schedulers.io());
        // hide the notification bar after five seconds
        this.observable = Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
        // Observable.timer emits a single 0 and then completes. onComplete therefore runs once, on
        // the main thread because of observeOn, and removes the bar from the layout.
        this.observable.subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.d("trekdeks", "onSubscribe");
            }

            @Override
            public void onNext( Long integer) {
                Log.d("trekdeks", "onNext");

            }

            @Override
            public void onError(Throwable e) {
                Log.d("trekdeks", "onError");
            }

            @Override
            public void onComplete() {
                itemContainer.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Writes the count into the first child view of the third menu item's action view, which must
     * be a LinearLayout with a TextView first. A count of 0 or less clears the text and hides the
     * view.
     */
    private void setMenuCounter(@IdRes int itemId, int count) {
        if (  navigationView.getMenu().getItem(1) == null){
            return;
        } else {
            TextView view = (TextView) ((LinearLayout) navigationView.getMenu().getItem(2).getActionView()).getChildAt(0);
            view.setText(count > 0 ? String.valueOf(count) : null);
            if(count > 0){
                view.setVisibility(View.VISIBLE);
            }else {
                view.setVisibility(View.GONE);

            }
        }
    }


    /**
     * Asks the API for the first page of dialogs (type 1, count 20, offset 0) and badges how many
     * of them have unread messages. Dialogs beyond those 20 are not counted. Example: 3 of the 20
     * returned dialogs with count_not_read above 0 gives a badge of "3".
     */
    public void countNotReadDialogs() {
        AddResponse addResponse = new AddResponse();
        addResponse.setType(1);
        addResponse.setCount(20);
        addResponse.setOffset(0);
        App.getApi().getDialogs(App.getInstance().getToken(),App.getInstance().getLocale(), App.getInstance().getCountry(), addResponse).enqueue(new Callback<ResponseDialogs>() {
            @Override
            public void onResponse(Call<ResponseDialogs> call, Response<ResponseDialogs> response) {
                // Retrofit gives a null body for non-success responses, and in that case the badge
                // is left unchanged. Network failures are ignored as well.
                if (response.body() == null) return;
                List<Dialogs> dialogs = new LinkedList<Dialogs>();
                for (Dialogs item : response.body().getData()) {
                    if(item.getCount_not_read()>0) dialogs.add(item);
                }
                setMenuCounter(R.id.count_dialogs, dialogs.size());
            }

            @Override
            public void onFailure(Call<ResponseDialogs> call, Throwable t) {

            }
        });

    }
    /**
     * Restyles the drawer for STYLE_APP and then the header banner. It runs from createDrawer, the
     * night button, theme events and every onResumeFragments, so it has to be safe to call
     * repeatedly.
     */
    public void theme() {
        // The NavigationView's first child is the design library's menu RecyclerView, which is
        // where the dividers are attached.
        NavigationMenuView navigationMenuView = (NavigationMenuView) navigationView.getChildAt(0);
        DrawerItemDecoration itemDecoration = new DrawerItemDecoration(this, LinearLayoutManager.VERTICAL,
                54);
        // Removing the earlier decoration before adding the new one keeps a single divider
        // decoration through the many calls to theme().
        for (int i = 0; i < navigationMenuView.getItemDecorationCount(); i++) {
            navigationMenuView.removeItemDecorationAt(i);
        }

        // STYLE_APP 1 uses the night name colour and icons, the gradient background and the dark
        // divider. Any other value uses the light set on a plain white background.
        if (sharedPreferencesStyle.getInt("STYLE_APP", 0) == 1) {
            name.setTextColor(nameNight);
            night.setImageDrawable(nightNight);
            update.setImageDrawable(bellNight);
            navigationView.setBackground(backgroundFullNight);
            navigationView.setItemTextColor(ColorStateList.valueOf(drawerItemColorNight));
            navigationView.setItemIconTintList(ColorStateList.valueOf(drawerItemColorNight));
            itemDecoration.setDrawable(dividerMenu);
            navigationMenuView.addItemDecoration(itemDecoration);

        } else {
            name.setTextColor(nameLight);
            night.setImageDrawable(nightLight);
            update.setImageDrawable(bellLight);
            navigationView.setBackgroundColor(white);
            navigationView.setItemTextColor(ColorStateList.valueOf(drawerItemColorLight));
            navigationView.setItemIconTintList(ColorStateList.valueOf(drawerItemColorLight));
            itemDecoration.setDrawable(dividerMenuLight);
            navigationMenuView.addItemDecoration(itemDecoration);

        }
        // With a banner URL, the banner is loaded with center crop, and the filter and avatar are
        // shown while the add-avatar badge is hidden. Without one, the banner image is cleared to
        // transparent and the avatar view is hidden.
        if (App.getInstance().getMy() != null && App.getInstance().getMy().getBanner() != null) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.centerCrop();
            Glide.with(this).load(App.getInstance().getMy().getBanner()).apply(requestOptions).into(banner);
            bannerFilter.setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);
            avatarPlus.setVisibility(View.GONE);

        } else {
            bannerFilter.setVisibility(View.GONE);
            banner.setImageResource(android.R.color.transparent);
            image.setVisibility(View.GONE);
        }

    }

    /**
     * Only request 97 is forwarded to the superclass. Every other request code is handled here
     * alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 97) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // leaving the first-launch registration closes the app
        if (resultCode == 0 && requestCode == 98) {
            finish();
        }

        // A successful registration or sign-in from request 36 sets NEW_AUTH, which the next
        // onResumeFragments uses to open the profile.
        if (requestCode == 36 && resultCode == RESULT_OK) {
            sharedPreferencesStyle.edit().putBoolean("NEW_AUTH",true).apply();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Runs after the fragments have resumed, so fragment transactions here are not lost. Order
     * matters: event registration comes first, then the pending navigation flags, then the theme,
     * and then the header for the current user.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        super.onResumeFragments();
        // Paired with the unregister in onPause, so events reach this activity only while it is
        // resumed. EventBus rejects a second registration of the same subscriber, so the pair must
        // stay balanced.
        EventBus.getDefault().register(this);
        if (tokenGcm != null && App.getInstance().getMy() != null) {
            mMainPresenter.gcm(tokenGcm);
        }

        // A missing RESAVE_CATEGORY, read with default 9, is initialised to 1. Existing values are
        // left alone.
        if (sharedPreferencesStyle.getInt("RESAVE_CATEGORY", 9) == 9) {
            sharedPreferencesStyle.edit().putInt("RESAVE_CATEGORY", 1).apply();
        }

        // The FRAGMENT_POSITION extra, with 99 meaning absent, is used both as a menu index to
        // check and as the selection passed to selectDrawer. For example, an extra of 1 checks the
        // second menu item and opens the feed through case 1.
        if (getIntent().getExtras() != null && getIntent().getExtras().getInt("FRAGMENT_POSITION", 99) != 99) {
            navigationView.getMenu().getItem(getIntent().getExtras().getInt("FRAGMENT_POSITION", 0)).setChecked(true);
            selectDrawer(getIntent().getExtras().getInt("FRAGMENT_POSITION", 0), null);
        }

        // A stored position other than 99 is replayed only for a signed-in user (id above 0); for
        // anyone else the first item is checked instead. Either way it is reset to 99 so it
        // applies once. For example, a guest's avatar tap stores 1, so the first resume after
        // sign-in opens the feed.
        if (sharedPreferencesStyle.getInt("FRAGMENT_POSITION", 99) != 99) {
            if (App.getInstance().getMyId() > 0) {
                selectDrawer(sharedPreferencesStyle.getInt("FRAGMENT_POSITION", 0),null);
                sharedPreferencesStyle.edit().putInt("FRAGMENT_POSITION",99).apply();

            }else {
                navigationView.getMenu().getItem(0).setChecked(true);
                sharedPreferencesStyle.edit().putInt("FRAGMENT_POSITION",99).apply();

            }

        }
        // EXIT and CANCELED each send the user to the feed once and are then cleared.
        if (sharedPreferencesStyle.getBoolean("EXIT", false) == true) {
            selectDrawer(1,null);
            sharedPreferencesStyle.edit().putBoolean("EXIT", false).apply();
        }

        if (sharedPreferencesStyle.getBoolean("CANCELED", false) == true) {
            selectDrawer(1, null);
            sharedPreferencesStyle.edit().putBoolean("CANCELED", false).apply();

        }

        isSavedState = 0;
        theme();

        // Signed-in header: the badge is refreshed, name and avatar are filled, and the banner
        // decides whether the add-avatar badge shows. The registration controls are then hidden.
        if (App.getInstance().getMy() != null) {
            countNotReadDialogs();

            name.setText(App.getInstance().getMy().getName());
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.override(300, 300).circleCrop();
            if (App.getInstance().getMy().getPhoto() != null && !App.getInstance().getMy().getPhoto().isEmpty()) {
                avatarPlus.setVisibility(View.GONE);
            } else {
                avatarPlus.setVisibility(View.VISIBLE);
            }
            Glide.with(this).load(App.getInstance().getMy().getPhoto()).apply(requestOptions).into(image);
            if (App.getInstance().getMy().getBanner() != null) {
                RequestOptions options = new RequestOptions();
                options.centerCrop();
                Glide.with(this).load(App.getInstance().getMy().getBanner()).apply(options).into(banner);
                bannerFilter.setVisibility(View.VISIBLE);
                avatarPlus.setVisibility(View.GONE);

            }else {
                bannerFilter.setVisibility(View.GONE);
                avatarPlus.setVisibility(View.VISIBLE);
            }
            update.setVisibility(View.VISIBLE);
            update.setOnClickListener(view -> {
                startActivity(new Intent(MainActivity.this, UserUpdateActivity.class));
            });
            reg.setVisibility(View.GONE);
            logoReg.setVisibility(View.GONE);
            alreadyAccount.setVisibility(View.GONE);
            name.setVisibility(View.VISIBLE);

        }
        else {
            // Guest header: the badge is cleared and the registration controls are shown. Both
            // guest buttons start UserNewActivity under request 36, with TYPE 1 for registering
            // and TYPE 2 for an existing account.
            setMenuCounter(R.id.count_dialogs, 0);
            reg.setVisibility(View.VISIBLE);
            logoReg.setVisibility(View.VISIBLE);
            alreadyAccount.setVisibility(View.VISIBLE);
            update.setVisibility(View.GONE);
            name.setVisibility(View.GONE);
            name.setText(" ");
            image.setImageDrawable(avatarOval);
            reg.setOnClickListener(view -> {
                Intent intent = new Intent(MainActivity.this, UserNewActivity.class);
                intent.putExtra("TYPE", 1);
                startActivityForResult(intent, 36);
            });
            alreadyAccount.setOnClickListener(view -> {
                Intent intent = new Intent(MainActivity.this, UserNewActivity.class);
                intent.putExtra("TYPE", 2);
                startActivityForResult(intent, 36);
            });
        }
        // Consumes the NEW_AUTH flag set after a successful request 36. The profile fragment is
        // added, or replaced by a fresh one, so it reflects the user who just signed in.
        if (sharedPreferencesStyle.getBoolean("NEW_AUTH", false)) {
            if (getSupportFragmentManager().findFragmentByTag("profile") == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragment, new ProfileFragment().newInstance(App.getInstance().getMy().getUserId(), App.getInstance().getMy()), "profile").commit();

            } else {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("profile");
                if(fragment != null)
                getSupportFragmentManager().beginTransaction().remove(fragment).add(R.id.fragment, new ProfileFragment().newInstance(App.getInstance().getMy().getUserId(), App.getInstance().getMy()), "profile").commit();

            }
            sharedPreferencesStyle.edit().putBoolean("NEW_AUTH",false).apply();
            // When NEW_USER_REG is 3, BANNER_PROFILE is also set and UserEditActivity opens right
            // after the profile.
            if(sharedPreferencesStyle.getInt("NEW_USER_REG", 0) == 3){
                sharedPreferencesStyle.edit().putBoolean("BANNER_PROFILE",true).apply();
                startActivity(new Intent(MainActivity.this, UserEditActivity.class));
            }
        }
    }

    @Override
    protected void onPause() {
        // Unregisters before the superclass pause, matching the register in onResumeFragments.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Returning false means NavigationView does not mark the tapped item as selected. selectDrawer
     * handles icons and content instead.
     */
    @Override
    public boolean onNavigationItemSelected(final @NonNull MenuItem item) {
        selectDrawer(item.getItemId(), item);
        return false;
    }
    /**
     * Opens a section, given either a menu item id or the position 1, which stands for the feed.
     * Every call closes the drawer at the end. Settings only starts SettingsActivity and leaves
     * the stored position and the visible fragments unchanged.
     */
    public void selectDrawer(int select, MenuItem item) {
        if(select != R.id.navigation_settings)
        sharedPreferencesStyle.edit().putInt("FRAGMENT_POSITION",select).apply();

        if(select != R.id.navigation_settings) {
            // Resets every menu icon to a fixed set before switching sections, so a highlight from
            // an earlier choice does not remain.
            Menu menu = navigationView.getMenu();
            menu.getItem(0).setIcon(R.drawable.profil_day);
            navigationView.getMenu().getItem(1).setIcon(R.drawable.home_night);
            navigationView.getMenu().getItem(2).setIcon(R.drawable.messenger_night);
            navigationView.getMenu().getItem(3).setIcon(R.drawable.profil_night);
            navigationView.getMenu().getItem(4).setIcon(R.drawable.group_night);
            navigationView.getMenu().getItem(5).setIcon(R.drawable.favorites_night);
            navigationView.getMenu().getItem(6).setIcon(R.drawable.settings_night);
        // commit throws IllegalStateException once the activity state has been saved. That case is
        // caught so the switch below still runs.
        try {
                for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
                    Fragment fragment = getSupportFragmentManager().getFragments().get(i);

                    getSupportFragmentManager().beginTransaction().hide(fragment).commit();
                }
                getSupportFragmentManager().popBackStack("POST_DETAIL", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getSupportFragmentManager().popBackStack("USER_DETAIL", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }catch (IllegalStateException e){

            }
        }
        switch (select) {
            // Signed-in users get the "users" fragment, reused by its tag. Guests get a new
            // UserTabsFragment built with 2 and tagged "usersOnline"; that fragment is added on
            // every such selection without looking it up first.
            case R.id.navigation_users:
                if (App.getInstance().getMy() != null) {
                    if (getSupportFragmentManager().findFragmentByTag("users") == null) {
                        getSupportFragmentManager().beginTransaction().add(R.id.fragment, new UserTabsFragment(), "users").commit();

                    } else {
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag("users");

                        if (fragment != null) {
                            getSupportFragmentManager().beginTransaction().show(fragment).commit();

                        }
                    }
                }else {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    UserTabsFragment profileFragment = new UserTabsFragment();
                    transaction.add(R.id.fragment, profileFragment.newInstance(2),"usersOnline").commit();

                }
                break;
            // position 1 also opens the feed
            case 1:
            // Case 1 falls through to here, so the feed is reused by its "posts" tag or added the
            // first time.
            case R.id.navigation_home:
                if (getSupportFragmentManager().findFragmentByTag("posts") == null) {
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment, new TabsPosts(), "posts").commit();

                } else {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("posts");
                    if (fragment != null) {
                        getSupportFragmentManager().beginTransaction().show(fragment).commit();

                    }
                }
                break;
            case R.id.navigation_messages:
                // Guests are sent to registration with TYPE 3 and request 36, then the method
                // calls itself with 1 so the feed is shown behind it. That recursion ends because
                // 1 goes straight to the feed case.
                if (App.getInstance().getMy() == null) {
                    Intent intent = new Intent(MainActivity.this, UserNewActivity.class);
                    intent.putExtra("TYPE", 3);
                    startActivityForResult(intent, 36);
                    selectDrawer(1,null);
                }else {
                    if (getSupportFragmentManager().findFragmentByTag("messages") == null) {
                        getSupportFragmentManager().beginTransaction().add(R.id.fragment, new TabDialogsFragment(), "messages").commit();

                    } else {
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag("messages");
                        if (fragment != null) {
                            getSupportFragmentManager().beginTransaction().show(fragment).commit();

                        }
                    }
                }
                break;
            case R.id.navigation_favorites:
                if (getSupportFragmentManager().findFragmentByTag("favorites") == null) {
                    // Favorites reuse TabsPosts, built with 2 and kept under a separate
                    // "favorites" tag so that the feed instance stays apart.
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment, TabsPosts.newInstance(2), "favorites").commit();
                } else {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("favorites");
                    if (fragment != null) {
                        getSupportFragmentManager().beginTransaction().show(fragment).commit();

                    }
                }
                break;
            case R.id.navigation_profile:
                // Guests are handled as for messages. A signed-in user gets a new ProfileFragment
                // on each selection, without looking up an existing one.
                if (App.getInstance().getMy() == null) {
                    Intent intent = new Intent(MainActivity.this, UserNewActivity.class);
                    intent.putExtra("TYPE", 3);
                    startActivityForResult(intent, 36);
                    selectDrawer(1,null);
                } else {
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment, new ProfileFragment().newInstance(App.getInstance().getMy().getUserId(), App.getInstance().getMy()), "profile").commit();

                }
                break;
            case R.id.navigation_groups:
                if (getSupportFragmentManager().findFragmentByTag("groups") == null) {
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment, new GroupTabsFragment(), "groups").commit();

                } else {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("groups");
                    if (fragment != null) {
                        getSupportFragmentManager().beginTransaction().show(fragment).commit();

                    }
                }
                break;
            case R.id.navigation_settings:
                // Settings opens as a separate activity, and its result is not awaited.
                startActivity(new Intent(this, SettingsActivity.class));
                break;

            default:
                break;
        }

        drawer.closeDrawer(Gravity.START);
    }

}
