/*
 * Presenter for one type of dialogs list, built around a single LinkedList that server callbacks,
 * database slices and the view all read and change. Server pages are requested by offset and count
 * (20). getNextPage and getNextPageDb move the offset forward one page and set the load guard; a
 * successful getDialogs response clears the guard, and a failed one also rolls the offset back.
 * Search results replace the list, and responses passed into endLoadServerDialogs are appended.
 * Remove, block and unblock look up a dialog by its list index, call the API and then update the
 * view.
 */
package com.solritia.anonymnetwork.presentation.presenter.message;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Dialogs;
import com.solritia.anonymnetwork.model.messages.ResponseDialogs;
import com.solritia.anonymnetwork.model.messages.ResponseMessageSync;
import com.solritia.anonymnetwork.model.responses.ResponseBase;
import com.solritia.anonymnetwork.model.users.Request;
import com.solritia.anonymnetwork.presentation.view.message.DialogsListView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class DialogsListPresenter extends MvpPresenter<DialogsListView> {
    /**
     * Index of the first dialog to request. It advances by count for each page, goes back to 0 on
     * reload, and is rolled back by a failed next-page request.
     */
    private int offset = 0;
    /**
     * Page size. sliceDialogsReload also compares against a literal 20, which matches this value.
     */
    private int count = 20;

    private String search;
    /**
     * When 1, endLoadServerDialogs clears the list before appending and resets this to 0.
     */
    private int reload = 0;
    /**
     * Paging guard: 1 while a next page is pending; getNextPage and getNextPageDb do nothing until
     * a server response or a failed request sets it back to 0.
     */
    private int load = 0;
    /**
     * Sent with every list and search request. Type 1 also hands fetched pages to the view through
     * saveMessages, and type 2 treats an empty search as a reset.
     */
    private int type;
    /**
     * This is the same instance passed to showDialogs and returned by getList.
     */
    private LinkedList<Dialogs> dialogs = new LinkedList<>();

    public DialogsListPresenter(int type) {
        this.type = type;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().startProgressDialog();
        getDialogs();
    }

    /**
     * Results are appended, not substituted, so a fresh list needs a prior clear; reload does
     * that.
     */
    public void getDialogs() {
        AddResponse addResponse = new AddResponse();
        addResponse.setType(type);
        addResponse.setCount(count);
        addResponse.setOffset(offset);

        App.getApi().getDialogs(App.getInstance().getToken(), App.getInstance().getLocale(),
            App.getInstance().getCountry(), addResponse).enqueue(new Callback<ResponseDialogs>() {
            @Override
            public void onResponse(Call<ResponseDialogs> call, Response<ResponseDialogs> response) {
                // Retrofit leaves body() null for non-2xx statuses, so those responses end here
                // with only a toast.
                if (response.body() == null) {
                    getViewState().getToast(R.string.error_load_data);
                    return;
                }

                if (response.code() == 403) {
                    getViewState().getToast(R.string.error_login_blocked);
                }

                // Clearing the guard lets the next getNextPage or getNextPageDb call go through.
                load = 0;
                dialogs.addAll(response.body().getData());

                getViewState().showDialogs(dialogs);
                getViewState().endProgressDialog();
                if (type == 1) {
                    getViewState().saveMessages(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ResponseDialogs> call, Throwable t) {
                getViewState().endProgressDialog();
                // A positive load means the failed call was a next-page request, so its offset
                // advance is undone; for example, offset 40 with count 20 goes back to 20.
                // Math.max keeps the offset at 0 or above.
                if (load > 0) {
                    load = 0;
                    offset = Math.max(0, offset - count);
                }

                Answers.getInstance().logCustom(new CustomEvent("Dialogs")
                    .putCustomAttribute("type", "OnFailure"));
            }
        });
    }

    public void getDialogsSearch(String search) {
        // A null query, or an empty one for type 2, falls back to the plain list from its first
        // page.
        if (search == null || (search.isEmpty() && type == 2)) {
            reload();
            return;
        }

        // The query is sent with the current offset, which is not reset here.
        this.search = search;

        AddResponse addResponse = new AddResponse();
        addResponse.setType(type);
        addResponse.setCount(count);
        addResponse.setOffset(offset);
        addResponse.setSearch(search);

        App.getApi().getDialogsSearch(App.getInstance().getToken(), App.getInstance().getLocale(),
            App.getInstance().getCountry(), addResponse).enqueue(new Callback<ResponseDialogs>() {
            @Override
            public void onResponse(Call<ResponseDialogs> call, Response<ResponseDialogs> response) {
                if (response.body() == null) {
                    getViewState().getToast(R.string.error_load_data);
                    return;
                }

                if (response.code() == 403) {
                    getViewState().getToast(R.string.error_login_blocked);
                }

                load = 0;
                // Search results replace the list, unlike getDialogs, which appends.
                dialogs.clear();
                dialogs.addAll(response.body().getData());

                getViewState().showDialogs(dialogs);
                getViewState().endProgressDialog();
            }

            @Override
            public void onFailure(Call<ResponseDialogs> call, Throwable t) {
                getViewState().endProgressDialog();

                Answers.getInstance().logCustom(new CustomEvent("Dialogs")
                    .putCustomAttribute("type", "OnFailure"));
            }
        });
    }

    /**
     * Appends a dialogs response passed in by the caller. For type 1, a non-empty page calls
     * getNextPage, which is skipped while load is 1. An empty page means the end was reached, and
     * the whole accumulated list is handed to saveMessages. Other types just redraw.
     */
    public void endLoadServerDialogs(Response<ResponseDialogs> response) {
        if (response.body() == null) {
            getViewState().getToast(R.string.error_load_data);
            return;
        }

        if (response.code() == 403) {
            getViewState().getToast(R.string.error_login_blocked);
        }

        if (reload == 1) {
            dialogs.clear();
            reload = 0;
        }

        dialogs.addAll(response.body().getData());

        if (type == 1) {
            if (response.body().getData().size() > 0) {
                getNextPage();
            } else {
                getViewState().saveMessages(dialogs);
            }

        } else {
            getViewState().showDialogs(dialogs);
        }
    }

    public void getSyncMessage() {
        // With an empty list there is no first dialog to take a message id from, so no request is
        // sent.
        if (dialogs.size() == 0) {
            return;
        }

        AddResponse addResponse = new AddResponse();
        // The message id of the first dialog in the list is sent as last_message.
        addResponse.setLast_message(dialogs.get(0).getMessages().getId());

        App.getApi().getMessagesSync(App.getInstance().getToken(), App.getInstance().getLocale(),
            App.getInstance().getCountry(), addResponse).enqueue(new Callback<ResponseMessageSync>() {
            @Override
            public void onResponse(Call<ResponseMessageSync> call, Response<ResponseMessageSync> response) {
                // Only a 200 response is passed on to the view; other statuses, and failures
                // below, are ignored.
                if (response.code() != 200) {
                    return;
                }

                getViewState().messagesSync(response.body().getData());
            }

            @Override
            public void onFailure(Call<ResponseMessageSync> call, Throwable t) {

            }
        });
    }

    /*DB*/
    public void sliceDialogs(List<Dialogs> d) {
        // Appends a slice read from the database and redraws the whole list.
        dialogs.addAll(d);
        getViewState().showDialogs(dialogs);
    }

    /**
     * Merges a database slice into the list. Example: a list of 15 and a slice of 10 fails the
     * outer test, so the slice replaces the list. A list of 40 and a slice of 20 whose first
     * message id matches the list's first id gives a replace; a different first id gives an
     * append. A slice of 25 always replaces.
     */
    public void sliceDialogsReload(List<Dialogs> d) {
        // The outer test is true when the slice is larger than one page or the list already holds
        // more than 20.
        if (d.size() > count || dialogs.size() > 20) {
            if (d.size() > count || (d.size() > 0 && dialogs.size() > 0 &&
                d.get(0).getMessages().getId() == dialogs.get(0).getMessages().getId())) {
                dialogs.clear();
                dialogs.addAll(d);
                getViewState().showDialogs(dialogs);
            } else {
                // Reached only when the slice is not larger than a page and does not start with
                // the current head. A non-empty slice is appended, and an empty one leaves the
                // list as it is.
                if ((d.size() > 0 && dialogs.size() == 0) ||
                    (d.size() > 0 && dialogs.size() > 0 && d.get(0).getMessages().getId() != dialogs.get(0).getMessages().getId())) {
                    dialogs.addAll(d);
                    getViewState().showDialogs(dialogs);
                }
            }
        } else {
            dialogs.clear();
            dialogs.addAll(d);
            getViewState().showDialogs(dialogs);
        }
    }

    /**
     * Starts over from the first page. It does not touch load.
     */
    public void reload() {
        dialogs.clear();
        offset = 0;
        getDialogs();
    }

    /**
     * The guard drops repeated scroll triggers until the pending page settles; for example, offset
     * 0 becomes 20.
     */
    public void getNextPage() {
        if(load > 0) {
            return;
        }

        load = 1;
        this.offset += count;

        getDialogs();
    }

    /**
     * Uses the same guard and offset step as getNextPage, but asks the view to read the next slice
     * from the database instead of the server.
     */
    public void getNextPageDb() {
        if(load > 0) {
            return;
        }

        load = 1;
        this.offset += count;

        getViewState().nextDb();
    }

    public void removeDialog(int i) {
        // An index at or past the end of the list returns without sending a request.
        if (dialogs == null || dialogs.size() <= i || dialogs.get(i) == null) {
            return;
        }

        Request request = new Request();
        request.setUser_id(dialogs.get(i).getUser_id());

        App.getApi().removeDialog(App.getInstance().getToken(), request).enqueue(new Callback<ResponseBase<Map<String, Integer>>>() {
            @Override
            public void onResponse(Call<ResponseBase<Map<String, Integer>>> call, Response<ResponseBase<Map<String, Integer>>> response) {
                if (response.code() != 200) {
                    if (response.code() == 403) {
                        getViewState().getToast(R.string.error_login_blocked);
                    } else {
                        getViewState().getToast(R.string.dialog_remove_error);
                    }

                    return;
                }

                // The presenter's list entry is not removed here; removal is left to the view's
                // removeItem before the redraw.
                getViewState().removeItem(i);
                getViewState().showDialogs(dialogs);
            }

            @Override
            public void onFailure(Call<ResponseBase<Map<String, Integer>>> call, Throwable t) {
                getViewState().getToast(R.string.error_load_data);
            }
        });
    }

    public void blockDialog(int i) {
        if (dialogs != null && dialogs.size() > i) {
            Request request = new Request();
            request.setUser_id(dialogs.get(i).getUser_id());

            App.getApi().blockDialog(App.getInstance().getToken(), request).enqueue(new Callback<ResponseDialogs>() {
                @Override
                public void onResponse(Call<ResponseDialogs> call, Response<ResponseDialogs> response) {
                    if (response.code() == 200) {
                        getViewState().getToast(R.string.user_block_successfully);

                        // The block flag is set on the entry that is at index i when the response
                        // arrives.
                        Dialogs dialog = dialogs.get(i);
                        dialog.setBlocked(1);
                        dialogs.set(i, dialog);

                        // Only row i is redrawn, not the whole list.
                        getViewState().reloadItem(i);
                    } else if (response.code() == 403) {
                        getViewState().getToast(R.string.error_login_blocked);
                    } else {
                        getViewState().getToast(R.string.error_load_data);
                    }
                }

                @Override
                public void onFailure(Call<ResponseDialogs> call, Throwable t) {
                    getViewState().getToast(R.string.error_load_data);
                }
            });
        }
    }

    /**
     * No bounds check here, so i must be a valid index.
     */
    public void unblockDialog(int i) {
        Request request = new Request();
        request.setUser_id(dialogs.get(i).getUser_id());

        App.getApi().unblockDialog(App.getInstance().getToken(), request).enqueue(new Callback<ResponseDialogs>() {
            @Override
            public void onResponse(Call<ResponseDialogs> call, Response<ResponseDialogs> response) {
                if (response.code() == 200) {
                    getViewState().getToast(R.string.user_unblock_successfully);
                    // Only the flag changes here; unlike blockDialog, the view is not asked to
                    // redraw the row.
                    dialogs.get(i).setBlocked(0);
                } else if (response.code() == 403) {
                    getViewState().getToast(R.string.error_login_blocked);
                } else {
                    getViewState().getToast(R.string.error_load_data);
                }
            }

            @Override
            public void onFailure(Call<ResponseDialogs> call, Throwable t) {
                getViewState().getToast(R.string.error_load_data);
            }
        });
    }

    public int getType() {
        return type;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getReload() {
        return reload;
    }

    public int getCount() {
        return count;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public int getLoad() {
        return load;
    }

    /**
     * Exposes the paging guard to callers. For the getNextPageDb path, nothing else in this class
     * sets it back to 0.
     */
    public void setLoad(int load) {
        this.load = load;
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes show up in later showDialogs
     * calls.
     */
    public LinkedList<Dialogs> getList() {
        return dialogs;
    }
}
