/*
 * Declares the operations the message screen's view must handle, passing message lists, single
 * Messages, positions, a Dialogs object and status ids. No method carries a @StateStrategyType
 * annotation, and MessageView$$State records each call with AddToEndStrategy.
 */
package com.solritia.anonymnetwork.presentation.view.message;

import com.solritia.anonymnetwork.model.Dialogs;
import com.solritia.anonymnetwork.model.Messages;
import com.arellomobile.mvp.MvpView;

import java.util.LinkedList;

public interface MessageView extends MvpView {

    /**
     * Overloaded by argument type; each overload has its own command in the state class.
     */
    void getToast(int value);

    void getToast(String value);

    void startProgressMessages();

    void endProgressMessages();

    void showMessages(LinkedList<Messages> messages);

    void saveMessages(LinkedList<Messages> messages);

    void messagesSync(LinkedList<Messages> messages);

    void newMessage(int position);

    void saveMessage(Messages messages);

    void updateMessage(int position);

    void removeItem(int position);

    void showDialog(Dialogs dialogs);

    void finishActivity();

    void showUsersCount(int users_count);

    void removeMessageDb(Messages messages);

    void onNextDb();

    void startService();

    void updateStatus(int status, int owner_id, int target_id);
}
