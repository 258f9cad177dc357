package com.solritia.anonymnetwork.presentation.presenter.users;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.BannerProfile;
import com.solritia.anonymnetwork.model.ResponseUsers;
import com.solritia.anonymnetwork.model.TitleDividerList;
import com.solritia.anonymnetwork.model.UserFilter;
import com.solritia.anonymnetwork.model.UserFilterModel;
import com.solritia.anonymnetwork.presentation.view.users.UsersView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.LinkedList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Paged user list. Which endpoint a page comes from: a searched name goes to getByName, a filter to
 * getUsersFilter, type 2 (online) to getRecent and anything else to getUsers. The first page of
 * type 1 starts with the recommended users unless setRecomendedUsers(false) was called, and with
 * the profile banner when it is enabled and a user is signed in.
 */
@InjectViewState
public class UsersPresenter extends MvpPresenter<UsersView> {

    private UserFilter userFilter;
    private int type = 1;
    private boolean banner = false;
    private boolean recomendedUsers = true;
    // false for the search screen, which loads only once the user types a name
    private boolean loadOnAttach = true;
    private String name;

    /**
     * Page size for every request, the recommendations included.
     */
    private int count = 20;
    private int offset = 0;
    private boolean loading = false;
    // set when a page comes back shorter than count, so no further page is asked for
    private boolean end = false;

    private LinkedList<Object> items = new LinkedList<>();
    // the latest request; cancelled when the list starts again, so its late answer is dropped
    private Call<ResponseUsers> currentCall;

    public UsersPresenter(UserFilter userFilter) {
        this.userFilter = userFilter;
    }

    public UsersPresenter(UserFilter userFilter, int type, boolean banner) {
        this.userFilter = userFilter;
        this.type = type;
        this.banner = banner;
    }

    /**
     * load 0 leaves the first request to the view (getFindUsers).
     */
    public UsersPresenter(UserFilter userFilter, int type, int load) {
        this.userFilter = userFilter;
        this.type = type;
        // Any non-zero load makes the first page come on attach.
        this.loadOnAttach = load != 0;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        if (loadOnAttach) {
            getViewState().startProgressUsers();
            firstPage();
        }
    }

    private void firstPage() {
        // Set before any request so getNextPage and setRefresh stay out until the first page is
        // in.
        loading = true;
        if (banner && App.getInstance().getMy() != null) {
            BannerProfile bannerProfile = new BannerProfile();
            bannerProfile.setTitle("Заполните анкету");
            bannerProfile.setText("Расскажите о себе, чтобы вас чаще находили");
            bannerProfile.setVisibility(1);
            // Added before the recommendations, so the banner is always the first item when shown.
            items.add(bannerProfile);
        }
        // Recommendations come only on the plain type 1 list, with no filter and no searched name.
        if (recomendedUsers && userFilter == null && name == null && type == 1) {
            getRecommendedUsers();
        } else {
            getPage();
        }
    }

