package com.solritia.anonymnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.solritia.anonymnetwork.model.Country;
import com.solritia.anonymnetwork.ui.activity.MainActivity;
import com.solritia.anonymnetwork.ui.activity.app.CountryActivity;
import com.solritia.anonymnetwork.ui.activity.app.SettingsActivity;
import com.solritia.anonymnetwork.ui.activity.faq.FAQActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 72 (FAQ) and 73 (app settings), both reached from the drawer's settings item. */
public class SettingsTest extends AppTest {

    @Test
    public void settingsKeepCountrySwitchesAndOpenFeedbackPrivacyInvite() throws Exception {
        SettingsActivity settings = openSettings();
        SharedPreferences prefs = settings.getSharedPreferences("APP", Context.MODE_PRIVATE);

        settings.findViewById(R.id.settings_country_container).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(CountryActivity.class.getName(), pick.intent.getComponent().getClassName());
        CountryActivity countries = Robolectric.buildActivity(CountryActivity.class, pick.intent).setup().get();
        RecyclerView list = countries.findViewById(R.id.rvCountry);
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        AuthTest.layout(list);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent data = shadowOf(countries).getResultIntent();
        Country country = (Country) data.getSerializableExtra("country");
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, data);
        assertEquals(country.getName(), ((TextView) settings.findViewById(R.id.settings_country)).getText().toString());
        assertEquals(country.getId(), App.getInstance().getCountry());

        assertFalse(((Switch) settings.findViewById(R.id.settings_economy)).isChecked());
        settings.findViewById(R.id.settings_economy).performClick();
        settings.findViewById(R.id.settings_adult).performClick();
        settings.findViewById(R.id.settings_push_notice).performClick();
        settings.findViewById(R.id.settings_push_messages).performClick();
        assertTrue(prefs.getBoolean("SETTINGS_CONTENT_ECONOMY", false));
        assertFalse(App.getInstance().getAdultSettings());
        assertFalse(prefs.getBoolean("SETTINGS_PUSH_NOTICE", true));
        assertFalse(prefs.getBoolean("SETTINGS_PUSH_MESSAGES", true));

        // opened again, the screen shows what was chosen
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(country.getName(), ((TextView) again.findViewById(R.id.settings_country)).getText().toString());
        assertTrue(((Switch) again.findViewById(R.id.settings_economy)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.settings_adult)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.settings_push_notice)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.settings_push_messages)).isChecked());

        again.findViewById(R.id.settings_feedback_container).performClick();
        Intent mail = chosen(again);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("support@chatservice.example", mail.getData().getSchemeSpecificPart());

        again.findViewById(R.id.settings_privacy_container).performClick();
        Intent privacy = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("http://chatservice.example/privacy_policy", privacy.getData().toString());

        again.findViewById(R.id.settings_invite_container).performClick();
        Intent invite = chosen(again);
        assertEquals(Intent.ACTION_SEND, invite.getAction());
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void faqOpensFromSettings() throws Exception {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.settings_faq_container).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(FAQActivity.class.getName(), intent.getComponent().getClassName());

        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, intent).setup().get();
        WebView page = faq.findViewById(R.id.webview);
        assertEquals("http://faq.example/issues.html", shadowOf(page).getLastLoadedUrl());
        faq.findViewById(R.id.arrow_back).performClick();
        assertTrue(faq.isFinishing());
    }

    /** The drawer's settings item, on a first start (the registration screen it opens is left aside). */
    private static SettingsActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        AuthTest.select(main, R.id.navigation_settings);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    /** The intent offered through the system chooser. */
    private static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
