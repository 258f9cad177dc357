/*
 * Shows a searchable, paged list of posts. onViewCreated binds views, opens two preference stores
 * and calls createPage, which applies the day or night theme, sets up the list and adapter, and
 * hooks the search box to PostsPresenter.setSearch. The presenter answers through showPosts, which
 * fills the adapter and reopens paging, and the scroll listener then asks for the next page near
 * the end of the list. Tapping a post opens its detail screen and saves the position so a later
 * "new_like" bus event, received only between onResume and onPause, can patch that post's like
 * count.
 */
package com.solritia.anonymnetwork.ui.fragment.post;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.PostAdapter;
import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.presentation.presenter.post.PostsPresenter;
import com.solritia.anonymnetwork.presentation.presenter.post.SearchPostsPresenter;
import com.solritia.anonymnetwork.presentation.view.post.PostsView;
import com.solritia.anonymnetwork.presentation.view.post.SearchPostsView;
import com.solritia.anonymnetwork.ui.activity.post.PostDetailActivity;
import com.solritia.anonymnetwork.utils.EventApp;
import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchPostsFragment extends MvpAppCompatFragment implements SearchPostsView, PostsView, PostAdapter.OnClickListenerDetail {

  public static final String TAG = "SearchPostsFragment";

  /**
   * Filled by the presenter binder through getmPostsPresenterProvide; it serves the post list,
   * search text, paging and item lookups.
   */
  @InjectPresenter
  PostsPresenter mPostsPresenter;

  @InjectPresenter
  SearchPostsPresenter mSearchPostsPresenter;

  @BindView(R.id.rvPosts)
  RecyclerView rvPosts;

  @BindView(R.id.progressBarPosts)
  ProgressBar progressBar;

  @BindView(R.id.search_posts_search)
  SearchView searchView;

  @BindView(R.id.posts_main)
  RelativeLayout postsMain;

  @BindView(R.id.action_button)
  ImageView actionButton;

  @BindView(R.id.arrow_back)
  ImageView arrowBack;

  @BindView(R.id.logo)
  ImageView logo;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  /***
   * /DRAWBLES
   */

  @BindDrawable(R.drawable.tab_off)
  Drawable mainMenu;

  @BindDrawable(R.drawable.tab_night_off)
  Drawable mainNightMenu;

  @BindDrawable(R.drawable.plitka_day)
  Drawable tabsOff;

  @BindDrawable(R.drawable.lenta_day)
  Drawable tabsOn;

  @BindDrawable(R.drawable.plitka_night)
  Drawable tabsNightOff;

  @BindDrawable(R.drawable.lenta_night)
  Drawable tabsNightOn;

  @BindDrawable(R.drawable.search_top_off)
  Drawable searchLight;

  @BindDrawable(R.drawable.search_top_night_off)
  Drawable searchNight;

  @BindDrawable(R.drawable.logo)
  Drawable logoLight;

  @BindDrawable(R.drawable.logo_night)
  Drawable logoNight;

  @BindDrawable(R.drawable.background_light)
  Drawable backgroundLight;

  @BindDrawable(R.drawable.background_night)
  Drawable backgroundNight;

  @BindDrawable(R.drawable.input_background_oval)
  Drawable searchBackground;

  @BindDrawable(R.drawable.input_background_oval_night)
  Drawable searchBackgroundNight;

  @BindDrawable(R.drawable.back_day_on)
  Drawable backLight;

  @BindDrawable(R.drawable.back_night_on)
  Drawable backNight;

  /**
   * Created in createPage, and both the scroll listener and eventListener read it, so they rely on
   * createPage having run.
   */
  PostAdapter mPostAdapter;

  /**
   * The POSTS store holds the last tapped position, and the APP store holds the STYLE_APP flag
   * read by theme().
   */
  SharedPreferences sharedPreferences;
  SharedPreferences sharedPreferencesStyle;

  /**
   * Moxy calls this instead of a default constructor, and it always returns a PostsPresenter built
   * with 1 and 0.
   */
  @ProvidePresenter
  PostsPresenter getmPostsPresenterProvide() {

    getArguments().getInt("TYPE");
    return new PostsPresenter(1, 0);
  }

  /**
   * Sets an empty Bundle so getArguments() is non-null when the presenter provider runs.
   */
  public static SearchPostsFragment newInstance() {
    SearchPostsFragment pane = new SearchPostsFragment();
    pane.setArguments(new Bundle());
    return pane;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_search_posts, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Binding must come before createPage, which uses the bound views and drawables.
    ButterKnife.bind(this, view);

    // Both stores must be opened before createPage, because theme() reads sharedPreferencesStyle.
    sharedPreferences = getActivity().getSharedPreferences("POSTS", Context.MODE_PRIVATE);
    sharedPreferencesStyle = getActivity().getSharedPreferences("APP", Context.MODE_PRIVATE);

    createPage();
  }

  @Override
  public void createPage() {

    theme();

    StaggeredGridLayoutManager layoutManager =
        new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
    rvPosts.setLayoutManager(layoutManager);
    // With no item animator, data changes apply without change animations.
    rvPosts.setItemAnimator(null);
    rvPosts.setHasFixedSize(true);
    mPostAdapter = new PostAdapter(getMvpDelegate(), this);
    rvPosts.setAdapter(mPostAdapter);
    rvPosts.addOnScrollListener(onScroll);

    // Back navigation is left to whichever bus subscriber handles the arrow_back event type.
    arrowBack.setOnClickListener(view -> {
      EventApp eventApp = new EventApp();
      eventApp.setType("arrow_back");
      EventBus.getDefault().post(eventApp);
    });

    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {

        // The presenter receives the query only on submit; edits while typing are ignored.
        // Returning false lets SearchView run its default submit handling.
        mPostsPresenter.setSearch(query);
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        return false;
      }
    });

    // Replaces the SearchView's search icon only when a view with that id exists inside it.
    ImageView searchButton = searchView.findViewById(R.id.search_button);
    if (searchButton != null) {
      searchButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.search));
    }

  }

  @Override
  public void getToast(int toastName) {
    Toast.makeText(getActivity(), getString(toastName), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void startProgress() {
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void endProgress() {
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void showPosts(LinkedList<Post> posts) {

    // The adapter is refreshed only when the presenter holds a search string, so results that
    // arrive before the first submit are not shown. isRunning is cleared either way, which
    // re-enables paging.
    if (mPostsPresenter.getSerach() != null) {
      mPostAdapter.setData(posts);
      mPostAdapter.notifyDataSetChanged();
    }

    isRunning = false;
  }

  @Override
  public void onClickDetail(View view, int position) {

    // Ignores taps on positions for which the presenter has no post.
    if (mPostsPresenter.getPost(position) == null) return;

    Intent intent = new Intent(getActivity(), PostDetailActivity.class);
    intent.putExtra("POST_ID", mPostsPresenter.getPost(position).getId());
    intent.putExtra("POST", mPostsPresenter.getPost(position));

    // Stored so that eventListener can find the same row when a new_like event arrives later.
    sharedPreferences.edit().putInt("POSITION", position).apply();

    startActivityForResult(intent, 11);
  }

  @Override
  public void onClickOptions(Post post) {

  }

  @Override
  public void onLongClickDetail(Post post) {

  }

  /**
   * Scales by densityDpi/160 and truncates toward zero. For example, 8dp at 480 dpi gives 8*3 = 24
   * px, and 10dp at 420 dpi gives 26.25, returned as 26.
   */
  public static int convertDpToPixel(float dp, Context context) {
    Resources resources = context.getResources();
    DisplayMetrics metrics = resources.getDisplayMetrics();
    float px = dp * (metrics.densityDpi / 160f);
    return (int) px;
  }

  @Subscribe
  public void eventListener(EventApp app) {

    if (app.getType().equals("new_like")) {

      // 898989 is the default when no position was saved, and the check below treats it as no
      // selection.
      int position = sharedPreferences.getInt("POSITION", 898989);

      Post post = mPostAdapter.getItem(position);

      if (position != 898989 && post != null) {
        // The updated post is written to both the presenter and the adapter so the two stay in
        // step.
        post.setLikes(app.getLikes());
        mPostsPresenter.changeItem(post, position);
        mPostAdapter.changeItem(post, position);
      }
    }
  }

  /**
   * True while a page request is outstanding. It starts true, so no page is requested until the
   * first showPosts.
   */
  boolean isRunning = true;
  private RecyclerView.OnScrollListener onScroll = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);

      // Takes the largest last-visible position across the manager's spans; with the single span
      // set in createPage, the array has one entry.
      int[] lastVisibleItems = ((StaggeredGridLayoutManager) rvPosts.getLayoutManager())
          .findLastVisibleItemPositions(null);

      int maxLastVisiblePos = 0;
      for (int item : lastVisibleItems) {
        maxLastVisiblePos = Math.max(maxLastVisiblePos, item);
      }

      new EventApp();

      // Load the next page when close to the end of the list
      if (maxLastVisiblePos > 0
          && maxLastVisiblePos > mPostAdapter.getItemCount() - 5
          && !isRunning) {
        // With 20 items, a last visible position of 16 exceeds 15 and triggers a load. The flag
        // then blocks further requests until showPosts clears it.
        mPostsPresenter.getNextPage();
        isRunning = true;
      }
    }
  };

  public void theme() {

    // STYLE_APP 1 selects the night look; any other value, including the default 0 when the key is
    // unset, selects the light look.
    if (sharedPreferencesStyle.getInt("STYLE_APP", 0) == 1) {
      postsMain.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
      searchView.setBackground(searchBackgroundNight);
      logo.setImageDrawable(logoNight);
      arrowBack.setImageDrawable(backNight);
    } else {
      postsMain.setBackgroundColor(getResources().getColor(R.color.ligth_background_2));
      searchView.setBackground(searchBackground);
      logo.setImageDrawable(logoLight);
      arrowBack.setImageDrawable(backLight);
    }
  }

  public void closeKeyBoard() {
    // Hides the soft keyboard only if some view in the activity holds focus.
    View view = getActivity().getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registration is paired with the unregister in onPause, so like events are handled only while
    // the fragment is resumed.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    EventBus.getDefault().unregister(this);

    closeKeyBoard();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    searchView.clearFocus();
  }
}
