/*
 * Reaches the app settings through the drawer of a newly built MainActivity. It checks that the
 * country choice and the four switches land in the "APP" preferences or in App, and that a second
 * settings screen built from scratch reads them back. It also checks the intents fired by the
 * feedback, privacy, invite and FAQ rows; every intent is inspected through Robolectric shadows
 * instead of being launched.
 */
package com.solritia.anonymnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.solritia.anonymnetwork.model.Country;
import com.solritia.anonymnetwork.ui.activity.MainActivity;
import com.solritia.anonymnetwork.ui.activity.app.SettingsActivity;
import com.solritia.anonymnetwork.ui.activity.faq.FAQActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The FAQ and the app settings, both reached from the drawer's settings item. */
public class SettingsTest extends AppTest {

    @Test
    public void settingsKeepCountrySwitchesAndOpenFeedbackPrivacyInvite() throws Exception {
        SettingsActivity settings = openSettings();
        SharedPreferences prefs = settings.getSharedPreferences("APP", Context.MODE_PRIVATE);

        settings.findViewById(R.id.settings_country_container).performClick();
        // pickCountry chooses index 2 from the opened list; that country's name is then shown, and
        // its id becomes App's country.
        Country country = pickCountry(settings, 2);
        assertEquals(country.getName(), ((TextView) settings.findViewById(R.id.settings_country)).getText().toString());
        assertEquals(country.getId(), App.getInstance().getCountry());

        // Economy starts off, so one click turns it on. The other three are false after one click
        // each, so they started on.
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
        // The feedback row's intent is read through offeredThroughChooser; it must be a mailto
        // send.
        Intent mail = offeredThroughChooser(again);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("support@chatservice.example", mail.getData().getSchemeSpecificPart());

        again.findViewById(R.id.settings_privacy_container).performClick();
        Intent privacy = shadowOf(again).getNextStartedActivity();
        // The privacy row opens its address directly with ACTION_VIEW, without going through a
        // chooser.
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("http://chatservice.example/privacy_policy", privacy.getData().toString());

        again.findViewById(R.id.settings_invite_container).performClick();
        Intent invite = offeredThroughChooser(again);
        assertEquals(Intent.ACTION_SEND, invite.getAction());
        // Only the store-link prefix is checked, so whatever follows "id=" is not pinned.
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
        // The FAQ page loads a fixed address into its WebView, and the back arrow finishes the
        // activity.
        assertEquals("http://faq.example/issues.html", shadowOf(page).getLastLoadedUrl());
        faq.findViewById(R.id.arrow_back).performClick();
        assertTrue(faq.isFinishing());
    }

    /** The drawer's settings item, on a first start (the registration screen it opens is left aside). */
    private static SettingsActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On a first start MainActivity also starts the registration screen; clearing the queued
        // starts keeps that screen from being taken as the settings intent.
        shadowOf(main).clearNextStartedActivities();
        selectDrawerItem(main, R.id.navigation_settings);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }
}
