/*
 * Declares the calls a presenter can make on the dialog-list screen. None are annotated, so they
 * all use the default AddToEndStrategy, as the generated state class shows.
 */
package com.solritia.anonymnetwork.presentation.view.message;

import com.solritia.anonymnetwork.model.Dialogs;
import com.solritia.anonymnetwork.model.Messages;
import com.arellomobile.mvp.MvpView;

import java.util.LinkedList;

/**
 * DialogsListView$$State implements this same interface, so every method here must also be
 * implemented there as a command.
 */
public interface DialogsListView extends MvpView {

    void startProgressDialog();

    void endProgressDialog();


    void getToast(int message);

    void showDialogs(LinkedList<Dialogs> dialogs);

    /**
     * Takes Dialogs, not Messages, matching the command that stores it.
     */
    void saveMessages(LinkedList<Dialogs> dialogs);

    void clearList();

    void reloadItem(int position);

    void removeItem(int position);

    void messagesSync(LinkedList<Messages> messages);

    void nextDb();
}
