/*
 * Loads dialog lists for a GroupDialogView from two sources: a local cache of DialogModel rows,
 * which is shown at once, and a server page that is merged into that cache. Each received Dialog
 * goes through transform, which deletes and re-saves a cached row through saveDialog when it is
 * missing or has changed. When the stream completes or fails, the cache is read again to refresh
 * the view and end the progress indicator. The fields type, offset and count are shared by every
 * request, and the callbacks read type only when they run. Deleting, leaving, complaining, server
 * search and local title filtering work on the same dialogs.
 */
package com.solritia.anonymnetwork.presentation.presenter.message;

import android.util.Log;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.AttachmentModel;
import com.solritia.anonymnetwork.model.Dialog;
import com.solritia.anonymnetwork.model.DialogModel;
import com.solritia.anonymnetwork.model.MessageModel;
import com.solritia.anonymnetwork.model.PhotoModel;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.model.messages.ResponseDialogs;
import com.solritia.anonymnetwork.model.responses.MessageResponse;
import com.solritia.anonymnetwork.model.responses.ResponseBase;
import com.solritia.anonymnetwork.presentation.view.message.GroupDialogView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class DialogPresenter extends MvpPresenter<GroupDialogView> {
    /**
     * Paging window sent with every server request: offset of the first dialog and a page size of
     * 50; getDialogsServer resets offset to 0 for page 1.
     */
    int offset = 0;
    int count = 50;

    /**
     * Dialog kind currently shown. Callbacks read this field when they fire, so a later call that
     * changes it also changes which cache query a pending callback runs.
     */
    String type = "1";
    LinkedList<DialogModel> list = new LinkedList<>();
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
    }
    /**
     * Integer.parseInt throws NumberFormatException before any request is sent if type is not
     * numeric. When the response has a body, its content is not read; getDialogs(type) starts its
     * own cache and server loads instead.
     */
    public void getDialogsServer(final String type, int page){
        if (page == 1) {
            list = new LinkedList<>();
            offset = 0;
        }
        this.type = type;
        AddResponse requestBody  = new AddResponse();
        requestBody.setType(Integer.parseInt(type));
        requestBody.setCount(count);
        requestBody.setOffset(offset);

        App.getApi().getDialogs(App.getInstance().getToken(),  App.getInstance().getLocale(), App.getInstance().getCountry(), requestBody).enqueue(new Callback<ResponseDialogs>() {
            @Override
            public void onResponse(Call<ResponseDialogs> call, Response<ResponseDialogs> response) {
                if (response.body() != null) {
                    getDialogs(type);
                } else if (response.code() == 403) {
                    getViewState().getToast(R.string.error_login_blocked);
                } else {
                    Log.d("trekdeks", "123");
                }
            }

            @Override
            public void onFailure(Call<ResponseDialogs> call, Throwable t) {
                // A toast appears only when the failure carries a message; no progress indicator
                // was started here, so none is ended.
                if (t.getMessage() != null) getViewState().getToast(t.getMessage());
            }
        });
    }

    public void getNextPage() {

    }

    public void getDialogs(final String type) {
        // The progress started here is ended in onDone or onGetDialogsFailure, not in
        // onDoneDialog.
        getViewState().startProgress();
        Log.i("MyLoh", "getDialogs");
        this.type = type;
        // Type "2" queries the cache with an extra argument "3"; every other type uses the
        // one-argument query. The same branch repeats in onGetDialogComplete, delete and
        // onGetDialogsFailure.
        if (type.equals("2")) {
            App.getRetrofitApi().getCashDialogs(type, "3")
                    .subscribe(list -> onDoneDialog(list));
        } else {
            App.getRetrofitApi().getCashDialogs(type)
                    .subscribe(list -> onDoneDialog(list));
        }
        // flatMap turns the single page response into a stream of Dialog items, so
        // onGetDialogsSuccess runs once per dialog and onGetDialogComplete once after the last.
        App.getRetrofitApi().getDialogs(offset, count, Integer.parseInt(type))
                .flatMap(new Function<ResponseBase<LinkedList<Dialog>>, ObservableSource<Dialog>>() {
                    @Override
                    public ObservableSource<Dialog> apply(@NonNull ResponseBase<LinkedList<Dialog>> messageResponse) throws Exception {
                        // An empty page flags the empty state but still returns an empty stream,
                        // so completion still fires and ends progress. A null data list throws
                        // here, and RxJava routes that to onGetDialogsFailure.
                        if (messageResponse.getData().isEmpty())
                            getViewState().nothing(true);

                        return Observable.fromIterable(messageResponse.getData());
                    }
                })

                .subscribe(dialog -> onGetDialogsSuccess(dialog),
                        throwable -> onGetDialogsFailure(throwable),
                        () -> onGetDialogComplete());

    }



    /**
     * Shows the cached list before the server answers, leaving the progress indicator running.
     */
    private void onDoneDialog(LinkedList<DialogModel> messages) {
        getViewState().showDialogs(messages, type);
    }



    /**
     * Search results go straight to the view without being cached. Errors share
     * onGetDialogsFailure, which also ends progress and reloads the cache for the current type.
     */
    public void getDialogSearch(final String filter) {
        Log.i("MyLog", "getDialogs");
        App.getRetrofitApi().
                getDialogsSearch(offset, count, filter).subscribe(response -> onGetDialogSearchSuccess(response),
                throwable -> onGetDialogsFailure(throwable));
    }



    private void onGetDialogSearchSuccess(ResponseBase<LinkedList<Dialog>> messageResponse) {
        getViewState().showDialogSearch(messageResponse.getData());
    }

    private void onGetDialogsSuccess(Dialog dialog) {
        // The DialogModel returned by transform is discarded; only its side effect on the cache
        // matters here.
        transform(dialog);
    }

    /**
     * Runs after every dialog of the page has been reconciled, so the cache now holds the server
     * state.
     */
    private void onGetDialogComplete() {
        if (type.equals("2")) {
            App.getRetrofitApi().getCashDialogs(type, "3")
                    .subscribe(list -> onDone(list));
        } else {
            App.getRetrofitApi().getCashDialogs(type)
                    .subscribe(list -> onDone(list));
        }
    }

    private void onDone(LinkedList<DialogModel> messages) {
        getViewState().showDialogs(messages, type);
        getViewState().endProgress();
    }

    /**
     * Removes only the first cached row with this id, refreshes the view from the cache, then
     * tells the server. Type "1" deletes by userId, and any other type leaves the chat by dialog
     * id. The local row stays deleted even if the server call fails.
     */
    public void delete(String type, int id, int userId) {
        Log.i("MyLog", String.valueOf(id));
        if (!DialogModel.getById(id).isEmpty())DialogModel.getById(id).get(0).delete();
        if (type.equals("2")) {
            App.getRetrofitApi().getCashDialogs(type, "3")
                    .subscribe(list -> onDone(list));
        } else {
            App.getRetrofitApi().getCashDialogs(type)
                    .subscribe(list -> onDone(list));
        }
        if (type.equals("1")) {
            Log.i("MyLog", "deleteDialog");
            App.getRetrofitApi().
                    deleteDialog(String.valueOf(userId)).subscribe(messageResponse -> deleteSucsess(messageResponse),
                    throwable -> deleteFailue(throwable));
        } else {
            Log.i("MyLog", "leaveChat");
            App.getRetrofitApi().
                    leaveChat(String.valueOf(id)).subscribe(messageResponse -> deleteSucsess(messageResponse),
                    throwable -> deleteFailue(throwable));
        }
    }

    /**
     * On success the view is asked to refresh; the failure handler below does nothing.
     */
    private void deleteSucsess(ResponseBase<MessageResponse> response) {
        getViewState().refresh();

    }

    private void deleteFailue(Throwable response) {

    }


    /**
     * Sends a complaint about the given type and id. Only success gives feedback, through a fixed
     * toast text.
     */
    public void compline(String type, int id) {

        Log.i("MyLog", "deleteDialog");
        App.getRetrofitApi().
                compline(type, id).subscribe(messageResponse -> complineSucsess(messageResponse),
                throwable -> complineFailue(throwable));

    }

    private void complineSucsess(ResponseBase<MessageResponse> response) {
        getViewState().getToast("Жалоба отправлена");
    }

    private void complineFailue(Throwable response) {

    }
    // Re-saves the cached dialog when it is missing or differs from the server copy
    private DialogModel transform(Dialog messageItem) {
        // The cached row is compared with the server copy in a fixed order: unread count, last
        // message date, title, then the sender's online flag. The first difference deletes the row
        // and saves a new one. For example, a cached count of "2" against a server count of "3"
        // re-saves the row at the first check. Null is returned when nothing differs.
        List<DialogModel> old = DialogModel.getById(messageItem.getId());
        Log.i("saving", old.size()+"size");
        if (old.isEmpty()) {
            Log.i("saving", "saving");
            return saveDialog(messageItem);
        } else {
            // Only the first row with this id is kept; any extra copies are deleted before the
            // comparison.
            if (old.size() > 1) {
                for(int i =1; i < old.size(); i++) {
                    old.get(i).delete();
                }
            }
            Log.i("saving", old.get(0).getCould_not_read() + " = " + messageItem.getCould_not_read());
                if (!old.get(0).getCould_not_read().equals(messageItem.getCould_not_read())){
                    old.get(0).delete();
                    Log.i("saving", "saving if count");
                    return saveDialog(messageItem);
                } else if (!old.get(0).getMessage().getDate().equals(messageItem.getMessage().getDate())){
                    old.get(0).delete();
                    Log.i("saving", "saving if time");
                    return saveDialog(messageItem);
                } else if (!old.get(0).getTitle().equals(messageItem.getTitle())){
                    old.get(0).delete();
                    Log.i("saving", "saving if title");

                    return saveDialog(messageItem);
                } else if (old.get(0).getMessage().getUser().getOnline() != messageItem.getMessage().getUser().getOnline()){
                    old.get(0).delete();
                    Log.i("saving", "saving if online");
                    return saveDialog(messageItem);
                }
            Log.i("saving", "saving null");

            return null;
        }

    }

    /**
     * Child records are saved before the objects that reference them: photo, attachment, user,
     * message, then the dialog.
     */
    public DialogModel saveDialog(Dialog messageItem){
        DialogModel dialogModel = new DialogModel();
        MessageModel message = new MessageModel();
        dialogModel.setmId(messageItem.getId());
        dialogModel.setUser_id(messageItem.getUser_id());
        dialogModel.setImage(messageItem.getImage());
        dialogModel.setCould_not_read(messageItem.getCould_not_read());
        dialogModel.setTitle(messageItem.getTitle());
        dialogModel.setType(messageItem.getType());
        AttachmentModel mess = new AttachmentModel();

        try{
            // get(0) throws when the message has no attachments. The catch lets the dialog save
            // without a photo.
            PhotoModel p = new PhotoModel();
            p.setPhoto_small(messageItem.getMessage().getAttachment().get(0).getPhoto().getPhoto_small());
            p.save();

            mess.setPhoto(p);
        }catch (Exception e){
            Log.i("MyLog", e.getMessage() + " ep");
        }
        try{
            // If this try fails, mess is left unsaved, but it is still attached to the message at
            // the later setAttachment.
            mess.setType(messageItem.getMessage().getAttachment().get(0).getType());
            mess.save();
            message.setAttachment(mess);
        }catch (Exception e){
            Log.i("MyLog", e.getMessage() + " e");
        }
        // The user is saved even when reading the sender fails partway, keeping whichever fields
        // were set.
        User u = new User();
        try{

            u.setId(messageItem.getMessage().getUser().getmId());
            u.setName(messageItem.getMessage().getUser().getName());
            u.setPhoto(messageItem.getMessage().getUser().getPhoto());

            u.setOnline(messageItem.getMessage().getUser().getOnline());
        } catch (Exception e) {
            Log.i("MyLog", e.getMessage() + " user");
        }
        u.save(u);
        message.setUser(u);
        // Set unconditionally, so it overrides the setAttachment inside the try above.
        message.setAttachment(mess);
        // Long.parseLong is outside any try. A non-numeric date throws NumberFormatException here,
        // after the photo, attachment and user are saved but before the message and dialog are.
        message.setDate( Long.parseLong(messageItem.getMessage().getDate()));
        message.setOut(messageItem.getMessage().getOut());
        message.setRandom_id(messageItem.getMessage().getRandom_id());
        message.setRead(messageItem.getMessage().getRead());
        message.setText(messageItem.getMessage().getText());
        message.setmId(messageItem.getMessage().getId());
        message.setDialog_id(messageItem.getId());
        message.save();
        dialogModel.setMessage(message);
        dialogModel.save();
        Log.i("MyLog", "saved");
        return dialogModel;
    }

    /**
     * Progress ends at once, and onDone ends it again after the cached list is shown, so the view
     * still gets the cached dialogs on error.
     */
    private void onGetDialogsFailure(Throwable throwable) {
        Log.i("MyLog", throwable.getMessage() + " throw");
        getViewState().endProgress();
        if (type.equals("2")) {
            App.getRetrofitApi().getCashDialogs(type, "3")
                    .subscribe(messages -> onDone(messages));
        } else {
            App.getRetrofitApi().getCashDialogs(type)
                    .subscribe(messages -> onDone(messages));
        }

    }
    /**
     * Keeps dialogs whose lower-cased title contains the lower-cased query, using the default
     * locale. An empty query keeps every dialog, and a null title throws NullPointerException.
     */
    public LinkedList<DialogModel> filter(LinkedList<DialogModel> dialogs, String query) {
        query = query.toLowerCase();
        LinkedList<DialogModel> filteredDialogList = new LinkedList<>();
        for (DialogModel dialog : dialogs) {
            final String text = dialog.getTitle().toLowerCase();
            if (text.contains(query)) {
                filteredDialogList.add(dialog);
            }
        }
        return filteredDialogList;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
