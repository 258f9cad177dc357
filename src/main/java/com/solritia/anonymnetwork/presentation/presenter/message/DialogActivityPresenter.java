/*
 * Drives a dialog search screen: getDialogSearch stores the query in type, sends it with the
 * current offset and a page size of 50, and passes the found dialogs to showDialogSearch, or calls
 * setNothing on any failure. getNextPage repeats the stored query one page further on. filter
 * works locally on an already loaded list, and getUnreadCount reads the count from DialogModel.
 */
package com.solritia.anonymnetwork.presentation.presenter.message;

import android.util.Log;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.model.Dialog;
import com.solritia.anonymnetwork.model.DialogModel;
import com.solritia.anonymnetwork.model.responses.ResponseBase;
import com.solritia.anonymnetwork.presentation.view.message.DialogsView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.LinkedList;

@InjectViewState
public class DialogActivityPresenter extends MvpPresenter<DialogsView> {

    int offset = 0;
    int count = 50;
    /**
     * Query of the last search, reused by getNextPage.
     */
    String type;

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().createPage();

    }

    public void getDialogSearch(String type) {
        Log.i("MyLog", "getDialogs");
        this.type = type;
        App.getRetrofitApi().getDialogsSearch(offset, count, type)
                .subscribe(this::onGetDialogSearchSuccess, this::onGetDialogsFailure);
    }


    private void onGetDialogSearchSuccess(ResponseBase<LinkedList<Dialog>> listResponseBase) {
        getViewState().showDialogSearch(listResponseBase.getData());
    }


    private void onGetDialogsFailure(Throwable throwable) {
        Log.i("MyLog", throwable.getMessage() + " throw");
        getViewState().setNothing();
    }

    public LinkedList<DialogModel> filter(LinkedList<DialogModel> models, String query) {
        // Case-insensitive substring match on each title, keeping input order; an empty query
        // keeps every model. Example: query "Ann" matches title "Joanna".
        query = query.toLowerCase();
        final LinkedList<DialogModel> filteredModelList = new LinkedList<>();
        for (DialogModel model : models) {
            final String text = model.getTitle().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    public void getUnreadCount() {
        getViewState().unreadCount(DialogModel.getUnreadCount());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void getNextPage() {
        // offset only grows in this class (0, 50, 100), and getDialogSearch always sends its
        // current value.
        offset += count;
        getDialogSearch(type);
    }


}
