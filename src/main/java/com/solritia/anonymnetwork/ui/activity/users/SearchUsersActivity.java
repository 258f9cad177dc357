/*
 * Screen that searches other users by name, lists the results, opens a profile on tap and offers a
 * complaint on long press. onCreate binds views, opens the "APP" preferences and calls createPage,
 * which turns the toolbar into a search box, sets up the list and empty-state panel, then applies
 * the theme. Typing calls UsersPresenter.getFindUsers, and results return through showUsers.
 * showUsers removes the signed-in user on an io thread and passes the list to the adapter on the
 * main thread. The activity sends a query only while the presenter is not loading, and lastQuery
 * lets it catch up with text typed during a request. Theme events arrive through EventBus only
 * while the screen is resumed.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.groups.UsersGroupAdapter;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.presentation.presenter.users.ComplainPresenter;
import com.solritia.anonymnetwork.presentation.presenter.users.SearchUsersPresenter;
import com.solritia.anonymnetwork.presentation.presenter.users.UsersPresenter;
import com.solritia.anonymnetwork.presentation.view.users.ComplainView;
import com.solritia.anonymnetwork.presentation.view.users.SearchUsersView;
import com.solritia.anonymnetwork.presentation.view.users.UsersView;
import com.solritia.anonymnetwork.utils.DividerItemList;
import com.solritia.anonymnetwork.utils.EventApp;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchUsersActivity extends MvpAppCompatActivity implements
    SearchUsersView, UsersView, ComplainView,
    UsersGroupAdapter.ClickListenerAdapter {
  public static final String TAG = "SearchUsersActivity";
  @InjectPresenter SearchUsersPresenter mSearchUsersPresenter;
  @InjectPresenter UsersPresenter mUsersPresenter;
  @InjectPresenter ComplainPresenter mComplainPresenter;
  @BindView(R.id.users_no_element) LinearLayout noElement;
  @BindView(R.id.rvUsers) RecyclerView rvUsers;
  @BindView(R.id.nestedScrollView) NestedScrollView nestedScrollView;
  @BindView(R.id.background) ImageView mainBackground;
  @BindView(R.id.users_no_element1) TextView noElementText1;
  @BindView(R.id.users_no_element2) TextView noElementText2;
  @BindView(R.id.progressBar) ProgressBar progressBar;
  @BindView(R.id.action_button) ImageView actionButton;
  @BindView(R.id.logo) ImageView logo;
  @BindView(R.id.arrowBack) ImageView arrowBack;
  @BindView(R.id.search) EditText search;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindColor(R.color.backgroundLightAlpha) int backgroundAlpha;
  @BindColor(R.color.colorPrimaryAlpha300) int colorPrimaryAlpha300;
  @BindColor(R.color.white_text_f0) int whiteF0;
  @BindColor(R.color.white) int white;
  @BindColor(R.color.white_text_fc) int whiteText;
  @BindColor(R.color.colorPrimary) int colorPrimary;
  @BindColor(R.color.textColorMain) int textColorMain;
  @BindColor(R.color.background_light_f5f5f5) int backgroundLight;
  @BindColor(R.color.text_post) int textColor;
  @BindColor(R.color.get_light_middle) int lightMiddle;
  @BindDrawable(R.drawable.back_day_on) Drawable backLight;
  @BindDrawable(R.drawable.back_night_on) Drawable backNight;
  UsersGroupAdapter mUserAdapter;
  /**
   * Set in onCreate and read by theme(), so theme() must not run before onCreate.
   */
  SharedPreferences sharedPreferences;
  CompositeDisposable compositeDisposable = new CompositeDisposable();
  /**
   * Text of the last query sent to getFindUsers; it is null until the first search.
   * searchTypedText compares against it so the same text is not searched twice in a row.
   */
  String lastQuery;
  
  @ProvidePresenter
  UsersPresenter getUsersPresenterProvide() {
    // The binder calls this to build the users presenter instead of a no-argument constructor.
    return new UsersPresenter(null, 1, 0);
  }
  
  public static Intent getIntent(Context context) {
    return new Intent(context, SearchUsersActivity.class);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_users);
    ButterKnife.bind(this);
    sharedPreferences = getSharedPreferences("APP", Context.MODE_PRIVATE);
    // createPage uses the bound views and sharedPreferences, so it must come after
    // ButterKnife.bind and the preferences lookup.
    createPage();
  }
  
  @SuppressLint("CheckResult")
  public void theme() {
    // A value of 1 selects the dark colors. Any other value, including the default 0 when the key
    // is unset, selects the light colors.
    int style = sharedPreferences.getInt("STYLE_APP", 0);
    
    // The adapter is null until createPage creates it. When present, its rows are redrawn along
    // with the rest of the screen.
    if (mUserAdapter != null) {
      mUserAdapter.notifyDataSetChanged();
    }
    if (style == 1) {
      noElementText1.setTextColor(whiteF0);
      noElementText2.setTextColor(whiteF0);
      // In this branch the hint ends up as whiteText, because it is set again below.
      search.setHintTextColor(textColor);
      toolbar.setBackgroundColor(colorPrimary);
      arrowBack.setImageDrawable(backNight);
      search.setTextColor(white);
      
      search.setBackgroundColor(colorPrimary);
      search.setHintTextColor(whiteText);
      mainBackground.setBackgroundColor(colorPrimary);
    } else {
      noElementText1.setTextColor(textColorMain);
      noElementText2.setTextColor(textColorMain);
      search.setHintTextColor(lightMiddle);
      toolbar.setBackgroundColor(white);
      arrowBack.setImageDrawable(backLight);
      mainBackground.setBackgroundColor(backgroundLight);
      
      search.setTextColor(textColorMain);
      search.setBackgroundColor(white);
      search.setHintTextColor(Color.GRAY);
    }
  }
  
  @Override
  public void createPage() {
    
    // The presenter is configured before the text watcher is attached, so the first getFindUsers
    // call already uses these settings.
    mUsersPresenter.setRecomendedUsers(false);
    search.setVisibility(View.VISIBLE);
    logo.setVisibility(View.GONE);
    actionButton.setVisibility(View.GONE);
    search.setHint("Имя пользователя");
    mUsersPresenter.setCount(15);
    // A search is sent on every text change. While the presenter reports that it is loading,
    // changes are not sent at once; when results (or an error) arrive, the current text is searched
    // again if it differs from the last query sent.
    search.addTextChangedListener(new TextWatcher() {
      
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      
      }
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        String query = search.getText().toString();
        // Clearing the box shows the prompt panel through noElement(0) but leaves the adapter data
        // and lastQuery unchanged.
        if (query.isEmpty()) {
          noElementText1.setText("Поиск пользователей");
          noElementText2.setText("Для начала поиска начните вводить имя пользователя!");
          noElement(0);
        } else {
          // While a request is in flight, the text is not sent. For example, typing "a" then
          // quickly "ab" sends "a" and skips "ab". When results for "a" arrive, searchTypedText
          // sees "ab" differs from lastQuery "a" and sends it.
          if (!mUsersPresenter.isLoading()) {
            lastQuery = query;
            mUsersPresenter.getFindUsers(query);
          }
        }
      }
      
      @Override
      public void afterTextChanged(Editable s) {
      
      }
    });
    
    arrowBack.setOnClickListener(v -> SearchUsersActivity.this.finish());
    mUserAdapter = new UsersGroupAdapter(this, 1);
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
    DividerItemList dividerItemList = new DividerItemList(this, 1, 88);
    rvUsers.addItemDecoration(dividerItemList);
    // Nested scrolling is off so the list scrolls with the enclosing NestedScrollView rather than
    // on its own.
    rvUsers.setNestedScrollingEnabled(false);
    rvUsers.setLayoutManager(layoutManager);
    rvUsers.setAdapter(mUserAdapter);
    
    // Initial empty state: the prompt text and panel stay visible until the first results arrive.
    noElementText1.setText("Поиск пользователей");
    noElementText2.setText("Для начала поиска начните вводить имя пользователя!");
    noElement(0);
    theme();
  }
  
  @Override
  public void startProgressUsers() {

  }
  
  @Override
  public void endProgressUsers() {
  
  }
  
  @Override
  public void showUsers(LinkedList<Object> users) {
    // These texts are seen only if the filtered list is empty, because noElement hides the panel
    // otherwise.
    noElementText1.setText("Нет результатов");
    noElementText2.setText("Измените результаты поиска!");
    compositeDisposable.add(Observable.fromIterable(users)
        // leave the current user out of the results
        .filter(new Predicate<Object>() {
          @Override
          public boolean test(@io.reactivex.annotations.NonNull Object user) throws Exception {
            // Matches by simple class name, so only items whose class is named User are cast and
            // compared; other item types pass through. If getMy() returns null, nothing is
            // removed.
            if (user.getClass().getSimpleName().equals("User") &&
                App.getInstance().getMy() != null && ((User) user).getUserId()==App.getInstance().getMy().getUserId()) return false;
            return true;
          }
        })
        .subscribeOn(Schedulers.io())
        .toList()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(list -> {
          // toList collects into an ArrayList, which makes this cast succeed.
          mUserAdapter.setData((ArrayList<Object>) list);
          // The count is taken after filtering. A result list that held only the signed-in user
          // therefore shows the "no results" panel.
          noElement(mUserAdapter.getItemCount());
          // Catches up with any text typed while this request was loading.
          searchTypedText();
        }));
  }
  
  /**
   * Sends the current text only if it is non-empty, differs from lastQuery and the presenter is
   * idle. For example, with lastQuery "ab" and text "ab" nothing is sent, and with empty text
   * nothing is sent.
   */
  private void searchTypedText() {
    String current = search.getText().toString();
    if (!current.isEmpty() && !current.equals(lastQuery) && !mUsersPresenter.isLoading()) {
      lastQuery = current;
      mUsersPresenter.getFindUsers(current);
    }
  }
  
  @Override
  public void noElement(int count) {
    // A count of 0 shows the panel and hides the list; any other count does the reverse.
    noElement.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    rvUsers.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onClickButton(User user, int otherBut) {

  }

  @Override
  public void onClickDetailUser(User user) {
    if (user == null) return;
    
    Intent intent = new Intent(SearchUsersActivity.this, ProfileActivity.class);
    // Both the id and the whole user object are passed to the profile screen.
    intent.putExtra("USER_ID", user.getUserId());
    intent.putExtra("USER", user);
    startActivity(intent);
  }

  @Override
  public void onLongClickOptions(User user) {
    new MaterialDialog.Builder(this)
        .title(R.string.select_action)
        .items(R.array.other_items_user)
        .itemsCallback((dialog, view, which, text) -> {
          // Only index 0 triggers an action. Every choice, handled or not, closes the dialog.
          if (which == 0) { //пожаловаться
            mComplainPresenter.getComplaine(1, user.getUserId());
          }
          dialog.dismiss();
        })
        .cancelable(true)
        .build()
        .show();
  }

  @Subscribe
  public void eventListener(EventApp event) {
    // Both theme events rerun theme(), which reads the stored STYLE_APP value rather than the
    // event type. The preference must therefore already be updated when the event is posted.
    if (event.getType().equals("theme_dark")) {
      theme();
    } else if (event.getType().equals("theme_light")) {
      theme();
    }
  }
  
  @Override
  public void onResume() {
    super.onResume();
    // The activity is registered only between onResume and onPause. Theme events posted while it
    // is paused are not received, and onResume does not reapply the theme.
    EventBus.getDefault().register(this);
  }
  
  @Override
  public void onPause() {
    super.onPause();
    EventBus.getDefault().unregister(this);
    // clear disposes any pending result subscriptions, so results arriving after pause never reach
    // the adapter. Unlike dispose, clear leaves the container usable for later searches.
    compositeDisposable.clear();
  }

  @Override
  public void getToast(int id) {
    Toast.makeText(this, getString(id), Toast.LENGTH_SHORT).show();
    // a failed search also ends the request
    searchTypedText();
  }
}
