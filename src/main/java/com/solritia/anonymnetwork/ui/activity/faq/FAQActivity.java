/*
 * Shows the FAQ screen. onCreate inflates the layout, lets ButterKnife fill the view and drawable
 * fields, and opens the shared "APP" preferences. It then applies the light or night look through
 * theme() and loads the FAQ page into the WebView. The presenter field is filled through
 * FAQActivity$$PresentersBinder, and each resume reports a screen view to the app's analytics
 * tracker. ShowInfoTask reads a raw text resource off the main thread and formats the package
 * version name into it.
 */
package com.solritia.anonymnetwork.ui.activity.faq;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.presentation.presenter.faq.FaqPresenter;
import com.solritia.anonymnetwork.presentation.view.faq.FaqView;
import com.arellomobile.mvp.MvpActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FAQActivity extends MvpActivity implements FaqView {
    public static final String TAG = "FAQActivity";

    ExpandableListAdapter expandableListAdapter;
    SharedPreferences sharedPreferences;

    List<String> expandableListTitle;
    HashMap<String, List<List<String>>> expandableListDetail;

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.logo)
    ImageView logo;

    @BindView(R.id.arrow_back)
    ImageView arrowBack;

    @BindDrawable(R.drawable.logo)
    Drawable logoLight;
    @BindDrawable(R.drawable.logo_night)
    Drawable logoNight;

    @BindDrawable(R.drawable.background_light)
    Drawable backgroundLight;
    @BindDrawable(R.drawable.background_night)
    Drawable backgroundNight;

    @BindDrawable(R.drawable.back_day_on)               Drawable backLight;
    @BindDrawable(R.drawable.back_night_on)             Drawable backNight;

    /**
     * The library assigns this field through the presenters binder, which needs the field to be
     * non-private.
     */
    @InjectPresenter
    FaqPresenter mFaqPresenter;

    /**
     * Builds an explicit intent for this screen with no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, FAQActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_faq);
        // Binding must come before theme() below, because theme() dereferences logo, toolbar and
        // arrowBack, which are null until bound.
        ButterKnife.bind(this);
        // This is the same "APP" preferences file that CategoryGroupActivity reads, so both
        // screens follow one STYLE_APP choice.
        sharedPreferences = getSharedPreferences("APP", Context.MODE_PRIVATE);

        theme();

        webView.loadUrl("http://faq.example/issues.html");
    }

    protected void showAboutInfo() {
        new ShowInfoTask().execute(R.raw.info);
    }

    @Override
    public void showFAQ() {
        ArrayList<String> arrayList = new ArrayList<>();
        String fa[]=getResources().getStringArray(R.array.first_level);
        Collections.addAll(arrayList, fa);
    }

    @OnClick(R.id.arrow_back)
    public void onClick(View view) {
        // Only the back arrow is wired to this handler, through the binding's debouncing listener.
        // The default back behaviour finishes the activity.
        switch (view.getId()) {
            case R.id.arrow_back: {
                FAQActivity.this.onBackPressed();
                break;
            }
        }
    }

    /**
     * getInt falls back to 0 when STYLE_APP is unset. Any value other than 1, including a missing
     * key, therefore takes the light branch.
     */
    public void theme() {
        // style 1 is the night theme
        if (sharedPreferences.getInt("STYLE_APP", 0) == 1) {

            logo.setImageDrawable(logoNight);

            toolbar.setBackgroundColor(getResources().getColor(R.color.dark_background_2));

            arrowBack.setImageDrawable(backNight);
        } else {

            logo.setImageDrawable(logoLight);

            toolbar.setBackgroundColor(getResources().getColor(R.color.ligth_background_2));

            arrowBack.setImageDrawable(backLight);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The cast requires the application object to be App, otherwise a ClassCastException is
        // thrown here on every resume.
        Tracker mTracker = ((App) getApplication()).getTracker(App.TrackerName.APP_TRACKER);
        mTracker.setScreenName("F.A.Q.");
        // Advertising id collection is switched on before the hit is built, so the screen view
        // sent next is covered by it.
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Runs doInBackground on a worker thread. fromHtml and readRawTextFile are helpers that use
     * the activity's resources through the enclosing instance.
     */
    private class ShowInfoTask extends AsyncTask<Integer, Void, String> {
        @Override
        protected String doInBackground(Integer... params) {
            // The version string and the file text are joined and then used as one format string.
            // If readRawTextFile returns null, concatenation appends the text "null". Any literal
            // percent sign in either part must be written as %%, or String.format throws.
            String infoSrc = getString(R.string.version) + readRawTextFile(R.raw.info);

            PackageManager manager = getPackageManager();
            PackageInfo info = null;
            try {
                // Flags 0 asks only for basic package info. If the lookup throws, info stays null
                // and the format call below throws a NullPointerException.
                info = manager.getPackageInfo(
                        getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Each %s placeholder in the combined text takes the version name. For example,
            // "Version %s" with versionName "x" becomes "Version x".
            String infotext = String.format(infoSrc, info.versionName);

            return infotext;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }

        /**
         * Uses the mode-taking overload on API 24 and later and the one-argument form before it.
         * Legacy mode keeps the older parsing behaviour.
         */
        private Spanned fromHtml(String html){
            Spanned result;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                result = Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY);
            } else {
                result = Html.fromHtml(html);
            }
            return result;
        }

        /**
         * Reads with the platform default charset. readLine strips line terminators, so lines are
         * joined with no separator: "a\nb" becomes "ab". Returns null when a read fails.
         */
        String readRawTextFile(int id) {

            InputStream inputStream = getResources().openRawResource(id);

            InputStreamReader in = new InputStreamReader(inputStream);
            BufferedReader buf = new BufferedReader(in);
            String line;
            StringBuilder text = new StringBuilder();
            try {
                while ((line = buf.readLine()) != null) text.append(line);
            } catch (IOException e) {
                return null;
            }
            return text.toString();
        }

    }

}
