/*
 * Builds the settings screen. onCreate inflates the layout, binds views and resources, opens the
 * "APP" preferences and calls createPage. createPage applies the day or night palette through
 * theme, restores the switches from preferences and wires each row's click handler. The country
 * goes round a loop with the presenter: the stored country, and any country returned by
 * CountryActivity, is passed to mSettingsPresenter.saveCountry, and the view callback getCountry
 * shows it and writes it back to preferences. sharedPreferences must be set before createPage
 * runs, because theme, the switches and getCountry all use it.
 */
package com.solritia.anonymnetwork.ui.activity.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.Country;
import com.solritia.anonymnetwork.presentation.presenter.app.SettingsPresenter;
import com.solritia.anonymnetwork.presentation.view.app.SettingsView;
import com.solritia.anonymnetwork.ui.activity.faq.FAQActivity;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ShareEvent;
import com.google.gson.Gson;

/**
 * Implements SettingsView so that the presenter can push a country back through getCountry.
 */
public class SettingsActivity extends MvpAppCompatActivity implements SettingsView {
    public static final String TAG = "SettingsActivity";
    /**
     * Filled by the MVP base activity during super.onCreate through
     * SettingsActivity$$PresentersBinder, so it is usable in createPage but not before
     * super.onCreate.
     */
    @InjectPresenter
    SettingsPresenter mSettingsPresenter;

    @BindView(R.id.settings_main)
    RelativeLayout main;
    @BindView(R.id.settings_block_1)
    LinearLayout block1;
    @BindView(R.id.settings_block_2)
    LinearLayout block2;
    @BindView(R.id.settings_block_3)
    LinearLayout block3;
    @BindView(R.id.settings_country_container)
    LinearLayout selectCountryContainer;
    @BindView(R.id.settings_feedback_container)
    LinearLayout feedbackContainer;
    @BindView(R.id.settings_privacy_container)
    LinearLayout privacyContainer;
    @BindView(R.id.settings_invite_container)
    LinearLayout inviteContainer;
    @BindView(R.id.settings_faq_container)
    LinearLayout faqContainer;

    @BindView(R.id.settings_economy)
    Switch economySwitch;
    @BindView(R.id.settings_adult)
    Switch adultSwitch;
    @BindView(R.id.settings_push_notice)
    Switch switchNotice;
    @BindView(R.id.settings_push_messages)
    Switch switchMessages;

    @BindView(R.id.settings_country)
    TextView selectCountry;

    /**
     * Thin separator strips between rows; theme recolours all eight of them in both palettes.
     */
    @BindView(R.id.settings_item_divider)
    LinearLayout itemDivider;
    @BindView(R.id.settings_item_divider_push)
    LinearLayout itemDividerPush;
    @BindView(R.id.settings_item_divider_adult)
    LinearLayout itemDividerAdult;
    @BindView(R.id.settings_item_divider_notice)
    LinearLayout itemDividerNotice;
    @BindView(R.id.settings_item_divider_feedback)
    LinearLayout itemDividerFeedback;
    @BindView(R.id.settings_item_divider_privacy)
    LinearLayout itemDividerPrivacy;
    @BindView(R.id.settings_item_divider_invite)
    LinearLayout itemDividerInvite;
    @BindView(R.id.settings_item_divider_faq)
    LinearLayout itemDividerFaq;

