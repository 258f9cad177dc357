/*
 * Screen for entering a group's title, description, tags, category, privacy, member visibility,
 * avatar and banner, which are handed to CreateGroupPresenter to create the group. onCreate binds
 * the views, optionally loads a Group from the intent into the presenter, wires click handlers,
 * applies the day or night palette and prefills the form from that group. Category and images come
 * back from child activities through onActivityResult, keyed by request codes 33, 45 and 46, and
 * are stored in the presenter. The presenter reports back through the CreateGroupView methods to
 * show progress, toasts, chosen images and category, and to finish with the created group.
 */
package com.solritia.anonymnetwork.ui.activity.groups;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.model.groups.CategoryGroup;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.presentation.presenter.groups.CreateGroupPresenter;
import com.solritia.anonymnetwork.presentation.view.groups.CreateGroupView;
import com.solritia.anonymnetwork.ui.activity.app.ImageSelectActivity;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CreateGroupActivity extends MvpAppCompatActivity implements CreateGroupView {
    public static final String TAG = "CreateGroupActivity";

    /**
     * Filled through CreateGroupActivity$$PresentersBinder rather than constructed here.
     */
    @InjectPresenter
    CreateGroupPresenter mCreateGroupPresenter;

    @BindView(R.id.group_avatar_container)
    RelativeLayout groupAvatarContainer;

    @BindView(R.id.group_media_container)
    RelativeLayout groupMediaContainer;

    @BindView(R.id.group_description)
    EditText vDescription;

    @BindView(R.id.group_tags)
    EditText vTags;

    @BindView(R.id.group_title)
    EditText vTitle;

    @BindView(R.id.group_params_text)
    TextView paramsText;

    @BindView(R.id.group_tags_text)
    TextView tagsText;

    @BindView(R.id.group_private_text)
    TextView privateText;

    @BindView(R.id.group_category_text)
    TextView categoryText;

    @BindView(R.id.group_category)
    ConstraintLayout groupCategory;

    @BindView(R.id.group_show_users)
    ConstraintLayout groupShowUsers;

    @BindView(R.id.group_show_users_icon)
    ImageView showUsersIcon;

    @BindView(R.id.group_show_users_select_text)
    TextView showUsersSelectText;

    @BindView(R.id.group_avatar)
    ImageView groupAvatar;

    @BindView(R.id.group_banner)
    ImageView groupBanner;

    @BindView(R.id.group_create_background)
    ImageView groupBackground;

    @BindView(R.id.group_private)
    ConstraintLayout groupPrivate;

    @BindView(R.id.group_params_layout)
    ConstraintLayout paramsLayout;

    @BindView(R.id.group_main_information)
    ConstraintLayout mainInformLayout;

    @BindView(R.id.group_private_icon)
    ImageView privateIcon;

    @BindView(R.id.group_private_select_text)
    TextView privateSelectText;

    @BindView(R.id.group_description_text)
    TextView descriptionText;

    @BindView(R.id.group_category_select_text)
    TextView categorySelectText;

    @BindView(R.id.group_category_icon)
    ImageView categoryIcon;

    /**
     * The colors and drawables below come in day and night pairs, and theme() picks one set.
     */
    @BindColor(R.color.textColorMain)
    int textColorMain;

    @BindColor(R.color.text_post)
    int textPost;

    @BindColor(R.color.background_light_f5f5f5)
    int whiteF5;

    @BindColor(R.color.white)
    int white;

    @BindColor(R.color.white_text_fc)
    int whiteFc;

    @BindColor(R.color.colorPrimary)
    int colorPrimary;

    @BindColor(R.color.banner_background_light)
    int bannerBackgroundLight;

    @BindDrawable(R.drawable.profile_closed_day)
    Drawable closeLight;

    @BindDrawable(R.drawable.profile_closed_night)
    Drawable closeNight;

    @BindDrawable(R.drawable.profile_success_day)
    Drawable successLight;

    @BindDrawable(R.drawable.profile_success_night)
    Drawable successNight;

    @BindDrawable(R.drawable.next_day_off)
    Drawable nextLight;

    @BindDrawable(R.drawable.next_night_off)
    Drawable nextNight;

    @BindDrawable(R.drawable.logo)
    Drawable logoLight;

    @BindDrawable(R.drawable.logo_night)
    Drawable logoNight;

    @BindView(R.id.app_bar_logo)
    ImageView logo;

    @BindView(R.id.create_group_toolbar)
    Toolbar toolbar;

    @BindView(R.id.create_group_arrow_back)
    ImageView arrowBack;

    @BindView(R.id.create_group_action)
    ImageView actionButton;

    /**
     * A non-cancelable, indeterminate progress dialog built in createPage, shown by startProgress
     * and hidden by endProgress. It is null until createPage runs.
     */
    MaterialDialog dialog;
    SharedPreferences sharedPreferences;
    /**
     * Labels for the privacy dialog. The chosen index (0 open, 1 closed) is the value the
     * presenter receives through setPrivate.
     */
    ArrayList<String> items = new ArrayList<>();
    /**
     * Labels for the member-list visibility dialog. Index 0 hides and 1 shows, and that index goes
     * to setShow_users.
     */
    ArrayList<String> itemsShowUsers = new ArrayList<>();

    /**
     * The group travels as a Serializable extra under GROUP, which onCreate reads back to prefill
     * the form.
     */
    public static Intent getIntent(Context context, Group group) {
        Intent intent = new Intent(context, CreateGroupActivity.class);
        intent.putExtra("GROUP", group);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        // Binding has to come before every view access below.
        ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("APP", MODE_PRIVATE);
        // Without extras the form starts empty. A missing GROUP key passes null to setGroup.
        if (getIntent().getExtras() != null) {
            mCreateGroupPresenter.setGroup((Group) getIntent().getExtras().getSerializable("GROUP"));
        }
        // createPage fills items and itemsShowUsers. showGroup's calls to setPrivateGroup and
        // setShowUsers index into those lists, so createPage must run first.
        createPage();
        theme();
        if (mCreateGroupPresenter.getGroup() != null) {
            showGroup(mCreateGroupPresenter.getGroup());
        }
    }

    public void createPage() {
        actionButton.setVisibility(View.VISIBLE);
        arrowBack.setOnClickListener((v) -> {
            finish();
        });
        actionButton.setOnClickListener((v) -> {
            createGroup();
        });
        groupAvatarContainer.setOnClickListener((v) -> {
            // Request 45 marks an avatar pick. onActivityResult treats any code other than 33 as a
            // photo and routes only 46 to the banner.
            startActivityForResult(ImageSelectActivity.getIntent(CreateGroupActivity.this, 2), 45);
        });
        groupBanner.setOnClickListener((v) -> {
            // Request 46 marks a banner pick.
            startActivityForResult(ImageSelectActivity.getIntent(CreateGroupActivity.this, 2), 46);
        });
        groupCategory.setOnClickListener((v) -> {
            // Request 33 expects a CategoryGroup back under CATEGORY.
            startActivityForResult(new Intent(this, CategoryGroupActivity.class), 33);
        });
        groupPrivate.setOnClickListener(view -> {
            selectTypeGroup();
        });
        groupShowUsers.setOnClickListener(view -> {
            selectShowUsers();
        });
        dialog = new MaterialDialog.Builder(this)
                .title("Создание группы")
                .content(R.string.please_wait)
                .cancelable(false)
                .progress(true, 0)
                .build();
        // Order matters here: the list index is the value later sent to setPrivate.
        items.add("Открытая группа");
        items.add("Закрытая группа");

        itemsShowUsers.add("Скрыть");
        itemsShowUsers.add("Открыть");
    }

    public void createGroup() {
        String title = vTitle.getText().toString();
        String description = vDescription.getText().toString();
        ArrayList<String> tags = new ArrayList<>();
        if (vTags.getText() != null && !vTags.getText().toString().isEmpty()) {
            // Each run of characters in the ranges A-z, U+0410–U+044F or 0-9 becomes one tag, so #
            // signs, spaces and commas act as separators. For example, "#cats #dogs, 42" yields
            // cats, dogs and 42.
            Matcher m = Pattern.compile("[A-z\u0410-\u044f0-9]+").matcher(vTags.getText()); //Создаем шаблон и привязываем к нему наш текст

            while(m.find()){
                Log.d("trekdeks",vTags.getText().toString().substring(m.start(),m.end()));
                tags.add(vTags.getText().toString().substring(m.start(),m.end()));
            }
        }
        // Checks run in this order and stop at the first failure. A two-character title therefore
        // reports only the title error, even when everything else is missing.
        if (title.length() < 3) {
            getToast("Слишком короткое название группы");
            return;
        }
        if (description.length() == 0) {
            getToast("Введите описание группы");
            return;
        }
        // A category id of 0 means none has been chosen.
        if (mCreateGroupPresenter.getCategory() == 0) {
            getToast("Выберите категорию группы");
            return;
        }
        // Only the avatar photo is required; the banner may stay empty.
        if (mCreateGroupPresenter.getPhoto() == null) {
            getToast("Выберите фото группы");
            return;
        }

        // Category, photo, banner, privacy and visibility are already held by the presenter, so
        // only the typed fields are passed.
        mCreateGroupPresenter.createGroup(title, description, tags);
    }

    @SuppressLint("CheckResult")
    public void theme() {
        // STYLE_APP equal to 1 selects the night palette. Any other value, including the default 0
        // when the key is unset, selects day.
        if (sharedPreferences.getInt("STYLE_APP", 0) == 1) {
            logo.setImageDrawable(logoNight);
            toolbar.setBackgroundColor(colorPrimary);
            arrowBack.setImageDrawable(closeNight);
            actionButton.setImageDrawable(successNight);
            groupMediaContainer.setBackgroundColor(colorPrimary);
            mainInformLayout.setBackgroundColor(colorPrimary);
            paramsLayout.setBackgroundColor(colorPrimary);
            vTitle.setTextColor(white);
            vDescription.setTextColor(white);
            vTags.setTextColor(white);
            descriptionText.setTextColor(whiteFc);
            tagsText.setTextColor(whiteFc);
            paramsText.setTextColor(whiteFc);
            privateText.setTextColor(whiteFc);
            categoryText.setTextColor(whiteFc);

            categoryIcon.setImageDrawable(nextNight);
            privateIcon.setImageDrawable(nextNight);
            showUsersIcon.setImageDrawable(nextNight);
            categorySelectText.setTextColor(textPost);
            privateSelectText.setTextColor(textPost);

            RequestOptions requestOptions = new RequestOptions();
            // The night background is cached on disk as the transformed resource and resized to
            // 300 by 700. The day branch loads its background without these options.
            requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(300, 700);
            Glide.with(this)
                    .load(R.drawable.background_night)
                    .apply(requestOptions)
                    .into(groupBackground);
        } else {
            logo.setImageDrawable(logoLight);
            toolbar.setBackgroundColor(white);
            arrowBack.setImageDrawable(closeLight);
            actionButton.setImageDrawable(successLight);
            groupMediaContainer.setBackgroundColor(bannerBackgroundLight);
            mainInformLayout.setBackgroundColor(white);
            paramsLayout.setBackgroundColor(white);
            vTitle.setTextColor(textColorMain);
            vDescription.setTextColor(textColorMain);
            vTags.setTextColor(textColorMain);
            descriptionText.setTextColor(textColorMain);
            tagsText.setTextColor(textColorMain);
            paramsText.setTextColor(textColorMain);
            privateText.setTextColor(textColorMain);
            categoryText.setTextColor(textColorMain);

            categoryIcon.setImageDrawable(nextLight);
            privateIcon.setImageDrawable(nextLight);
            showUsersIcon.setImageDrawable(nextLight);

            categorySelectText.setTextColor(textPost);
            privateSelectText.setTextColor(textPost);

            Glide.with(this)
                    .load(R.drawable.background_light)
                    .into(groupBackground);
        }
    }


    @Override
    public void getToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startProgress() {
        dialog.show();
    }

    @Override
    public void endProgress() {
        dialog.dismiss();
    }

    @Override
    public void selectBanner(String selectImages) {
        // A null path leaves the current banner as it is.
        if (selectImages != null) {
            Glide.with(CreateGroupActivity.this)
                    .load(selectImages)
                    .into(groupBanner);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void selectAvatar(String selectImages) {
        if (selectImages == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        // The avatar is scaled to 300x300, center-cropped, then clipped to a circle.
        requestOptions.override(300, 300).centerCrop().circleCrop();
        Glide.with(CreateGroupActivity.this)
                .load(selectImages)
                .apply(requestOptions)
                .into(groupAvatar);
    }

    public void selectTypeGroup() {
        // The dialog is built anew on each tap. Picking an entry stores its index in the presenter
        // and updates the label.
        MaterialDialog dialogBuilder = new MaterialDialog.Builder(this)
                .title(R.string.select_action)
                .items(items)
                .itemsCallback((dialog, itemView, position, text) -> {
                    mCreateGroupPresenter.setPrivate(position);
                    setPrivateGroup(position);
                })
                .cancelable(true)
                .build();
        dialogBuilder.show();
    }

    public void selectShowUsers() {
        MaterialDialog dialogBuilder = new MaterialDialog.Builder(this)
                .title(R.string.select_action)
                .items(itemsShowUsers)
                .itemsCallback((dialog, itemView, position, text) -> {
                    mCreateGroupPresenter.setShow_users(position);
                    setShowUsers(position);
                })
                .cancelable(true)
                .build();
        dialogBuilder.show();
    }

    public void setPrivateGroup(int position) {
        // Only indexes inside items are applied. For example, a stored private value of -1 or 2
        // coming from showGroup leaves both the label and the presenter unchanged.
        if (position > -1 && items.size() > position) {
            privateSelectText.setText(items.get(position));
            mCreateGroupPresenter.setPrivate(position);
        }
    }

    public void setShowUsers(int position) {
        // The same bounds rule as setPrivateGroup, applied to itemsShowUsers.
        if (position > -1 && itemsShowUsers.size() > position) {
            showUsersSelectText.setText(itemsShowUsers.get(position));
            mCreateGroupPresenter.setShow_users(position);
        }
    }


    @Override
    public void selectCategory(CategoryGroup category) {
        // Only the label is updated here; the category itself is stored in the presenter through
        // setCategory.
        categorySelectText.setText(category.getName());
    }

    @Override
    public void endActivity(Group group) {
        // The caller gets RESULT_OK with the group under CREATE_GROUP, and the detail screen is
        // launched from this activity as it finishes.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("CREATE_GROUP", group);
        setResult(RESULT_OK, returnIntent);
        this.finish();
        startActivity(GroupDetailActivity.getIntent(this, group));

    }

    @Override
    public void showGroup(Group group) {
        // Only non-null fields are copied, so a group lacking a title or description leaves those
        // inputs blank.
        if (group == null) {
            return;
        }
        if (group.getTitle() != null) {
            vTitle.setText(group.getTitle());
        }
        if (group.getDescription() != null) {
            vDescription.setText(group.getDescription());
        }
        if (group.getTags() != null && group.getTags().size() > 0) {
            // Tags are rendered as "#a #b " with a trailing space. Because createGroup's pattern
            // drops # and spaces, saving the text unchanged returns the same tags whenever they
            // contain only pattern characters.
            ArrayList<String> tags = new ArrayList<>(group.getTags());
            StringBuilder tag = new StringBuilder();
            for (String s : tags) {
                if (s != null && s.length() > 0) {
                    tag.append("#");
                    tag.append(s);
                    tag.append(" ");
                }
            }
            vTags.setText(tag.toString());
        }

        // A CategoryGroup is rebuilt from the group's separate category id and name fields.
        CategoryGroup category = new CategoryGroup();
        category.setId(group.getCategory());
        category.setName(group.getCategoryName());
        mCreateGroupPresenter.setCategory(category);
        setPrivateGroup(group.getPrivate());
        setShowUsers(group.getShowUsers());

        mCreateGroupPresenter.setBanner(group.getBanner());
        // Storing the existing photo lets createGroup's photo check pass without picking a new
        // one, provided the group has a photo.
        mCreateGroupPresenter.setPhoto(group.getPhoto());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results and results without extras are passed to the superclass.
        if ((resultCode == RESULT_OK) && (data.getExtras() != null)) {
            // Code 33 comes from the category picker; a missing CATEGORY extra is ignored.
            if (requestCode == 33) {
                CategoryGroup category = (CategoryGroup) data.getSerializableExtra("CATEGORY");
                if (category == null) {
                    return;
                }
                mCreateGroupPresenter.setCategory(category);
            } else {
                Photo photo = null;
                try {
                    // The photo arrives as JSON in the PHOTO extra. If parsing throws, photo stays
                    // null, so the error toast is followed by the not-selected toast and nothing
                    // is stored.
                    photo = new Gson().fromJson(data.getStringExtra("PHOTO"), Photo.class);
                } catch (Exception ex) {
                    getToast("Ошибка выбора фотографии");
                }
                if (photo == null) {
                    getToast("Фото не выбрано");
                    return;
                }
                // Code 46 stores a banner. Any other code, including 45, stores the avatar photo.
                if (requestCode == 46) {
                    mCreateGroupPresenter.setBanner(photo);
                } else {
                    mCreateGroupPresenter.setPhoto(photo);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen view is sent to the app's analytics tracker on every resume, with
        // advertising-id collection turned on.
        Tracker mTracker = ((App) getApplication()).getTracker(App.TrackerName.APP_TRACKER);
        mTracker.setScreenName("Создание группы");
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
