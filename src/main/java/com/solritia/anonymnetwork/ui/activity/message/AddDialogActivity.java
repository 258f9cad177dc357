/*
 * Searches dialogs by the typed text and opens the chat for the tapped result. onCreate only
 * inflates and binds the views. The theme colours, adapter, back button and text watcher are set
 * up in createPage, which runs as a view method and also, lazily, from showDialogSearch. Each
 * non-blank text change asks the presenter for matches. Results come back through
 * showDialogSearch, which replaces the adapter data and shows or hides the nothing label.
 */
package com.solritia.anonymnetwork.ui.activity.message;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.DialogSearchAdapter;
import com.solritia.anonymnetwork.model.Dialog;
import com.solritia.anonymnetwork.presentation.presenter.message.DialogActivityPresenter;
import com.solritia.anonymnetwork.presentation.view.message.DialogsView;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;

import java.util.LinkedList;

/**
 * New dialog: searches dialogs and users by the typed text and opens the chat of the one tapped.
 */
public class AddDialogActivity extends MvpAppCompatActivity implements DialogsView,
        DialogSearchAdapter.OnClickListenerDetail, DialogSearchAdapter.OnLongClickListenerDetail {

    @InjectPresenter
    DialogActivityPresenter mDialogActivityPresenter;

    @BindView(R.id.add_dialog_main)
    RelativeLayout main;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.arrow_back)
    ImageView arrowBack;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.rvDialogs)
    RecyclerView rvDialogs;
    @BindView(R.id.nothing)
    TextView nothing;

    DialogSearchAdapter mDialogSearchAdapter;
    /**
     * Holds the same list the adapter shows, so a click position indexes the item on screen.
     */
    LinkedList<Dialog> dialogs = new LinkedList<>();
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dialog);
        ButterKnife.bind(this);
        // Set here so that createPage, which reads STYLE_APP, finds it ready whenever it runs.
        sharedPreferences = getSharedPreferences("APP", MODE_PRIVATE);
    }

    @Override
    public void createPage() {
        // The command may be replayed on a reattach; the page is built once.
        if (mDialogSearchAdapter != null) return;

        // STYLE_APP 1 selects the dark background with white text; any other value, default 0,
        // selects the light one.
        if (sharedPreferences.getInt("STYLE_APP", 0) == 1) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
            main.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
            arrowBack.setImageResource(R.drawable.back_night_on);
            search.setTextColor(getResources().getColor(R.color.white));
            nothing.setTextColor(getResources().getColor(R.color.white));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            main.setBackgroundColor(getResources().getColor(R.color.white));
            arrowBack.setImageResource(R.drawable.back_day_on);
            search.setTextColor(getResources().getColor(R.color.textColorMain));
            nothing.setTextColor(getResources().getColor(R.color.textColorMain));
        }

        rvDialogs.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the MVP delegate and this activity as both the click and the long-click
        // listener.
        mDialogSearchAdapter = new DialogSearchAdapter(getMvpDelegate(), this, this);
        rvDialogs.setAdapter(mDialogSearchAdapter);

        arrowBack.setOnClickListener(view -> finish());
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so text of only spaces counts as empty and clears the list
                // without a request.
                String query = s.toString().trim();
                if (query.isEmpty()) {
                    // Handled here without the presenter: an empty result clears the list and
                    // shows the nothing label.
                    showDialogSearch(new LinkedList<>());
                } else {
                    mDialogActivityPresenter.getDialogSearch(query);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void getToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setNothing() {
        // Only shows the label; the next showDialogSearch hides it again if it brings results.
        nothing.setVisibility(View.VISIBLE);
    }

    @Override
    public void unreadCount(int count) {
    }

    @Override
    public void showDialogSearch(LinkedList<Dialog> list) {
        // Results may arrive before createPage has run, so the page is built first to have an
        // adapter.
        if (mDialogSearchAdapter == null) createPage();
        // A null result becomes an empty list, which shows the nothing label.
        dialogs = list != null ? list : new LinkedList<>();
        mDialogSearchAdapter.setData(dialogs);
        mDialogSearchAdapter.reload();
        nothing.setVisibility(dialogs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClickDetail(View view, int position) {
        // Positions outside dialogs are ignored, for example -1 or one left over from a list that
        // has since been replaced.
        if (position >= 0 && position < dialogs.size()) {
            startActivity(ChatActivity.getIntent(this, dialogs.get(position)));
        }
    }

    @Override
    public void onLongClick(View view, Dialog dialog) {
    }
}
