/*
 * Runs the profile editing form: showUser fills the fields from a User the presenter delivers, and
 * the form is written back into that user before a save or an image change. onCreate sets the
 * layout, binds the views, opens the "APP" preferences and then calls createPage, which styles the
 * screen and wires the close, save, image, sex and target controls. Sex is held in the presenter
 * until fillUser copies it into the user, while a chosen target is written into the presenter's
 * user at once. The options presenter supplies the target list; several view callbacks, such as
 * showInterests and updateAdapter, have empty bodies.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.widget.EditText;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.Interest;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.model.users.Target;
import com.solritia.anonymnetwork.presentation.presenter.users.InterestPresenter;
import com.solritia.anonymnetwork.presentation.presenter.users.UserEditPresenter;
import com.solritia.anonymnetwork.presentation.presenter.users.UserOptions;
import com.solritia.anonymnetwork.presentation.view.users.InterestView;
import com.solritia.anonymnetwork.presentation.view.users.TargetView;
import com.solritia.anonymnetwork.presentation.view.users.UserEditView;
import com.solritia.anonymnetwork.utils.view.ItemEditText;
import com.solritia.anonymnetwork.utils.view.ItemInfo;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Editor of the signed-in user's profile: name, photo and banner (picked in GalleryActivity), sex,
 * target and the questionnaire. The check mark saves through UserEditPresenter. Without a signed-in
 * user the screen closes.
 */
public class UserEditActivity extends MvpAppCompatActivity implements UserEditView, InterestView, TargetView {

    /**
     * Filled by UserEditActivity$$PresentersBinder, which creates the instance and assigns it to
     * this field by name.
     */
    @InjectPresenter
    UserEditPresenter mUserEditPresenter;
    @InjectPresenter
    InterestPresenter mInterestPresenter;
    /**
     * Source of the selectable targets, read by both the target dialog and showTarget.
     */
    @InjectPresenter
    UserOptions mUserOptions;

    /**
     * These view fields are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.logo) ImageView logo;
    @BindView(R.id.action_button) ImageView actionButton;
    @BindView(R.id.user_edit_username) EditText profileName;
    @BindView(R.id.user_edit_think) ItemEditText profileThink;
    @BindView(R.id.profile_about) ItemEditText profileAbout;
    @BindView(R.id.profile_target) ItemInfo profileTarget;
    @BindView(R.id.profile_dream) ItemEditText profileDream;
    @BindView(R.id.profile_hvalues) ItemEditText profileHvalues;
    @BindView(R.id.profile_interests) ItemEditText profileInterests;
    @BindView(R.id.profile_music) ItemEditText profileMusic;
    @BindView(R.id.profile_books) ItemEditText profileBooks;
    @BindView(R.id.profile_films) ItemEditText profileFilms;
    @BindView(R.id.profile_tempo) ItemEditText profileTempo;
    @BindView(R.id.profile_attitude) ItemEditText profileAttitude;
    @BindView(R.id.profile_age) ItemEditText profileAge;
    @BindView(R.id.profile_sex) ItemInfo profileSex;
    @BindView(R.id.profile_city) ItemEditText profileCity;
    @BindView(R.id.user_edit_photo) ImageView profilePhoto;
    @BindView(R.id.user_edit_avatar_plus) ImageView profilePhotoIcon;
    @BindView(R.id.arrow) ImageView arrowBack;
    @BindView(R.id.user_edit_nickname_container) LinearLayout nickNameContainer;
    @BindView(R.id.user_edit_mission_container) LinearLayout missionContainer;
    @BindView(R.id.user_settings_anketa_1) LinearLayout anketa1;
    @BindView(R.id.user_settings_anketa_2) LinearLayout anketa2;
    @BindView(R.id.user_settings_anketa_3) LinearLayout anketa3;
    @BindView(R.id.profile_baner) ImageView profileBaner;
    @BindView(R.id.profile_media_container) RelativeLayout profileMediaContainer;
    @BindView(R.id.banner_filter) FrameLayout bannerFilter;
    @BindView(R.id.user_edit_banner_text) TextView bannerText;
    @BindView(R.id.user_edit_main) RelativeLayout main;
    @BindView(R.id.background) ImageView background;

    /**
     * Colours and drawables for both themes are loaded at bind time; theme then picks one set for
     * each view.
     */
    @BindColor(R.color.banner_background_light) int bannerBackgroundLight;
    @BindColor(R.color.colorPrimary) int colorPrimary;
    @BindColor(R.color.colorPrimaryDark) int colorPrimaryDark;
    @BindColor(R.color.colorAccent) int colorAccent;
    @BindColor(R.color.white) int white;
    @BindColor(R.color.textColorMain) int textColorMain;
    @BindColor(R.color.date_grey) int hintLight;
    @BindColor(R.color.profile_color_night) int hintNight;

