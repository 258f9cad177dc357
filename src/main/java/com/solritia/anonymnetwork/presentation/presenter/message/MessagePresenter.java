/*
 * Drives one conversation screen through a Moxy view: it loads, pages, sends, deletes and marks
 * messages read through the App REST API, and sends join, leave and typing events over the App
 * socket. Type 1 is a dialog with another user, addressed by that user's id. Type 2 is a chat: its
 * owner id is sent negated when messages are loaded, and it joins the socket room. The messages
 * LinkedList is shared by every callback, and the view addresses its rows by index into this list.
 * New messages go to the front of the list and fetched pages go to the back. The load flag guards
 * paging, so getNextPage, nextPageDb and loadNextPageForDb do nothing while it is set.
 */
package com.solritia.anonymnetwork.presentation.presenter.message;

import android.util.Log;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Attachment;
import com.solritia.anonymnetwork.model.Dialogs;
import com.solritia.anonymnetwork.model.Messages;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.model.ResponseCreatedMessage;
import com.solritia.anonymnetwork.model.ResponseDialog;
import com.solritia.anonymnetwork.model.ResponseEdit;
import com.solritia.anonymnetwork.model.messages.ResponseDialogs;
import com.solritia.anonymnetwork.model.messages.ResponseMessages;
import com.solritia.anonymnetwork.model.responses.ResponseBase;
import com.solritia.anonymnetwork.model.users.Request;
import com.solritia.anonymnetwork.presentation.view.message.MessageView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class MessagePresenter extends MvpPresenter<MessageView> {

    /**
     * Header model. getDialog replaces the whole object, while getMessages and getSyncMessage fill
     * in its image, title and user id in place.
     */
    private Dialogs dialog;
    /**
     * Member count of a chat, set only from type 2 message responses.
     */
    private int users_count;
    /**
     * Page size sent with each getMessages request. nextPageDb advances offset by this amount, and
     * getCountDb adds it to offset.
     */
    private int count = 50;
    /**
     * Position of the first message to fetch. 0 means the first page, and only that page triggers
     * readMessages after it loads.
     */
    private int offset;
    /**
     * Other user's id for type 1 or chat id for type 2. It is also the socket room id and the
     * target of sent messages.
     */
    private int owner_id;
    /**
     * 1 after blockDialog succeeds and 0 after unblockDialog. It is first taken from the server's
     * message responses.
     */
    private int blocked;
    /**
     * Peer presence. getMessages and getSyncMessage store 1 when the peer is online and the
     * last_online value otherwise. getDialog stores the user's online field directly.
     */
    private int status;
    private int type;
    /**
     * 1 while a getMessages request or a database page request is pending, 0 otherwise. Callers
     * can also change it through setLoad.
     */
    private int load;
    /**
     * Row indexes passed to updateMessage, removeItem and newMessage are positions in this list,
     * so each change to it is paired with the matching view call.
     */
    private LinkedList<Messages> messages  = new LinkedList<>();

    /**
     * A type of 0 becomes 1, so dialog is the default. A null dialog is replaced by an empty
     * Dialogs so that the later setters in getMessages have an object to fill.
     */
    public MessagePresenter(Dialogs dialog, int owner_id, int type) {
        if(type == 0)
            type = 1;

        this.owner_id   = owner_id;
        this.type       = type;
        this.dialog = dialog;

        if(this.dialog == null)
            this.dialog = new Dialogs();
    }

    /**
     * Runs once, for the first view attached. It starts the progress indicator, and for chats it
     * shows the passed dialog, requests fresh dialog details and joins the socket room. joinChat
     * is also called from the getDialog and getMessages callbacks.
     */
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().startProgressMessages();
        if(type == 2) {
            if(dialog != null)
                getViewState().showDialog(dialog);
            getDialog();
        }

        if(type == 2)
            joinChat();
    }

    /**
     * Fetches the dialog for owner_id, sent as user_id. On 200 with a body it replaces dialog,
     * takes presence from the embedded message's user and redraws the header. Any other outcome
     * only stops the progress indicator.
     */
    private void getDialog() {
        Request request = new Request();
        request.setUser_id(owner_id);

        Call<ResponseDialog> call = App.getApi().getDialog(App.getInstance().getToken(), request);
        call.enqueue(new Callback<ResponseDialog>() {
            @Override
            public void onResponse(Call<ResponseDialog> call, Response<ResponseDialog> response) {
                if(response.code() == 200 && response.body() != null) {
                    dialog = response.body().getData();
                    // The nested messages object or its user can be absent; in that case status
                    // keeps its previous value.
                    if(dialog.getMessages() != null && dialog.getMessages().getUser() != null)
                        status = dialog.getMessages().getUser().getOnline();

                    getViewState().showDialog(dialog);

                    if(type == 2)
                        joinChat();
                }
                else
                    getViewState().endProgressMessages();
            }

            @Override
            public void onFailure(Call<ResponseDialog> call, Throwable t) {
                getViewState().endProgressMessages();
            }
        });
    }

    /**
     * Requests count messages starting at offset. On 200 it appends the page to the list and shows
     * the whole list again; any other code shows an error toast. load is set to 1 here and cleared
     * in both callbacks.
     */
    public void getMessages() {
        load = 1;
        AddResponse addResponse = new AddResponse();
        addResponse.setType(type);
        // Chats are requested with a negated id: chat 42 is sent as -42, while dialog 42 stays 42.
        addResponse.setOwner_id(this.type == 1 ? owner_id : owner_id * -1);
        addResponse.setCount(count);
        addResponse.setOffset(offset);

        Call<ResponseMessages> call = App.getApi().getMessages(App.getInstance().getToken(), App.getInstance().getLocale(), App.getInstance().getCountry(), addResponse);
        call.enqueue(new Callback<ResponseMessages>() {
            @Override
            public void onResponse(Call<ResponseMessages> call, Response<ResponseMessages> response) {
                // load is cleared first, so the next page can be requested even if handling this
                // response fails further down.
                load = 0;
                if(response.code() == 200) {
                    if(type == 2) {
                        joinChat();
                    }

                    blocked = response.body().getData().getBlocked();

                    // Chats report their member count. Dialogs instead refresh the header from the
                    // image, title and presence in the response.
                    if(type == 2) {
                        users_count = response.body().getData().getUsers_count();
                        getViewState().showUsersCount(users_count);
                    } else {
                        dialog.setImage(response.body().getData().getImage());
                        dialog.setTitle(response.body().getData().getTitle());
                        dialog.setUser_id(owner_id);
                        if(response.body().getData().getOnline() == 1)
                            status  = response.body().getData().getOnline();
                        else
                            status  = response.body().getData().getLast_online();

                        getViewState().showDialog(dialog);
                    }

                    // Only the first page marks the conversation read; pages loaded later by
                    // scrolling do not.
                    if(offset == 0)
                        readMessages();

                    getViewState().endProgressMessages();
                    // Because getNextPage sets offset to the list size, each appended page
                    // continues directly after the last message already held.
                    messages.addAll(response.body().getData().getMessages());
                    getViewState().showMessages(messages);
                } else {
                    getViewState().endProgressMessages();
                    getViewState().getToast(R.string.error_load_data);
                }
            }

            @Override
            public void onFailure(Call<ResponseMessages> call, Throwable t) {
                getViewState().endProgressMessages();
                load = 0;
            }
        });
    }

   /**
    * Refetches the first 50 messages of owner_id as a type 1 request with the id not negated. The
    * batch goes to the view's messagesSync without changing the presenter's list. It then
    * refreshes the header, presence and blocked flag. Non-200 responses are ignored, and only a
    * transport failure stops the progress indicator.
    */
   public void getSyncMessage() {
        AddResponse addResponse = new AddResponse();
        addResponse.setType(1);
        addResponse.setOwner_id(owner_id);
        addResponse.setCount(50);
        addResponse.setOffset(0);

        Call<ResponseMessages> call = App.getApi().getMessages(App.getInstance().getToken(), App.getInstance().getLocale(), App.getInstance().getCountry(), addResponse);
        call.enqueue(new Callback<ResponseMessages>() {
            @Override
            public void onResponse(Call<ResponseMessages> call, Response<ResponseMessages> response) {
                if(response.code() == 200) {
                    Log.d("trekdeks", "Messages sync download");
                    getViewState().messagesSync(response.body().getData().getMessages());
                    if(dialog == null)
                        dialog = new Dialogs();
                    dialog.setImage(response.body().getData().getImage());
                    dialog.setTitle(response.body().getData().getTitle());
                    dialog.setUser_id(owner_id);
                    if(response.body().getData().getOnline() == 1)
                        status  = response.body().getData().getOnline();
                    else
                        status  = response.body().getData().getLast_online();

                    blocked = response.body().getData().getBlocked();

                    getViewState().showDialog(dialog);
                }
            }

            @Override
            public void onFailure(Call<ResponseMessages> call, Throwable t) {
                getViewState().endProgressMessages();
            }
        });
    }

    /**
     * createMessage first puts a pending message at the front of the list, then this sends it
     * together with its random_id. On 201 the server returns that random_id; matching it gives the
     * local copy its server id and status 0, and for dialogs the view also saves it. A response
     * without a body marks this exact object as status 2, found by identity.
     */
    public void sendToServer(String message, Photo photo) {
        final Messages createdMessage = createMessage(message, photo);

        Request sendMessage = new Request();
        sendMessage.setOwner_id(owner_id);
        sendMessage.setRandom_id(createdMessage.getRandom_id());
        sendMessage.setType(createdMessage.getType());
        sendMessage.setText(createdMessage.getText());
        sendMessage.setAttachments(createdMessage.getAttachments());

        Call<ResponseCreatedMessage> call = App.getApi().sendMessage(App.getInstance().getToken(), App.getInstance().getLocale(), App.getInstance().getCountry(), sendMessage);
        call.enqueue(new Callback<ResponseCreatedMessage>() {
            @Override
            public void onResponse(Call<ResponseCreatedMessage> call, Response<ResponseCreatedMessage> response) {
                Log.d("trekdeks", String.valueOf(response.code()));
                if(response.body() != null) {
                    if(response.code() == 201) {

                        for(int i = 0; i < messages.size(); i++) {
                            Messages messageSent = messages.get(i);

                            // Entries whose random_id is 0 or below are skipped. The loop does not
                            // stop at a match, so every entry carrying the returned random_id is
                            // updated.
                            if(messageSent.getRandom_id() > 0 && messageSent.getRandom_id() == response.body().getData().getRandom_id()) {
                                messageSent.setId(response.body().getData().getId());
                                messageSent.setStatus(0);

                                messages.set(i, messageSent);
                                if(type == 1)
                                    getViewState().saveMessage(messageSent);
                                getViewState().updateMessage(i);
                            }
                        }

                    } else {
                        // When there is a body but the code is not 201, the server's message is
                        // shown only if the body flags an error. The pending message keeps status
                        // 1.
                        if(response.body().isError())
                            getViewState().getToast(response.body().getMessage());
                    }
                } else {
                    getViewState().getToast(R.string.error_load_data);
                    for(int i = 0; i < messages.size(); i++) {
                        if(messages.get(i) == createdMessage) {
                            createdMessage.setStatus(2);
                            getViewState().updateMessage(i);
                        }
                    }
                }
            }

            // A transport failure marks every pending message (id 0, status 1) as status 2, not
            // only the one sent by this call.
            @Override
            public void onFailure(Call<ResponseCreatedMessage> call, Throwable t) {
                getViewState().getToast(R.string.error_load_data);
                for(int i = 0; i < messages.size(); i++) {
                    Messages messageSent = messages.get(i);

                    if (messageSent.getId() == 0 && messageSent.getStatus() == 1) {

                        messageSent.setStatus(2);
                        messages.set(i, messageSent);
                        getViewState().updateMessage(i);
                    }
                }
            }
        });

    }

    /**
     * The message is removed from the local database through the view before the server is asked,
     * so the database copy is gone even if the request fails. On a code below 300, the first list
     * entry with the same id is removed and its index is passed to removeItem.
     */
    public void removeMessage(final Messages messages) {
        Request request = new Request();
        request.setMessage_id(messages.getId());

        getViewState().removeMessageDb(messages);
        Call<ResponseBase<Map<String, Integer>>> call = App.getApi().removeMessage(App.getInstance().getToken(), request);
        call.enqueue(new Callback<ResponseBase<Map<String, Integer>>>() {
            @Override
            public void onResponse(Call<ResponseBase<Map<String, Integer>>> call, Response<ResponseBase<Map<String, Integer>>> response) {
                if(response.code() < 300) {
                    for (int i = 0; i < MessagePresenter.this.messages.size(); i++) {
                        if(messages.getId() == (MessagePresenter.this.messages.get(i)).getId()) {
                            MessagePresenter.this.messages.remove(i);
                            getViewState().removeItem(i);
                            return;
                        }
                    }
                } else if(response.code() > 400) {
                    getViewState().getToast(R.string.message_remove_error);
                    return;
                }
                // Reached when no list entry had the id, or when the code is 300 to 400 inclusive;
                // for example, a 304 falls through to this toast.
                getViewState().getToast(R.string.message_remove_error);
            }

            @Override
            public void onFailure(Call<ResponseBase<Map<String, Integer>>> call, Throwable t) {
                getViewState().getToast(R.string.error_load_data);
            }
        });
    }

    /**
     * Blocks the author of the given message in chat owner_id by sending status 2. The toasts use
     * literal strings, not resources, and the blocked field is not changed.
     */
    public void blockUserChat(final Messages messages) {
        Request request = new Request();
        request.setUser_id(messages.getUser().getUserId());
        request.setChat_id(getOwner_id());
        request.setStatus(2);

        Call<ResponseEdit> call = App.getApi().blockChatUser(App.getInstance().getToken(), request);
        call.enqueue(new Callback<ResponseEdit>() {
            @Override
            public void onResponse(Call<ResponseEdit> call, Response<ResponseEdit> response) {
                if(response.isSuccessful())
                    getViewState().getToast("Пользователь заблокирован");
                else
                    getViewState().getToast("Ошибка блокировки пользователя");
            }

            @Override
            public void onFailure(Call<ResponseEdit> call, Throwable t) {
                getViewState().getToast(R.string.error_load_data);
            }
        });
    }

    /**
     * Leaves chat owner_id over REST and closes the screen on 200. Other codes do nothing, and a
     * transport failure shows an error. leaveChat, by contrast, only sends a socket event.
     */
    public void outOfChat() {
        Request request = new Request();
        request.setId(owner_id);

        Call<ResponseEdit> call = App.getApi().leaveChat(App.getInstance().getToken(), request);

        call.enqueue(new Callback<ResponseEdit>() {
            @Override
            public void onResponse(Call<ResponseEdit> call, Response<ResponseEdit> response) {
                if(response.code() == 200)
                    getViewState().finishActivity();
            }

            @Override
            public void onFailure(Call<ResponseEdit> call, Throwable t) {
                getViewState().getToast(R.string.error_load_data);
            }
        });
    }

    /**
     * Deletes the conversation with owner_id. On 200 it shows a success toast and closes the
     * screen; 403 reports a blocked login, and any other code reports a removal error.
     */
    public void removeDialog() {
        Request request = new Request();
        request.setUser_id(owner_id);

        Call<ResponseBase<Map<String, Integer>>> call = App.getApi().removeDialog(App.getInstance().getToken(), request);

        call.enqueue(new Callback<ResponseBase<Map<String, Integer>>>() {
            @Override
            public void onResponse(Call<ResponseBase<Map<String, Integer>>> call, Response<ResponseBase<Map<String, Integer>>> response) {
                if(response.code() == 200) {
                    getViewState().getToast(R.string.dialog_remove_succesfull);
                    getViewState().finishActivity();
                } else if(response.code() == 403)
                    getViewState().getToast(R.string.error_login_blocked);
                else
                    getViewState().getToast(R.string.dialog_remove_error);
            }

            @Override
            public void onFailure(Call<ResponseBase<Map<String, Integer>>> call, Throwable t) {
                getViewState().getToast(R.string.error_load_data);
            }
        });
    }

    /**
     * Blocks user owner_id. Only a 200 sets blocked to 1, which getBlocked then reports.
     */
    public void blockDialog() {
        Request request = new Request();
        request.setUser_id(owner_id);
        Call<ResponseDialogs> call = App.getApi().blockDialog(App.getInstance().getToken(), request);
        call.enqueue(new Callback<ResponseDialogs>() {
            @Override
            public void onResponse(Call<ResponseDialogs> call, Response<ResponseDialogs> response) {
                if(response.code() == 200) {
                    getViewState().getToast(R.string.user_block_successfully);
                    blocked = 1;
                } else if(response.code() == 403)
                    getViewState().getToast(R.string.error_login_blocked);
                else
                    getViewState().getToast(R.string.error_load_data);
            }

            @Override
            public void onFailure(Call<ResponseDialogs> call, Throwable t) {
                getViewState().getToast(R.string.error_load_data);
            }
        });
    }

    /**
     * Mirror of blockDialog: only a 200 resets blocked to 0.
     */
    public void unblockDialog() {
        Request request = new Request();
        request.setUser_id(owner_id);
        Call<ResponseDialogs> call = App.getApi().unblockDialog(App.getInstance().getToken(), request);
        call.enqueue(new Callback<ResponseDialogs>() {
            @Override
            public void onResponse(Call<ResponseDialogs> call, Response<ResponseDialogs> response) {
                if(response.code() == 200) {
                    getViewState().getToast(R.string.user_unblock_successfully);
                    blocked = 0;
                } else if(response.code() == 403)
                    getViewState().getToast(R.string.error_login_blocked);
                else
                    getViewState().getToast(R.string.error_load_data);
            }

            @Override
            public void onFailure(Call<ResponseDialogs> call, Throwable t) {
                getViewState().getToast(R.string.error_load_data);
            }
        });
    }

    /**
     * Dialogs are handed to readMessages2. For chats, the server is told that dialog id is read,
     * and any response, including an error code, marks every loaded message read.
     */
    public void readMessages() {

        if(type == 1) {
            readMessages2();
            return;
        }

        if(dialog == null)
            return;

        Request request = new Request();
        request.setDialog_id(dialog.getId());
        request.setType(type);

        Call<ResponseEdit> call = App.getApi().readMessages(App.getInstance().getToken(), request);
        call.enqueue(new Callback<ResponseEdit>() {
            @Override
            public void onResponse(Call<ResponseEdit> call, Response<ResponseEdit> response) {
                setRead(0);
                Log.d("trekdeks", "readdddd");
            }

            @Override
            public void onFailure(Call<ResponseEdit> call, Throwable t) {

            }
        });
    }

    /**
     * Marks the loaded messages read before the request is sent, so the view shows them read even
     * if the request fails. The server is addressed by owner_id and type, not by dialog id.
     */
    public void readMessages2() {
        if(dialog == null)
            return;

        setRead(0);

        Request request = new Request();
        request.setOwner_id(owner_id);
        request.setType(type);

        Call<ResponseEdit> call = App.getApi().readMessages2(App.getInstance().getToken(), request);
        call.enqueue(new Callback<ResponseEdit>() {
            @Override
            public void onResponse(Call<ResponseEdit> call, Response<ResponseEdit> response) {
                Log.d("trekdeks", "readdddd");
            }

            @Override
            public void onFailure(Call<ResponseEdit> call, Throwable t) {

            }
        });
    }

    /**
     * Sets read to 1 on every loaded message and redraws each row by its index. Every caller in
     * this class passes 0.
     */
    public void setRead(int limit) {
        for(int i = 0; i < messages.size(); i ++) {
            Messages messages = this.messages.get(i);
            messages.setRead(1);
            this.messages .set(i, messages);
            getViewState().updateMessage(i);
        }
    }

    /**
     * Builds the pending outgoing message: out 1, status 1, the current user as owner and author,
     * and a random_id from 0 to 99,999,999 that the send response is matched on. It is put at
     * index 0 before it is returned, so the list and the send request share the same object.
     */
    private Messages createMessage(String text, Photo photo) {
        Random r = new Random();
        int random_id = r.nextInt(100000000);

        Messages message      = new Messages();
        message.setText(text);
        message.setRandom_id(random_id);
        message.setOut(1);
        message.setStatus(1);
        message.setType(type);
        message.setOwner_id(App.getInstance().getMyId());
        message.setTarget_id(owner_id);

        LinkedList<Attachment> attachments = new LinkedList<>();

        if(photo != null) {
            Attachment attachment = new Attachment();
            attachment.setPhoto(photo);
            attachments.add(attachment);
            // The type is set after the attachment has been added; the list holds the same object,
            // so the value still takes effect.
            attachment.setType("photo");
        }

        message.setAttachments(attachments);

        // Get date
        Date date = new Date();
        // The date is stored in whole seconds; for example, 5,250 ms becomes 5.
        message.setDate((date.getTime() / 1000));

        message.setUser(App.getInstance().getMy());

        addToList(message);

        return message;
    }

    /**
     * Ignores null. Otherwise it inserts the message at the front and tells the view that a row
     * appeared at index 0.
     */
    public void addToList(Messages content) {
        if(content == null)
            return;

        messages.addFirst(content);
        getViewState().newMessage(0);
    }


    /**
     * With the flag "messages" this behaves like the single-argument form. Any other flag also
     * asks the view to save the whole list. A null flag throws NullPointerException once content
     * is non-null.
     */
    public void addToList(Messages content, String flag) {
        if(content == null)
            return;

        if(flag.equals("messages")) {
            addToList(content);
            return;
        }

        messages.addFirst(content);
        getViewState().newMessage(0);
        getViewState().saveMessages(messages);
    }

    /**
     * Ignored while a fetch is running. Otherwise the next page starts at the current list size;
     * for example, 50 loaded messages give offset 50.
     */
    public void getNextPage() {
        if(load == 1)
            return;

        offset = messages.size() ;
        getMessages();
    }

    /**
     * Swaps in a new LinkedList holding messages2, so a list returned earlier by getList no longer
     * reflects later changes.
     */
    public void sliceMessages(List<Messages> messages2) {
        messages = new LinkedList<>();
        messages.addAll(messages2);
        getViewState().showMessages(messages);
    }

    /**
     * Appends messages2 when the list is empty, or when both lists are non-empty and their first
     * ids differ. If both start with id 7, the batch is dropped. The list is redrawn in every
     * case.
     */
    public void addMessages(List<Messages> messages2) {
        if(messages.size() > 0 && messages2.size() > 0 && messages2.get(0).getId() != messages.get(0).getId())
            messages.addAll(messages2);
        else if(messages.size() == 0)
            messages.addAll(messages2);
        Log.d("trekdeks", "messages count presenter - " + String.valueOf(messages.size()));
        getViewState().showMessages(messages);
    }

    /**
     * Advances offset by one page and asks the view for the next database page. load stays 1 here,
     * so repeated calls are ignored until setLoad or a getMessages callback clears it.
     */
    public void nextPageDb() {
        if(load != 0)
            return;

        load = 1;
        offset += count;
        Log.d("trekdeks", "offset - " + offset);
        getViewState().onNextDb();
    }

    /**
     * Starts a server fetch at the given offset unless load is 1.
     */
    public void loadNextPageForDb(int offset) {
        if(load == 1)
            return;

        this.offset = offset;
        getMessages();
    }

    public LinkedList<Messages> getList() {
        return messages;
    }

    /**
     * For chats only, sends {"type":"join","data":{"owner_id":…}} over the socket. Dialogs return
     * without sending anything.
     */
    private void joinChat() {
        if(this.type != 2)
            return;
        JSONObject json = new JSONObject();
        try {
            // create post sendtoserver json
            json.put("type", "join");
            JSONObject data = new JSONObject();
            data.put("owner_id", owner_id);
            json.put("data", data);
            App.getSocket().send(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Socket counterpart of joinChat with type "leave", also limited to chats. It does not call
     * the REST leave that outOfChat uses.
     */
    public void leaveChat() {
        if(this.type != 2)
            return;

        JSONObject json = new JSONObject();
        try {
            // create post sendtoserver json
            json.put("type", "leave");
            JSONObject data = new JSONObject();
            data.put("owner_id", owner_id);
            json.put("data", data);
            App.getSocket().send(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a typing event for owner_id over the socket. Unlike join and leave, it is sent for any
     * type.
     */
    public void typing() {
        JSONObject json = new JSONObject();
        try {
            // create post sendtoserver json
            json.put("type", "typing");
            JSONObject data = new JSONObject();
            data.put("owner_id", owner_id);
            json.put("data", data);
            App.getSocket().send(json.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows covered so far by database paging; for example, offset 100 with count 50 gives 150.
     */
    public int getCountDb() {
        return count + offset;
    }

    public int getCount() {
        return count;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getBlocked() {
        return blocked;
    }

    public int getOwner_id() {
        return owner_id;
    }

    /**
     * Returns 0 when there is no dialog model.
     */
    public int getDialogId() {
        if(dialog == null)
            return 0;
        return dialog.getId();
    }

    public int getStatus() {
        return status;
    }

    public Dialogs getDialogModel() {
        return dialog;
    }

    public int getType() {
        return type;
    }

    public void setLoad(int load) {
        this.load = load;
    }

    public int getLoad() {
        return load;
    }
}
