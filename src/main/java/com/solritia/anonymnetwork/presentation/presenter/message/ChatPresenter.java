/*
 * Backs a chat screen for either a one-to-one dialog (type "1") or a group chat (other types).
 * Message pages come from the network by offset and count. Each message is saved to the local
 * MessageModel store through transform, and the view is then refilled from that store by
 * onDoneDialog into the shared models list. The ids owner_id and dialog_id and the type string are
 * kept in fields and reused by paging, by the local reload and by the socket join and leave
 * messages. Actions such as send, delete, mute, read, block, invite and upload each fire one
 * request and report the outcome to ChatView.
 */
package com.solritia.anonymnetwork.presentation.presenter.message;

import android.util.Log;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Attachment;
import com.solritia.anonymnetwork.model.AttachmentModel;
import com.solritia.anonymnetwork.model.Dialog;
import com.solritia.anonymnetwork.model.DialogModel;
import com.solritia.anonymnetwork.model.Message;
import com.solritia.anonymnetwork.model.MessageModel;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.model.PhotoModel;
import com.solritia.anonymnetwork.model.SendMessage;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.model.UserModel;
import com.solritia.anonymnetwork.model.messages.ResponseMessages;
import com.solritia.anonymnetwork.model.responses.ChatResponse;
import com.solritia.anonymnetwork.model.responses.InviteResponse;
import com.solritia.anonymnetwork.model.responses.MessageResponse;
import com.solritia.anonymnetwork.model.responses.ResponseBase;
import com.solritia.anonymnetwork.presentation.view.message.ChatView;
import com.solritia.anonymnetwork.utils.RetryWithDelay;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class ChatPresenter extends MvpPresenter<ChatView> {

    /**
     * Start of the next page to request; getNextPage adds count to it, so with count 100 pages
     * start at 0, 100, 200.
     */
    int offset = 0;
    int count = 100;
    /**
     * Peer or chat owner id kept as text and parsed with Integer.parseInt before requests, so it
     * must hold digits; it starts as "0".
     */
    String owner_id = "0";
    /**
     * Messages shown by the view; onDoneDialog refills it from the local store.
     */
    LinkedList<MessageModel> models = new LinkedList();
    /**
     * Dialog whose stored messages are reloaded after each network pass; it stays 0 when the
     * constructor gets no model and getDialogsMore has not run.
     */
    int dialog_id;
    /**
     * Dialog kind as a digit string: in getDialogs and getDialogsMore "1" selects the one-to-one
     * endpoints and any other value the chat endpoints, while getMessages tests for 2.
     */
    String type;
    /**
     * Subscription of the last send; each new send overwrites it.
     */
    private Disposable mSendMsgSubscription;

    /**
     * A non-null model supplies both the owner id and the dialog id, and the owner_id argument is
     * then ignored; with a null model only owner_id is taken and dialog_id keeps 0.
     */
    public ChatPresenter(DialogModel model, String owner_id, String type) {
        if (model != null) {
            this.owner_id = model.getUser_id() + "";
            this.dialog_id = model.getmId();
        } else {
            this.owner_id = owner_id;
        }
        this.type = type;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // onFirstViewAttach runs once per presenter, so the page is built the first time a view
        // attaches, not on each reattach.
        getViewState().createPage();
    }

    /**
     * Loads the chat header through the callback API. A 403 shows the blocked toast; a successful
     * body with type 2 updates title, mute, creator flag and member count and joins the socket
     * room, while any other type only passes the block state. Both success paths show the current
     * models list, not messages from this response.
     */
    public void getMessages() {
        AddResponse addResponse = new AddResponse();
        // Both parseInt calls throw NumberFormatException before any request is made if owner_id
        // or type is not a number.
        addResponse.setOwner_id(Integer.parseInt(owner_id));
        addResponse.setType(Integer.parseInt(type));
        addResponse.setCount(count);
        addResponse.setOffset(offset);
        App.getApi().getMessages(App.getInstance().getToken(),
                App.getInstance().getLocale(), App.getInstance().getCountry(), addResponse).enqueue(new Callback<ResponseMessages>() {
            @Override
            public void onResponse(@NonNull Call<ResponseMessages> call, @NonNull Response<ResponseMessages> response) {
                if (response.code() == 403) {
                    getViewState().getToast(R.string.error_login_blocked);
                } else if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (Integer.parseInt(type) == 2) {
                            getViewState().showTitle(response.body().getData().getDescription());
                            // A mute value of 1 means muted; any other value clears the flag.
                            if (response.body().getData().getMute() == 1) {
                                getViewState().isMute(true);
                            } else {
                                getViewState().isMute(false);
                            }
                            // Here member is compared as a number, 2 marking the creator;
                            // getDialogs compares the string "2" instead.
                            if (response.body().getData().getMember() == 2) {
                                getViewState().isCreator(true);
                            } else {
                                getViewState().isCreator(false);
                            }
                            getViewState().showMembers(response.body().getData().getUsers_count() + " members");
                            // The socket join happens only for type 2, after the header has been
                            // shown.
                            joinChat();
                        } else {
                            getViewState().block(response.body().getData().getBlocked());
                        }

                        getViewState().showMessages(models);
                    }
                } else {
                    // An error body that cannot be read, is not JSON or has no integer "code"
                    // lands in the catch, where only a non-null exception message is logged.
                    try {
                        // the error body can only be read once
                        String errorBody = response.errorBody().string();
                        JSONObject jsonObject = new JSONObject(errorBody);
                        jsonObject.getInt("code");
                        Log.d("Error on get messages", errorBody);
                    } catch (Exception e) {
                        if (e.getMessage() != null)
                            Log.d("Error on get messages", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseMessages> call, @NonNull Throwable t) {
                // Network failures show their message as a toast, and nothing at all when the
                // message is null.
                if (t.getMessage() != null)
                    getViewState().getToast(t.getMessage());
            }
        });

    }


    /**
     * Loads one page for a peer: stored messages are shown first, then the server page is fetched,
     * its header pushed to the view, and its message list flattened so each message reaches
     * onGetMsgSuccess one at a time. The type parameter shadows the field and picks the endpoint.
     * Completion and failure both reload the store by the dialog_id field, not by peer.
     */
    public void getDialogs(int peer, String owner_id, String type) {
        Log.i("MyLog", "getDialogs");
        if (type.equals("1")) {
            // The local load and the network load run independently; onDoneDialog refills models
            // here and again after the network stream ends or fails.
            App.getRetrofitApi().getMsg(peer)
                    .subscribe(this::onDoneDialog);
            // For one-to-one dialogs the only header value is the block state, set inside flatMap
            // before the first message is emitted.
            App.getRetrofitApi().getMessage(offset, count, Integer.parseInt(type), Integer.parseInt(owner_id))
                    .flatMap(new Function<ResponseBase<MessageResponse>, ObservableSource<Message>>() {
                        @Override
                        public ObservableSource<Message> apply(@NonNull ResponseBase<MessageResponse> messageResponseResponseBase) throws Exception {
                            getViewState().block(messageResponseResponseBase.getData().getBlocked());
                            return Observable.fromIterable(messageResponseResponseBase.getData().getMessages());
                        }
                    })
                    .subscribe(this::onGetMsgSuccess,
                            this::onGetMsgFailure, this::onGetMsgComplete);
        } else {
            App.getRetrofitApi().getMsg(peer)
                    .subscribe(this::onDoneDialog);
            // Chat branch: title, mute flag, creator flag and member count are set inside flatMap,
            // so they reach the view before any message is processed.
            App.getRetrofitApi().getMessages(offset, count, Integer.parseInt(type), Integer.parseInt(owner_id))
                    .flatMap(new Function<ResponseBase<ChatResponse>, ObservableSource<Message>>() {
                        @Override
                        public ObservableSource<Message> apply(@NonNull ResponseBase<ChatResponse> chatResponseResponseBase) throws Exception {
                            getViewState().showTitle(chatResponseResponseBase.getData().getDescription());
                            if (chatResponseResponseBase.getData().getMute() == 1) {
                                getViewState().isMute(true);
                            } else {
                                getViewState().isMute(false);
                            }
                            // Member is a string here, so only exactly "2" marks the creator.
                            if (chatResponseResponseBase.getData().getMember().equals("2")) {
                                getViewState().isCreator(true);
                            } else {
                                getViewState().isCreator(false);
                            }
                            getViewState().showMembers(chatResponseResponseBase.getData().getUsers_count() + " members");
                            return Observable.fromIterable(chatResponseResponseBase.getData().getMessages());
                        }
                    })
                    .subscribe(this::onGetMsgSuccess,
                            this::onGetMsgFailure, this::onGetMsgComplete);
        }
    }

    /**
     * Fetches a further page without first showing the local store. It saves peer, owner_id and
     * type into the fields, so getNextPage and the completion reload use them. Header handling
     * matches getDialogs, and completion goes through onGetMsgCompleteMore.
     */
    public void getDialogsMore(int peer, String owner_id, String type) {
        Log.i("MyLog", "getDialogs");
        this.owner_id = owner_id;
        this.dialog_id = peer;
        this.type = type;
        if (type.equals("1")) {

            App.getRetrofitApi().getMessage(offset, count, Integer.parseInt(type), Integer.parseInt(owner_id))
                    .flatMap(new Function<ResponseBase<MessageResponse>, ObservableSource<Message>>() {
                        @Override
                        public ObservableSource<Message> apply(@NonNull ResponseBase<MessageResponse> messageResponseResponseBase) throws Exception {
                            getViewState().block(messageResponseResponseBase.getData().getBlocked());
                            return Observable.fromIterable(messageResponseResponseBase.getData().getMessages());
                        }
                    })
                    .subscribe(this::onGetMsgSuccess,
                            this::onGetMsgFailure, this::onGetMsgCompleteMore);
        } else {

            App.getRetrofitApi().getMessages(offset, count, Integer.parseInt(type), Integer.parseInt(owner_id))
                    .flatMap(new Function<ResponseBase<ChatResponse>, ObservableSource<Message>>() {
                        @Override
                        public ObservableSource<Message> apply(@NonNull ResponseBase<ChatResponse> chatResponseResponseBase) throws Exception {
                            getViewState().showTitle(chatResponseResponseBase.getData().getDescription());
                            if (chatResponseResponseBase.getData().getMute() == 1) {
                                getViewState().isMute(true);
                            } else {
                                getViewState().isMute(false);
                            }
                            if (chatResponseResponseBase.getData().getMember().equals("2")) {
                                getViewState().isCreator(true);
                            } else {
                                getViewState().isCreator(false);
                            }
                            getViewState().showMembers(chatResponseResponseBase.getData().getUsers_count() + " members");
                            return Observable.fromIterable(chatResponseResponseBase.getData().getMessages());
                        }
                    })
                    .subscribe(this::onGetMsgSuccess,
                            this::onGetMsgFailure, this::onGetMsgCompleteMore);
        }
    }

    /**
     * Clears before adding, so repeated reloads (once for the first local load in getDialogs and
     * again after the network stream ends or fails) never duplicate entries. It refills the same
     * list object instead of replacing it, so the reference already given to showMessages sees the
     * new contents.
     */
    private void onDoneDialog(LinkedList<MessageModel> messageModels) {
        models.clear();
        models.addAll(messageModels);
        getViewState().showMessages(models);
    }

    private void onGetMsgComplete() {
        Log.i("MyDialogs", dialog_id + " id");
        // Reads the dialog_id field, so it reloads the dialog last set by the constructor,
        // getDialogsMore or setDialog_id, which can differ from the peer passed to getDialogs.
        App.getRetrofitApi().getMsg(dialog_id)
                .subscribe(this::onDoneDialog);
    }


    /**
     * Saves a server message only when it is new or its read flag changed. Example: a stored copy
     * with read "0" and a server copy with read "1" is deleted and saved again; if both say "1"
     * the stored row is kept even if other fields differ. Only the first match by id is checked.
     * An exception thrown here ends the RxJava stream and goes to onGetMsgFailure.
     */
    private void onGetMsgSuccess(@NonNull Message data) {
        List<MessageModel> model = MessageModel.getById(data.getId());
        if (model.isEmpty()) {
            transform(data);
        } else {
            MessageModel dialogModel = model.get(0);
            if (!dialogModel.getRead().equals(data.getRead())) {
                dialogModel.delete();
                transform(data);
            }
        }
    }

    /**
     * Builds a MessageModel from a server message, saves it and returns it. Only the first
     * attachment is copied; a missing or empty attachment list throws inside the try, is logged,
     * and leaves the attachment unset. A missing user is caught too, so the model still gets a
     * User holding whatever fields were set before the failure. The message is filed under the
     * dialog_id field.
     */
    public MessageModel transform(Message msg) {
        MessageModel m = new MessageModel();

        Log.i("MyLog", msg.getId() + " id msg");
        Log.i("MyLog", msg.getText() + " id msg");
        Log.i("MyLog", msg.getRandom_id() + " id msg");

        AttachmentModel model = new AttachmentModel();

        try {
            PhotoModel photo = new PhotoModel();
            photo.setPhoto_small(msg.getAttachment().get(0).getPhoto().getPhoto_small());
            photo.setPhoto_medium(msg.getAttachment().get(0).getPhoto().getPhoto_medium());
            model.setPhoto(photo);
            model.setType(msg.getAttachment().get(0).getType());
            m.setAttachment(model);
        } catch (Exception e) {
            Log.i("MyLoh", e.getMessage() + " error");
        }

        User user = new User();
        try {
            user.setId(msg.getUser().getmId());
            user.setName(msg.getUser().getName());
            user.setAvatar(msg.getUser().getAvatar());
        } catch (Exception e) {
            Log.i("MyLoh", "user==null");

        }

        m.setUser(user);

        m.setmId(msg.getId());
        m.setDialog_id(dialog_id);
        // The date text must be a plain number; Long.parseLong otherwise throws outside any try,
        // and the model is not saved.
        m.setDate(Long.parseLong(msg.getDate()));
        m.setOut(msg.getOut());
        m.setRandom_id(msg.getRandom_id());
        m.setRead(msg.getRead());
        m.setText(msg.getText());
        Log.i("MyLoh", "save");
        // Saved before returning, so a later MessageModel.getById finds it and onGetMsgSuccess
        // skips it while its read flag stays the same.
        m.save();
        return m;
    }


    /**
     * Sends one message built from the arguments; type, randomId and ownerId must parse as ints.
     * Retries follow RetryWithDelay(3, 5) before the error handler runs. The caller's model is the
     * local copy whose status the handlers change. The analytics event is logged as soon as the
     * request is set up, whatever its outcome.
     */
    public void send(MessageModel model, String message, int peerId, String type, String ownerId, String randomId, ArrayList<Attachment> attachments) {
        Log.i("MyLog", "send");
        RetryWithDelay retryWithDelay = new RetryWithDelay(3, 5);
        SendMessage sendMessage = new SendMessage(message, peerId, Integer.parseInt(type), Integer.parseInt(randomId), Integer.parseInt(ownerId),
                attachments);
        mSendMsgSubscription = App.getRetrofitApi().sendMessage(sendMessage)
                .retryWhen(retryWithDelay)
                .subscribe((ResponseBase<MessageResponse> response) -> {
                            sendSuccess(response, model);
                        }
                        , (Throwable throwable) -> {
                            sendFailure(throwable, model);
                        });
        Answers.getInstance().logCustom(new CustomEvent("Send message in Dialog"));
    }

    private void sendFailure(Throwable throwable, MessageModel model) {
        if (throwable != null && throwable.getMessage() != null) {
            String regexStr = "[0-9]+";
            Pattern pattern = Pattern.compile(regexStr);
            Matcher matcher = pattern.matcher(throwable.getMessage());
            // the last number in the error message is taken as the HTTP code
            String code = "";
            // Example: "HTTP 403 Forbidden" leaves code "403", a message ending in another number
            // such as "HTTP 403 retry 2" leaves "2", and a message with no digits leaves "", so no
            // toast appears.
            while (matcher.find()) {
                code = matcher.group();
            }
            if (code.equals("403")) {
                getViewState().getToast("Пользователь заблокировал ваш диалог!");
            }
        }
        // Status 1 is set on every failure, whatever the code, while sendSuccess sets 0; refresh
        // lets the view redraw the changed model.
        model.setStatus(1);
        getViewState().refresh();
    }

    private void showProgress() {
        getViewState().startProgress();
    }

    /**
     * The argument is used as the dialog id for getDialogById; the returned dialog goes to
     * showDialog, and any failure makes the view fall back to showUser.
     */
    public void getDialog(int type) {
        App.getRetrofitApi().getDialogById(type)
                .subscribe((ResponseBase<Dialog> response) -> {
                            getDialogSuccess(response);
                        }
                        , (Throwable throwable) -> {
                            getDialogFailure(throwable);
                        });
    }

    private void getDialogFailure(Throwable throwable) {
        getViewState().showUser();
    }

    private void getDialogSuccess(ResponseBase<Dialog> response) {
        getViewState().showDialog(response.getData());
    }

    /**
     * Both ids are sent as strings; success triggers refresh and failures are ignored.
     */
    public void delete(int userId, int messageId) {
        App.getRetrofitApi().deleteMessage(String.valueOf(userId), String.valueOf(messageId))
                .subscribe((ResponseBase<MessageResponse> response) -> {
                            deleteSuccess(response);
                        }
                        , (Throwable throwable) -> {
                            deleteFailue(throwable);
                        });
    }

    /**
     * Toggles mute on the server; muteSucsess reads the returned flag.
     */
    public void mute(int typeId) {
        Log.i("MyLog", "send");
        App.getRetrofitApi().mute(typeId)
                .subscribe((ResponseBase<Integer> response) -> {
                            muteSucsess(response);
                        }
                        , (Throwable throwable) -> {
                            muteFailue(throwable);
                        });
    }

    /**
     * Sends peerId and lastId to the read endpoint; success only refreshes the view, and failures
     * share muteFailue's log line tagged " mute".
     */
    public void read(int peerId, int lastId) {
        Log.i("MyLog", "send");
        App.getRetrofitApi().read(peerId, lastId)
                .subscribe((ResponseBase<Integer> response) -> {
                            readSucsess(response);
                        }
                        , (Throwable throwable) -> {
                            muteFailue(throwable);
                        });
    }

    private void readSucsess(ResponseBase<Integer> response) {
        getViewState().refresh();
    }

    /**
     * The id is sent as a string; the returned list goes straight to showUsers and failures are
     * only logged.
     */
    public void getUsers(int typeId) {
        Log.i("MyLog", "send");
        App.getRetrofitApi().getUsers(String.valueOf(typeId))
                .subscribe((ResponseBase<LinkedList<UserModel>> response) -> {
                            userSucsess(response);
                        }
                        , (Throwable throwable) -> {
                            userFailue(throwable);
                        });
    }


    private void userFailue(Throwable throwable) {
        Log.i("MyLog", throwable.getMessage() + " users");

    }

    private void userSucsess(ResponseBase<LinkedList<UserModel>> response) {
        getViewState().showUsers(response.getData());
    }


    private void deleteFailue(Throwable throwable) {

    }


    private void muteFailue(Throwable throwable) {
        Log.i("MyLog", throwable.getMessage() + " mute");

    }

    private void muteSucsess(ResponseBase<Integer> response) {
        // Only 1 means muted; any other returned value, including 0, unmutes in the view.
        if (response.getData() == 1) {
            getViewState().isMute(true);
        } else {
            getViewState().isMute(false);
        }


    }

    private void deleteSuccess(ResponseBase<MessageResponse> response) {
        getViewState().refresh();
    }


    /**
     * Matches the reply to a stored message by the random id the response carries. If none is
     * found, the caller's model gets status 0 and notifySend gets -1; otherwise the stored copy
     * takes the server id, out "1" and status 0, and notifySend gets that id.
     */
    private void sendSuccess(ResponseBase<MessageResponse> response, MessageModel model) {
        MessageModel msg = MessageModel.getByRandomId(response.getData().getRandomId());
        if (msg == null) {
            model.setStatus(0);
            getViewState().notifySend(-1);
        } else {
            msg.setmId(response.getData().getId());
            msg.setOut("1");
            msg.setStatus(0);
            getViewState().notifySend(response.getData().getId());
        }
    }


    /**
     * Sends the complaint text with the id; success shows a toast and failure is ignored.
     */
    public void compline(String description, int typeId) {
        Log.i("MyLog", "deleteDialog");
        App.getRetrofitApi().compline(description, typeId)
                .subscribe((ResponseBase<MessageResponse> response) -> {
                            complineSuccess(response);
                        }
                        , (Throwable throwable) -> {
                            complineFailure(throwable);
                        });
    }

    /**
     * block and unblock each show a toast on success; both share blockFailure, which does nothing.
     */
    public void block(int typeId) {
        Log.i("MyLog", "deleteDialog");
        App.getRetrofitApi().block(typeId)
                .subscribe((ResponseBase<Integer> response) -> {
                            blockSuccess(response);
                        }
                        , (Throwable throwable) -> {
                            blockFailure(throwable);
                        });
    }


    public void unblock(int typeId) {
        Log.i("MyLog", "deleteDialog");
        App.getRetrofitApi().unblock(typeId)
                .subscribe((ResponseBase<Integer> response) -> {
                            unblockSuccess(response);
                        }
                        , (Throwable throwable) -> {
                            blockFailure(throwable);
                        });
    }

    private void unblockSuccess(ResponseBase<Integer> response) {
        getViewState().getToast("Пользователь разблокирован");

    }


    /**
     * The user id is sent as a string; success calls onInvite and failures are only logged.
     */
    public void inviteChat(int user) {
        Log.i("MyLog", "deleteDialog");
        App.getRetrofitApi().inviteChat(String.valueOf(user))
                .subscribe((InviteResponse response) -> {
                            inviteSuccess(response);
                        }
                        , (Throwable throwable) -> {
                            inviteFailure(throwable);
                        });
    }

    private void inviteFailure(Throwable throwable) {
        Log.i("MyLog", throwable.getMessage() + " invite");
    }

    private void inviteSuccess(InviteResponse response) {
        getViewState().onInvite();
    }


    private void blockFailure(Throwable throwable) {

    }

    private void blockSuccess(ResponseBase<Integer> response) {
        getViewState().getToast("Пользователь заблокирован");
    }


    private void complineFailure(Throwable throwable) {

    }

    private void complineSuccess(ResponseBase<MessageResponse> response) {
        getViewState().getToast("Жалоба отправлена");
    }

    /**
     * Uploads the file at the image path as a multipart part named "file" under the file's own
     * name, together with peerId; the returned Photo goes to uploadDone, and any failure shows a
     * generic toast.
     */
    public void uploadImage(String fileName, String image, String peerId) {
        File photo = new File(image);

        MediaType PNG = MediaType.parse("multipart/form-data");

        // RequestBody.create with a File reads the file only when the request body is written, so
        // a missing file shows up as an upload failure rather than here.
        RequestBody reqBody = RequestBody.create(PNG, photo);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", photo.getName(), reqBody);

        App.getApiImage().uploadImage(body, peerId)
                .subscribe((Photo photos) -> {
                            uploadSuccess(photos);
                        }
                        , (Throwable throwable) -> {
                            uploadFailure(throwable);
                        });
    }

    private void uploadFailure(Throwable throwable) {
        getViewState().getToast("Что-то пошло не так");
    }

    private void uploadSuccess(Photo photos) {
        Log.i("MyLog", photos.getPhoto_small() + " hte");
        getViewState().uploadDone(photos);
    }


    /**
     * Even when the network page fails, the stored messages are reloaded and shown, so cached
     * history stays visible; endProgress is called on this path only, not in onGetMsgComplete.
     */
    private void onGetMsgFailure(Throwable throwable) {
        Log.i("MyDialogs", dialog_id + " id");


        App.getRetrofitApi().getMsg(dialog_id)
                .subscribe(this::onDoneDialog);
        Log.i("MyLog", throwable.getMessage() + " failue");


        getViewState().endProgress();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Advances offset by one page before requesting, so with count 100 the second call asks for
     * offset 100; it reuses the stored owner_id, dialog_id and type, which must already hold
     * numeric values.
     */
    public void getNextPage() {
        offset += count;
        getDialogsMore(dialog_id, owner_id, type);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public int getDialog_id() {
        return dialog_id;
    }

    public void setDialog_id(int dialog_id) {
        this.dialog_id = dialog_id;
    }

    public LinkedList<MessageModel> getModels() {
        return models;
    }

    /**
     * Replaces the list reference; later onDoneDialog calls refill this new list, not one handed
     * out earlier by getModels.
     */
    public void setModels(LinkedList<MessageModel> models) {
        this.models = models;
    }

    /**
     * position must lie within models, since LinkedList.set throws IndexOutOfBoundsException
     * otherwise.
     */
    public void set(int position, MessageModel model) {
        models.set(position, model);
    }

    /**
     * Sends {"type":"join","data":{"owner_id":N}} over the app socket. Because && binds tighter
     * than ||, it returns early when owner_id is null, or when owner_id is empty and type is "2".
     */
    public void joinChat() {
        if (owner_id == null || owner_id.isEmpty() && type.equals("2")) {
            Log.d("trekdeks", "owner_id - null");
            return;
        }
        JSONObject setting = new JSONObject();
        try {
            setting.put("type", "join");
            JSONObject data = new JSONObject();
            data.put("owner_id", Integer.valueOf(owner_id));
            setting.put("data", data);
            App.getSocket().send(setting.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the matching "leave" message for the same owner id; unlike joinChat it has no early
     * return.
     */
    public void leaveChat() {

        JSONObject setting = new JSONObject();
        try {
            setting.put("type", "leave");
            JSONObject data = new JSONObject();
            data.put("owner_id", Integer.valueOf(owner_id));
            setting.put("data", data);
            App.getSocket().send(setting.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A further page ends with the same local reload as the first page.
     */
    private void onGetMsgCompleteMore() {
        onGetMsgComplete();
    }
}