    @BindDrawable(R.drawable.logo) Drawable logoLight;
    @BindDrawable(R.drawable.logo_night) Drawable logoNight;
    @BindDrawable(R.drawable.profile_success_day) Drawable successLight;
    @BindDrawable(R.drawable.profile_success_night) Drawable successNight;
    @BindDrawable(R.drawable.profile_closed_day) Drawable closeLight;
    @BindDrawable(R.drawable.profile_closed_night) Drawable closeNight;
    @BindDrawable(R.drawable.main_input_light) Drawable inputLight;
    @BindDrawable(R.drawable.main_input_night) Drawable inputNight;
    @BindDrawable(R.drawable.background_light) Drawable backgroundLight;
    @BindDrawable(R.drawable.background_night) Drawable backgroundNight;

    /**
     * Opened in onCreate under the name "APP"; theme reads its STYLE_APP key.
     */
    SharedPreferences sharedPreferences;
    /**
     * A new dialog replaces this one on each startProgressEdit, and endProgressEdit dismisses only
     * the latest.
     */
    MaterialDialog dialogProgress;

    /**
     * The presenters binder calls this instead of a no-argument constructor, so the interest
     * presenter gets an explicit type.
     */
    @ProvidePresenter
    InterestPresenter getInterestPresenter() {
        // Type 0 only loads and caches the interests.
        return new InterestPresenter(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind looks up views in it, and both must
        // run before createPage uses those views.
        setContentView(R.layout.activity_user_edit);
        ButterKnife.bind(this);
        // The preferences must be opened before createPage, because theme reads from them
        // immediately.
        sharedPreferences = getSharedPreferences("APP", Context.MODE_PRIVATE);
        createPage();
    }

    @Override
    public void createPage() {
        theme();

        // The age field asks for numeric input, but fillUser still falls back to 0 when the text
        // does not parse.
        profileAge.setInputType(InputType.TYPE_CLASS_NUMBER);
        profileSex.setClickable(1);
        profileTarget.setClickable(1);

        // Closing writes nothing back, so any unsaved edits are dropped.
        arrowBack.setOnClickListener(view -> finish());
        // This listener only asks the presenter to save; the form is copied into the user in
        // saveUser.
        actionButton.setOnClickListener(view -> mUserEditPresenter.save());

        // Request 1 picks the photo, 2 the banner; GalleryActivity returns a Photo as "PHOTO".
        profilePhoto.setOnClickListener(view -> startActivityForResult(GalleryActivity.getIntent(this), 1));
        profileBaner.setOnClickListener(view -> startActivityForResult(GalleryActivity.getIntent(this), 2));

        // The dialog index is zero-based: picking the second item gives which = 1, so setSex(2) is
        // called and showSex shows the female label.
        profileSex.setOnClickListener(view -> new MaterialDialog.Builder(this)
                .title(R.string.select_action)
                .items(getString(R.string.male), getString(R.string.feemale))
                .itemsCallback((dialog, itemView, which, text) -> {
                    // 1 is male, 2 female
                    mUserEditPresenter.setSex(which + 1);
                    showSex();
                })
                .cancelable(true)
                .build()
                .show());

        profileTarget.setOnClickListener(view -> {
            // With no loaded targets or no user there is nothing to choose from or write into, so
            // the tap is ignored.
            if (mUserOptions.getList().isEmpty() || mUserEditPresenter.getUser() == null) return;
            ArrayList<String> titles = new ArrayList<>();
            // Titles keep the order of the options list, so the dialog index maps straight back to
            // the same Target.
            for (Target target : mUserOptions.getList()) titles.add(target.getTitle());
            new MaterialDialog.Builder(this)
                    .title(R.string.select_action)
                    .items(titles)
                    .itemsCallback((dialog, itemView, which, text) -> {
                        // The target id goes into the presenter's user right away, unlike sex,
                        // which waits for fillUser.
                        mUserEditPresenter.getUser().setTarget(mUserOptions.getList().get(which).getId());
                        showTarget();
                    })
                    .cancelable(true)
                    .build()
                    .show();
        });
    }

    /**
     * Styles the toolbar, name field and banner text for day or night, then passes the same 0 or 1
     * to every form item.
     */
    public void theme() {
        // STYLE_APP 1 is the night theme; any other value is light.
        int theme = sharedPreferences.getInt("STYLE_APP", 0) == 1 ? 1 : 0;
        if (theme == 1) {
            Glide.with(this).load(R.drawable.background_night).into(background);
            toolbar.setBackgroundColor(colorPrimary);
            logo.setImageDrawable(logoNight);
            actionButton.setImageDrawable(successNight);
            arrowBack.setImageDrawable(closeNight);
            profileName.setBackground(inputNight);
            profileName.setTextColor(white);
            profileName.setHintTextColor(hintNight);
            bannerText.setTextColor(white);
        } else {
            background.setImageDrawable(backgroundLight);
            toolbar.setBackgroundColor(white);
            logo.setImageDrawable(logoLight);
            actionButton.setImageDrawable(successLight);
            arrowBack.setImageDrawable(closeLight);
            profileName.setBackground(inputLight);
            profileName.setTextColor(textColorMain);
            profileName.setHintTextColor(hintLight);
            bannerText.setTextColor(textColorMain);
        }
        // All twelve text items get the theme here; a new ItemEditText field must be added to this
        // array to follow the theme.
        for (ItemEditText item : new ItemEditText[]{profileThink, profileAbout, profileDream, profileHvalues,
                profileInterests, profileMusic, profileBooks, profileFilms, profileTempo, profileAttitude,
                profileAge, profileCity}) {
            item.theme(theme);
        }
        profileTarget.theme(theme);
        profileSex.theme(theme);
    }

    @Override
    public void showUser(User user) {
        // Returning right after finish keeps the fields and images from being filled from a null
        // user.
        if (user == null) {
            finish();
            return;
        }
        // Sex is taken from the user only while the presenter holds 0, so a choice made in the
        // dialog survives a later redisplay.
        if (mUserEditPresenter.getSex() == 0) mUserEditPresenter.setSex(user.getSex());

        profileName.setText(user.getName());
        setItem(profileThink, "Статус", user.getThink());
        setItem(profileAbout, "О себе", user.getAbout());
        setItem(profileDream, "Мечта", user.getDream());
        setItem(profileHvalues, "Ценности", user.getHvalues());
        setItem(profileInterests, "Интересы", user.getInterestsS());
        setItem(profileMusic, "Любимая музыка", user.getFmusic());
        setItem(profileBooks, "Любимые книги", user.getFbooks());
        setItem(profileFilms, "Любимые фильмы", user.getFfilms());
        setItem(profileTempo, "Темперамент", user.getTempo());
        setItem(profileAttitude, "Отношение", user.getAttitude());
        // An age of 0 or less shows as empty text, which matches fillUser storing 0 for empty or
        // unparsable input.
        setItem(profileAge, "Возраст", user.getAge() > 0 ? String.valueOf(user.getAge()) : "");
        setItem(profileCity, "Город", user.getCity());
        showSex();
        showTarget();

        // The photo is cropped to a circle; the banner is loaded without a crop.
        Glide.with(this).load(user.getPhoto()).apply(new RequestOptions().circleCrop()).into(profilePhoto);
        Glide.with(this).load(user.getBanner()).into(profileBaner);
    }

    /**
     * Sets an item's caption and text and then calls setTextLayout, the same pair of calls showSex
     * and showTarget make by hand.
     */
    private void setItem(ItemEditText item, String title, String text) {
        item.setTextView(title, text);
        item.setTextLayout();
    }

    /**
     * Maps the presenter's sex code to a label: 1 is male, 2 is female, and anything else,
     * including 0 before any choice, shows blank.
     */
    private void showSex() {
        int sex = mUserEditPresenter.getSex();
        profileSex.setTextView("Пол", sex == 1 ? getString(R.string.male) : sex == 2 ? getString(R.string.feemale) : "");
        profileSex.setTextLayout();
    }

    /**
     * Shows the title of the option whose id equals the user's target. The caption stays blank
     * when there is no user, the list is empty or nothing matches; with duplicate ids, the last
     * match wins.
     */
    private void showTarget() {
        String title = "";
        User user = mUserEditPresenter.getUser();
        if (user != null) {
            for (Target target : mUserOptions.getList()) {
                if (target.getId() == user.getTarget()) title = target.getTitle();
            }
        }
        profileTarget.setTextView("Цель знакомства", title);
        profileTarget.setTextLayout();
    }

    /**
     * Copies what is on screen into the user, so it is kept when the user is shown again.
     */
    private void fillUser(User user) {
        // The name is trimmed, so a name made only of spaces becomes empty and saveUser rejects
        // it; the other items are stored as ItemEditText returns them.
        user.setName(profileName.getText().toString().trim());
        user.setThink(profileThink.getText());
        user.setAbout(profileAbout.getText());
        user.setDream(profileDream.getText());
        user.setHvalues(profileHvalues.getText());
        user.setInterestsS(profileInterests.getText());
        user.setFmusic(profileMusic.getText());
        user.setFbooks(profileBooks.getText());
        user.setFfilms(profileFilms.getText());
        user.setTempo(profileTempo.getText());
        user.setAttitude(profileAttitude.getText());
        user.setCity(profileCity.getText());
        user.setSex(mUserEditPresenter.getSex());
        // Age stays 0 when the text is empty or not an int, for example "abc" or a number beyond
        // the int range.
        int age = 0;
        try {
            age = Integer.parseInt(profileAge.getText().trim());
        } catch (NumberFormatException ignored) {
        }
        user.setAge(age);
    }

    @Override
    public void saveUser(User user) {
        // The empty-name check runs after fillUser, so the given user already holds the other
        // edits even when the save is refused.
        if (user == null) return;
        fillUser(user);
        if (user.getName().isEmpty()) {
            getToast(R.string.profile_error_enter_name);
            return;
        }
        // The filled user is stored back in the presenter before editUser is asked to apply it.
        mUserEditPresenter.setUser(user);
        mUserEditPresenter.editUser();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results that carry data from the photo (1) or banner (2) request are
        // handled; anything else goes to the superclass.
        if ((requestCode == 1 || requestCode == 2) && resultCode == RESULT_OK && data != null) {
            Photo photo = (Photo) data.getSerializableExtra("PHOTO");
            if (photo == null) return;
            // The typed edits are copied into the user before the image is handed over, so they
            // are not lost if the user is shown again.
            if (mUserEditPresenter.getUser() != null) fillUser(mUserEditPresenter.getUser());
            if (requestCode == 1) mUserEditPresenter.setPhoto(photo);
            else mUserEditPresenter.setBanner(photo);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void getToast(int string) {
        Toast.makeText(this, getString(string), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startProgressEdit() {
        // Not cancelable and showing an indeterminate spinner, so the dialog stays until
        // endProgressEdit dismisses it.
        dialogProgress = new MaterialDialog.Builder(this)
                .content(R.string.please_wait)
                .cancelable(false)
                .progress(true, 0)
                .build();
        dialogProgress.show();
    }

    @Override
    public void endProgressEdit() {
        // The null check covers endProgressEdit arriving before any startProgressEdit.
        if (dialogProgress != null) dialogProgress.dismiss();
    }

    @Override
    public void showTargets(ArrayList<Target> targets) {
        showTarget();
    }

    @Override
    public void startProgress() {
    }

    @Override
    public void endProgress() {
    }

    @Override
    public void showInterests(LinkedList<Interest> interests) {
    }

    @Override
    public void updateAdapter() {
    }
}