    private void getRecommendedUsers() {
        UserFilterModel model = new UserFilterModel();
        model.setCount(count);
        // Always the first recommendations, whatever the paging offset.
        model.setOffset(0);
        currentCall = App.getApi().getRecommendedUsers(App.getInstance().getToken(), App.getInstance().getLocale(),
                App.getInstance().getCountry(), model);
        currentCall.enqueue(new Callback<ResponseUsers>() {
            @Override
            public void onResponse(Call<ResponseUsers> call, Response<ResponseUsers> response) {
                if (call.isCanceled()) return;
                // The recommendations are optional: without them the list starts with all users.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null
                        && response.body().getData().size() > 0) {
                    // The dividers are added only when at least one recommended user came back.
                    items.add(new TitleDividerList("Рекомендации"));
                    items.addAll(response.body().getData());
                    items.add(new TitleDividerList("Все пользователи"));
                }
                // The all-users page follows in either case; recommendations are never fetched
                // again for later pages.
                getPage();
            }

            @Override
            public void onFailure(Call<ResponseUsers> call, Throwable t) {
                if (call.isCanceled()) return;
                getPage();
            }
        });
    }

    private void getPage() {
        String token = App.getInstance().getToken();
        String locale = App.getInstance().getLocale();
        int country = App.getInstance().getCountry();

        // A searched name wins: the filter is ignored while name is set.
        if (name != null) {
            UserFilter filter = new UserFilter();
            filter.setName(name);
            filter.setCount(count);
            filter.setOffset(offset);
            currentCall = App.getApi().getByName(token, locale, country, filter);
        } else if (userFilter != null) {
            // Writes count and offset into the caller's filter object, which getUserFilter also
            // returns.
            userFilter.setCount(count);
            userFilter.setOffset(offset);
            currentCall = App.getApi().getUsersFilter(token, locale, country, userFilter);
        } else if (type == 2) {
            UserFilter filter = new UserFilter();
            filter.setCount(count);
            filter.setOffset(offset);
            currentCall = App.getApi().getRecent(token, locale, country, filter);
        } else {
            UserFilterModel model = new UserFilterModel();
            model.setCount(count);
            model.setOffset(offset);
            currentCall = App.getApi().getUsers(token, locale, country, model);
        }
        currentCall.enqueue(usersCallback);
    }

    private Callback<ResponseUsers> usersCallback = new Callback<ResponseUsers>() {
        @Override
        public void onResponse(Call<ResponseUsers> call, Response<ResponseUsers> response) {
            // A cancelled call's answer belongs to a list that was started again, so it must not
            // append.
            if (call.isCanceled()) return;
            loading = false;
            if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                // A short page marks the end: with count 20, a reply of 13 users means no page is
                // asked for after it.
                if (response.body().getData().size() < count) end = true;
                items.addAll(response.body().getData());
                // A copy, because the views filter the list on another thread.
                getViewState().showUsers(new LinkedList<>(items));
            } else if (response.code() == 403) {
                getViewState().getToast(R.string.error_login_blocked);
            } else {
                getViewState().getToast(R.string.error_load_data);
            }
            getViewState().endProgressUsers();
        }

        @Override
        public void onFailure(Call<ResponseUsers> call, Throwable t) {
            if (call.isCanceled()) return;
            loading = false;
            // Steps back so the next getNextPage asks for the failed page again: offset 40 fails
            // and drops to 20, then the next call asks for 40 again.
            if (offset >= count) offset -= count;
            getViewState().endProgressUsers();
            getViewState().getToast(R.string.error_load_data);
        }
    };

    public void getNextPage() {
        // At most one page is in flight, and none is asked for after the end.
        if (loading || end) return;
        loading = true;
        offset += count;
        getPage();
    }

    /**
     * Starts a new search by name from the first page.
     */
    public void getFindUsers(String name) {
        // Cancelled before the list is cleared, so the old search's answer cannot land in the new
        // one.
        if (currentCall != null) currentCall.cancel();
        this.name = name;
        offset = 0;
        end = false;
        items.clear();
        // Marked as loading so scrolling cannot request page two before page one arrives.
        loading = true;
        getViewState().startProgressUsers();
        getPage();
    }

    /**
     * Reloads from the first page; a refresh while a page is loading is dropped.
     */
    public void setRefresh(boolean banner) {
        // The progress is still ended so the refresh indicator does not stay on.
        if (loading) {
            getViewState().endProgressUsers();
            return;
        }
        if (currentCall != null) currentCall.cancel();
        // The new banner setting applies from this reload on.
        this.banner = banner;
        offset = 0;
        end = false;
        items.clear();
        firstPage();
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setRecomendedUsers(boolean recomendedUsers) {
        this.recomendedUsers = recomendedUsers;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public UserFilter getUserFilter() {
        return userFilter;
    }
}