    @BindView(R.id.settings_content_text)
    TextView contentTitle;
    @BindView(R.id.settings_country_text)
    TextView countryText;
    @BindView(R.id.settings_feedback_title)
    TextView feedbackTitle;
    @BindView(R.id.settings_feedback)
    TextView feedbackText;
    @BindView(R.id.settings_privacy)
    TextView privacyText;
    @BindView(R.id.settings_push_text)
    TextView pushTitle;
    @BindView(R.id.settings_faq)
    TextView faqText;
    @BindView(R.id.settings_invite)
    TextView inviteText;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageView14)
    ImageView arrowBack;
    @BindView(R.id.imageView99)
    ImageView logo;

    /**
     * Colour ints resolved by the view binding before createPage runs, so theme can apply them
     * directly.
     */
    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    @BindColor(R.color.colorPrimaryDark)
    int colorPrimaryDark;
    @BindColor(R.color.user_list_back)
    int bannerBackgroundLight;
    @BindColor(R.color.textColorMain)
    int textColorMain;
    @BindColor(R.color.drawer_decoration_menu_light)
    int decorationLight;
    @BindColor(R.color.drawer_decoration_menu_night)
    int decorationNight;

    /**
     * Day and night pairs for the back arrow, the page background and the logo; theme picks one
     * drawable of each pair.
     */
    @BindDrawable(R.drawable.back_day_on)
    Drawable backLight;
    @BindDrawable(R.drawable.back_night_on)
    Drawable backNight;
    @BindDrawable(R.drawable.background_light)
    Drawable backgroundLight;
    @BindDrawable(R.drawable.background_night)
    Drawable backgroundNight;
    @BindDrawable(R.drawable.logo)
    Drawable logoLight;
    @BindDrawable(R.drawable.logo_night)
    Drawable logoNight;

    /**
     * Handle to the private "APP" preferences file. It is set in onCreate and read or written by
     * theme, createPage, the switch listeners and getCountry.
     */
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: the MVP base activity attaches mSettingsPresenter here, and createPage
        // calls that presenter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Runs after setContentView so that the required views exist; a missing or wrongly typed
        // view makes the binding throw rather than leave a null field.
        ButterKnife.bind(SettingsActivity.this);
        sharedPreferences = getSharedPreferences("APP", MODE_PRIVATE);

        // Called last because it needs both the bound views and sharedPreferences.
        createPage();
    }

    public void createPage() {

        // theme reads STYLE_APP from sharedPreferences, so it relies on onCreate having set that
        // field.
        theme();

        // The back arrow only finishes the activity; a country picked earlier was already saved by
        // getCountry.
        arrowBack.setOnClickListener(view -> SettingsActivity.this.finish());

        // If COUNTRY_OBJECT was never written, the default empty string makes Gson return null,
        // which getCountry ignores. Otherwise this is the JSON that getCountry stored last time.
        Country country = new Gson().fromJson(sharedPreferences.getString("COUNTRY_OBJECT", ""), Country.class);

        // Sends the restored country through the presenter, the same call onActivityResult makes
        // after a new pick.
        mSettingsPresenter.saveCountry(country);

        selectCountryContainer.setOnClickListener(view -> {
            // Request code 87 is what onActivityResult matches to recognise the country picker's
            // reply.
            startActivityForResult(new Intent(SettingsActivity.this, CountryActivity.class), 87);
        });

        // Defaults when a key is missing: economy off; adult content, notice pushes and message
        // pushes on.
        economySwitch.setChecked(sharedPreferences.getBoolean("SETTINGS_CONTENT_ECONOMY", false));
        adultSwitch.setChecked(sharedPreferences.getBoolean("SETTINGS_CONTENT_ADULT", true));
        switchNotice.setChecked(sharedPreferences.getBoolean("SETTINGS_PUSH_NOTICE", true));
        switchMessages.setChecked(sharedPreferences.getBoolean("SETTINGS_PUSH_MESSAGES", true));

        // The listeners are attached only after the initial setChecked calls, so restoring the
        // saved state does not write it straight back. After that, each toggle saves its own key
        // with apply, which writes asynchronously.
        economySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            sharedPreferences.edit().putBoolean("SETTINGS_CONTENT_ECONOMY", isChecked).apply();
        });

        adultSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            sharedPreferences.edit().putBoolean("SETTINGS_CONTENT_ADULT", isChecked).apply();
        });

        switchNotice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            sharedPreferences.edit().putBoolean("SETTINGS_PUSH_NOTICE", isChecked).apply();
        });

        switchMessages.setOnCheckedChangeListener((buttonView, isChecked) -> {
            sharedPreferences.edit().putBoolean("SETTINGS_PUSH_MESSAGES", isChecked).apply();
        });

        feedbackContainer.setOnClickListener(v -> {
            // Builds a mailto URI with a preset subject so that only mail apps match the SENDTO
            // intent.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "support@chatservice.example", null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Вопрос по приложению Аноним (Android)");
            // The chooser lets the user pick which mail app to use.
            startActivity(Intent.createChooser(emailIntent, "Написать"));
        });

        privacyContainer.setOnClickListener(v -> {
            // Opens the privacy page in whichever app handles a VIEW intent for this URI.
            Uri uri = Uri.parse("http://chatservice.example/privacy_policy");
            SettingsActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });

        inviteContainer.setOnClickListener(v -> {
            // Plain-text share of a fixed invitation message that carries the store links.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String shareBody = "Привет, я в сети Аноним. Присоединяйся к нам! Скачать его можно здесь: \n" +
                    "Play Market: https://play.google.com/store/apps/details?id=com.solritia.anonimka\n" +
                    "AppStore: https://itunes.apple.com/us/app/аноним/id1111159950";
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            try {
                // The share event is logged only when the chooser started without throwing, and it
                // carries the current user's id from App.
                startActivity(Intent.createChooser(intent, SettingsActivity.this.getString(R.string.share)));
                Answers.getInstance().logShare(new ShareEvent()
                        .putMethod("Share")
                        .putContentName("Пользователь поделился приложением user_id - " + App.getInstance().getMyId())
                        .putContentType("share_app"));

            } catch (ActivityNotFoundException ex) {
                // Shown when no activity can handle the share intent; no event is logged in that
                // case.
                Toast.makeText(SettingsActivity.this, "Ошибка", Toast.LENGTH_LONG).show();
            }
        });

        faqContainer.setOnClickListener(v -> {
            // A plain launch with no result expected, unlike the country picker.
            startActivity(new Intent(SettingsActivity.this, FAQActivity.class));
        });
    }

    @Override
    public void getCountry(Country country) {
        // A null country, such as the one parsed when nothing was stored yet, leaves both the
        // label and preferences untouched.
        if (country == null) {
            return;
        }

        selectCountry.setText(country.getName());
        // Two separate edit and apply calls, so each key is written on its own.
        sharedPreferences.edit().putInt("COUNTRY", country.getId()).apply();
        sharedPreferences.edit().putString("COUNTRY_OBJECT", new Gson().toJson(country)).apply();
    }

    /**
     * Picks one of two fixed palettes and applies it to the background, toolbar, blocks, texts,
     * switches and dividers. Only the night branch sets the status bar, so switching back to light
     * does not reset it.
     */
    public void theme() {
        // style 1 is the night theme
        boolean theme = sharedPreferences.getInt("STYLE_APP", 0) == 1;

        // Any STYLE_APP value other than 1, including the default 0 for a missing key, falls
        // through to the light palette.
        if (theme) {
            arrowBack.setImageDrawable(backNight);
            main.setBackground(backgroundNight);
            toolbar.setBackgroundColor(colorPrimary);
            logo.setImageDrawable(logoNight);
            // Passes a colour resource id, not a colour int; setStatusBarColor resolves it.
            setStatusBarColor(R.color.night_banner_background);
            block1.setBackgroundColor(colorPrimary);
            block2.setBackgroundColor(colorPrimary);
            block3.setBackgroundColor(colorPrimary);
            contentTitle.setTextColor(white);
            countryText.setTextColor(white);
            switchNotice.setTextColor(white);
            switchMessages.setTextColor(white);
            feedbackText.setTextColor(white);
            feedbackTitle.setTextColor(white);
            privacyText.setTextColor(white);
            pushTitle.setTextColor(white);
            faqText.setTextColor(white);
            inviteText.setTextColor(white);
            switchMessages.setTextColor(white);
            switchNotice.setTextColor(white);
            economySwitch.setTextColor(white);
            adultSwitch.setTextColor(white);
            itemDivider.setBackgroundColor(decorationNight);
            itemDividerPush.setBackgroundColor(decorationNight);
            itemDividerNotice.setBackgroundColor(decorationNight);
            itemDividerFeedback.setBackgroundColor(decorationNight);
            itemDividerPrivacy.setBackgroundColor(decorationNight);
            itemDividerAdult.setBackgroundColor(decorationNight);
            itemDividerInvite.setBackgroundColor(decorationNight);
            itemDividerFaq.setBackgroundColor(decorationNight);
        } else {
            arrowBack.setImageDrawable(backLight);
            main.setBackground(backgroundLight);
            toolbar.setBackgroundColor(white);
            logo.setImageDrawable(logoLight);
            block1.setBackgroundColor(white);
            block2.setBackgroundColor(white);
            block3.setBackgroundColor(white);
            contentTitle.setTextColor(textColorMain);
            countryText.setTextColor(textColorMain);
            switchNotice.setTextColor(textColorMain);
            switchMessages.setTextColor(textColorMain);
            feedbackText.setTextColor(textColorMain);
            feedbackTitle.setTextColor(textColorMain);
            privacyText.setTextColor(textColorMain);
            pushTitle.setTextColor(textColorMain);
            faqText.setTextColor(textColorMain);
            inviteText.setTextColor(textColorMain);
            switchMessages.setTextColor(textColorMain);
            switchNotice.setTextColor(textColorMain);
            economySwitch.setTextColor(textColorMain);
            adultSwitch.setTextColor(textColorMain);
            itemDivider.setBackgroundColor(decorationLight);
            itemDividerPush.setBackgroundColor(decorationLight);
            itemDividerNotice.setBackgroundColor(decorationLight);
            itemDividerFeedback.setBackgroundColor(decorationLight);
            itemDividerPrivacy.setBackgroundColor(decorationLight);
            itemDividerAdult.setBackgroundColor(decorationLight);
            itemDividerInvite.setBackgroundColor(decorationLight);
            itemDividerFaq.setBackgroundColor(decorationLight);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only a successful reply to request 87, where the picker returns the chosen
        // Country as a Serializable extra under "country". Any other request, or a cancelled pick,
        // goes to the superclass.
        if (requestCode == 87 && resultCode == RESULT_OK) {
            Country country = (Country) data.getSerializableExtra("country");
            // The new pick goes through the presenter just like the stored country in createPage,
            // so getCountry saves it.
            mSettingsPresenter.saveCountry(country);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setStatusBarColor(int statusBarColor) {
        // A resource id of 0 means no colour was given, so the call does nothing.
        if (statusBarColor == 0) return;

        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The translucent flag is cleared and system bar background drawing is turned on;
            // without both, the colour set below would not show.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, statusBarColor));
        }
    }
}
