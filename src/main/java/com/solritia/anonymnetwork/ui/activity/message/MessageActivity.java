/*
 * Runs one conversation screen: a private dialog (type 1) or a group chat (type 2), as chosen by
 * the TYPE intent extra. The activity builds a StorIO SQLite store, a reversed RecyclerView fed by
 * MessageAdapter, and the input, emoji and menu controls. It then acts as the view for
 * MessagePresenter and ComplainPresenter: the presenter calls back to show, insert, update and
 * persist messages, and the activity forwards clicks, typing and scroll-to-end to it. Server pages
 * are fetched with blocking Retrofit calls on the RxJava io scheduler and delivered to the
 * presenter on the main thread. Socket, read and typing events arrive over EventBus only between
 * onResume and onPause.
 */
package com.solritia.anonymnetwork.ui.activity.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.MessageAdapter;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Attachment;
import com.solritia.anonymnetwork.model.Dialogs;
import com.solritia.anonymnetwork.model.EventTyping;
import com.solritia.anonymnetwork.model.Messages;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.model.Read;
import com.solritia.anonymnetwork.model.database.MessageDb;
import com.solritia.anonymnetwork.model.database.UploadMessages;
import com.solritia.anonymnetwork.model.messages.ResponseMessages;
import com.solritia.anonymnetwork.model.socket.SocketMessage;
import com.solritia.anonymnetwork.presentation.presenter.message.MessagePresenter;
import com.solritia.anonymnetwork.presentation.presenter.users.ComplainPresenter;
import com.solritia.anonymnetwork.presentation.view.message.MessageView;
import com.solritia.anonymnetwork.presentation.view.users.ComplainView;
import com.solritia.anonymnetwork.services.MessagesDownload;
import com.solritia.anonymnetwork.ui.activity.app.ImageSelectActivity;
import com.solritia.anonymnetwork.ui.activity.users.ProfileActivity;
import com.solritia.anonymnetwork.utils.database.DBHelper;
import com.solritia.anonymnetwork.utils.database.DialogsDeleteResolver;
import com.solritia.anonymnetwork.utils.database.DialogsGetResolver;
import com.solritia.anonymnetwork.utils.database.DialogsPutResolver;
import com.solritia.anonymnetwork.model.database.DialogDb;
import com.solritia.anonymnetwork.model.database.DialogDbSQLiteTypeMapping;
import com.solritia.anonymnetwork.model.database.MessageDbSQLiteTypeMapping;
import com.solritia.anonymnetwork.model.database.UserDb;
import com.solritia.anonymnetwork.model.database.UserDbSQLiteTypeMapping;
import com.solritia.anonymnetwork.utils.database.MessagesDeleteResolver;
import com.solritia.anonymnetwork.utils.database.MessagesGetResolver;
import com.solritia.anonymnetwork.utils.database.MessagesPutResolver;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.pushtorefresh.storio3.sqlite.SQLiteTypeMapping;
import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.impl.DefaultStorIOSQLite;
import com.pushtorefresh.storio3.sqlite.operations.delete.DeleteResult;
import com.pushtorefresh.storio3.sqlite.operations.put.PutResult;
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery;
import com.pushtorefresh.storio3.sqlite.queries.RawQuery;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.EmojiPopup;
import com.vanniktech.emoji.one.EmojiOneProvider;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * Implements MessageView and ComplainView so the presenters can drive the screen, and
 * MessageAdapter.DetailClickListener so row clicks and long presses come back here.
 */
public class MessageActivity extends MvpAppCompatActivity implements MessageView, ComplainView, MessageAdapter.DetailClickListener {
    public static final String TAG = "MessageActivity";

    @BindView(R.id.messages_main)
    RelativeLayout main;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.no_element)
    TextView noElement;
    @BindView(R.id.rvMessages)
    RecyclerView rvMessages;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.send)
    ImageView send;
    @BindView(R.id.smile)
    ImageView smileIcon;
    @BindView(R.id.input)
    EmojiEditText input;
    @BindView(R.id.action_button)
    ImageView actionButton;
    @BindView(R.id.arrow_back)
    ImageView arrowBack;
    @BindView(R.id.messages_background)
    ImageView background;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.message_container_comment)
    RelativeLayout messagesLayoutView;
    /**
     * Light and night variants of the toolbar and send icons. theme() and themeSend() pick between
     * them by the STYLE_APP preference, where 1 selects the night set.
     */
    @BindDrawable(R.drawable.clip)
    Drawable clipLight;
    @BindDrawable(R.drawable.sent_day)
    Drawable sendLight;
    @BindDrawable(R.drawable.clip_night)
    Drawable clipNight;
    @BindDrawable(R.drawable.sent_night)
    Drawable sendNight;
    @BindDrawable(R.drawable.background_light)
    Drawable backgroundLight;
    @BindDrawable(R.drawable.points_day)
    Drawable pointsLight;
    @BindDrawable(R.drawable.back_day_on)
    Drawable backLight;
    @BindDrawable(R.drawable.back_night_on)
    Drawable backNight;
    @BindDrawable(R.drawable.points_night)
    Drawable pointsNight;
    @BindColor(R.color.textColorMain)
    int textColorMain;
    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;

    /**
     * Filled by the MVP base class during super.onCreate through getmMessagePresenter below. It is
     * null before that, so no code may touch it earlier in onCreate.
     */
    @InjectPresenter
    MessagePresenter mMessagePresenter;
    @InjectPresenter
    ComplainPresenter mComplainPresenter;
    @ProvidePresenter
    MessagePresenter getmMessagePresenter() {
        // When the extras are absent, TYPE falls back to 1 (dialog) and OWNER_ID to 0. DIALOG is
        // then null, which is why the avatar click checks getDialogModel() for null.
        int type = getIntent().getIntExtra("TYPE", 1); // Тип сообщения, диалог или чат
        int owner_id = getIntent().getIntExtra("OWNER_ID", 0); // ID пользователя с которым ведётся диалог или ID чата
        Dialogs dialogs = (Dialogs) getIntent().getSerializableExtra("DIALOG"); // Данные пользователя
        return new MessagePresenter(dialogs, owner_id, type);
    }

    /**
     * Private APP preferences. STYLE_APP selects the theme and defaults to 1 when unset;
     * saveMessage raises RELOAD_DIALOGS here.
     */
    SharedPreferences sharedPreferences;

    // База данных
    private StorIOSQLite storIOSQLite;

    MessageAdapter mMessageAdapter; // Сам диалог лежит из него
    /**
     * Built in createSmile. Its keyboard-close listener dismisses it, so the popup does not stay
     * open after the soft keyboard hides.
     */
    EmojiPopup emojiPopup;
    int endLoadMessage = 1;
    /**
     * Holds the ComponentName returned by startService. Non-null means this activity instance has
     * already started the sync service.
     */
    ComponentName name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before createPage, because the MVP base injects mMessagePresenter here and
        // createPage reads its type at once.
        super.onCreate(savedInstanceState);
        // Устанавливаем смайлики
        EmojiManager.install(new EmojiOneProvider());
        // The emoji provider installed just above must be in place before this layout inflates the
        // EmojiEditText input.
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("APP", Context.MODE_PRIVATE);
        // The progress bar stays visible until showMessages calls endProgressMessages.
        startProgressMessages();
        createPage();
    }

    /**
     * Создать страницу
     */
    public void createPage() {
        // Создаём базу данных и даём ей знать с какими классами она будет работать
        storIOSQLite = DefaultStorIOSQLite.builder()
                .sqliteOpenHelper(new DBHelper(App.getInstance()))
                .addTypeMapping(Messages.class, SQLiteTypeMapping.<Messages>builder()
                        .putResolver(new MessagesPutResolver())
                        .getResolver(new MessagesGetResolver())
                        .deleteResolver(new MessagesDeleteResolver())
                        .build())
                .addTypeMapping(Dialogs.class, SQLiteTypeMapping.<Dialogs>builder()
                        .putResolver(new DialogsPutResolver())
                        .getResolver(new DialogsGetResolver())
                        .deleteResolver(new DialogsDeleteResolver())
                        .build())
                .addTypeMapping(MessageDb.class, new MessageDbSQLiteTypeMapping())
                .addTypeMapping(UserDb.class, new UserDbSQLiteTypeMapping())
                .addTypeMapping(DialogDb.class, new DialogDbSQLiteTypeMapping())
                .build();
        // Создаём список для списка сообщений
        mMessageAdapter = new MessageAdapter(mMessagePresenter.getType(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Reverse layout puts adapter position 0 at the bottom, so index 0 holds the newest
        // message. newMessage inserts at 0, and the scroll listener treats high positions as older
        // history.
        linearLayoutManager.setReverseLayout(true);
        rvMessages.setLayoutManager(linearLayoutManager);
        // With no item animator, inserts and notifyItemChanged updates are drawn at once without
        // animation.
        rvMessages.setItemAnimator(null);
        rvMessages.setAdapter(mMessageAdapter);
        // Paging: type 2 chats ask the presenter for the next server page, and type 1 dialogs read
        // the next page from the local database. Any other type does nothing.
        rvMessages.addOnScrollListener(new DownloadScrollListeners() {
            @Override
            void onDown() {
                if (mMessagePresenter.getType() == 2) {
                    mMessagePresenter.getNextPage();
                } else if (mMessagePresenter.getType() == 1) {
                    mMessagePresenter.nextPageDb();
                }
            }
        });
        // Обработка нажатий
        // Отправка сообщения
        send.setOnClickListener(v -> {
            String s = input.getText().toString();
            // An empty field turns the send button into an attach button. It opens the image
            // picker with request code 45, whose result is handled in onActivityResult.
            if (s.isEmpty()) {
                Intent i = new Intent(MessageActivity.this, ImageSelectActivity.class);
                startActivityForResult(i, 45);
            } else {
                // Clearing the field also fires the text watcher, which switches the icon back to
                // the clip and reports typing once more.
                input.setText("");
                mMessagePresenter.sendToServer(s.trim(), null);
            }
        });
        // При изменении состояния поля ввода
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon follows the current length (0 shows the clip, anything else the send
                // icon). Every edit, including the clear after sending, notifies the presenter of
                // typing.
                themeSend(input.length());
                mMessagePresenter.typing();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });
        // При нажатии на аватар
        logo.setOnClickListener(v -> {
            // Only private dialogs with a loaded dialog model open a profile, using the user id
            // from that model.
            if (mMessagePresenter.getDialogModel() != null && mMessagePresenter.getType() == 1) {
                Intent intent = new Intent(MessageActivity.this, ProfileActivity.class);
                intent.putExtra("USER_ID", mMessagePresenter.getDialogModel().getUser_id());
                startActivity(intent);
            }
        });
        // Стрелка назад
        arrowBack.setOnClickListener(v -> finish());
        // Точки в тулбаре
        actionButton.setOnClickListener(v -> {
            // Диалоги
            if (mMessagePresenter.getType() == 1) {
                // The block state is read once, when the menu opens. The same value picks the item
                // array and decides whether item 1 blocks or unblocks, so the label and the action
                // always agree.
                int blocked = mMessagePresenter.getBlocked();
                new MaterialDialog.Builder(this)
                        .title(R.string.select_action)
                        .items(blocked == 0 ? R.array.menu_dialog_private_blocked : R.array.menu_dialog_private_unblocked)
                        .itemsCallback((dialog, view, position, text) -> {
                            if (position == 0) {
                                mMessagePresenter.removeDialog();
                            } else if (position == 1) {
                                if (blocked == 0) mMessagePresenter.blockDialog();
                                else mMessagePresenter.unblockDialog();
                            } else if (position == 2) {
                                // Complaint code 2 is used with the dialog's owner id; the chat
                                // menu below uses code 6 with the chat id.
                                mComplainPresenter.getComplaine(2, mMessagePresenter.getOwner_id());
                            }
                        })
                        .cancelable(true).build().show();
            } else {
                new MaterialDialog.Builder(this)
                        .title(R.string.select_action)
                        .items(R.array.menu_dialog_chats)
                        .itemsCallback((dialog, view, position, text) -> {
                            if (position == 0) {
                                mMessagePresenter.outOfChat();
                            } else if (position == 1) {
                                mComplainPresenter.getComplaine(6, mMessagePresenter.getOwner_id());
                            }
                        })
                        .cancelable(true).build().show();
            }
        });

        // createSmile and theme read STYLE_APP once here, so a style change shows only when the
        // page is created again. themeSend alone rereads the preference on each edit.
        createSmile();
        theme();
    }

    // Rx java
    public Disposable subscribeToMessages() {
        // Fetches one server page off the main thread and hands it to the presenter. The empty
        // list from fromCallable only starts the chain; flatMap swaps in downloadMessages. Network
        // work runs on io, and results arrive on the main thread. On success the presenter gets
        // the list and load state 0; any thrown error sets load state 2. Callers keep the returned
        // Disposable so that onPause can cancel the request.
        return Flowable
                .fromCallable(new Callable<List<Messages>>() {
                    @Override
                    public List<Messages> call() throws Exception {
                        return new ArrayList<>();
                    }
                })
                .flatMap(new Function<List<Messages>, Flowable<List<Messages>>>() {
                    @Override
                    public Flowable<List<Messages>> apply(List<Messages> messages) throws Exception {
                        return downloadMessages();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Messages>>() {
                    @Override
                    public void accept(List<Messages> messages) throws Exception {
                        Log.d("trekdeks", "messages size rxjava - " + messages.size());
                        // This also receives the empty list that downloadMessages emits when the
                        // server returned nothing usable.
                        mMessagePresenter.addMessages(messages);
                        mMessagePresenter.setLoad(0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("trekdeks", "messages load error", throwable);
                        mMessagePresenter.setLoad(2);
                    }
                });
    }

    /**
     * Wraps the blocking getMessages call, which runs when subscribed, on whatever scheduler the
     * caller chose. A 200 response with a non-empty message list is passed on as is. A null
     * response, another status, a null body or an empty list sets load state 2 and emits an empty
     * list rather than an error. The final flatMap re-emits the same list unchanged.
     */
    public Flowable<List<Messages>> downloadMessages() {
        return Flowable
                .fromCallable(new Callable<List<Messages>>() {
                    @Override
                    public List<Messages> call() throws Exception {
                        Response<ResponseMessages> m = getMessages();
                        if (m != null && m.body() != null && m.code() == 200) { // Если есть ответ от сервера
                            if (m.body().getData().getMessages() != null && m.body().getData().getMessages().size() > 0) { // Если в ответе есть сообщения
                                return m.body().getData().getMessages();
                            } else {
                                mMessagePresenter.setLoad(2);
                                return new ArrayList<>();
                            }
                        } else {
                            // Reached for a null response (an IOException inside getMessages) or
                            // any status other than 200. With Retrofit, body() is null for non-2xx
                            // codes, so the first test already fails for them.
                            mMessagePresenter.setLoad(2);
                            return new ArrayList<>();
                        }
                    }
                })
                .flatMap(new Function<List<Messages>, Flowable<List<Messages>>>() {
                    @Override
                    public Flowable<List<Messages>> apply(List<Messages> messages) throws Exception {
                        return Flowable.just(messages);
                    }
                });
    }
    // Проверить не сохранено ли уже такое сообщение
    public boolean isSaveMessage(Messages m) {
        // Blocking lookup, on the calling thread, for a stored row with the same date, owner_id
        // and target_id. The message counts as saved only when such a row exists and its id is at
        // least 100. For example, a match with id 42 returns false, and so does no match at all.
        MessageDb messageDb = storIOSQLite
                .get()
                .object(MessageDb.class)
                .withQuery(RawQuery.builder()
                        .query("SELECT * FROM messages WHERE date = ? AND owner_id = ? AND target_id = ?")
                        .args(m.getDate(), m.getOwner_id(), m.getTarget_id())
                        .build()).prepare().executeAsBlocking();
        Log.d("trekdeks", "uploadMessages " + messageDb);
        return messageDb != null && messageDb.getId() >= 100;
    }

    /**
     * Получить сообщения с сервера
     */
    public Response<ResponseMessages> getMessages() {
        // Load state 1 is set before the request. downloadMessages and the subscriber later move
        // it to 2 or 0.
        mMessagePresenter.setLoad(1);
        AddResponse addResponse = new AddResponse();
        // The request always uses type 1. The presenter's count and offset at call time decide
        // which slice of history comes back.
        addResponse.setType(1);
        addResponse.setOwner_id(mMessagePresenter.getOwner_id());
        addResponse.setCount(mMessagePresenter.getCount());
        addResponse.setOffset(mMessagePresenter.getOffset());
        try {
            // execute() is synchronous, and Android rejects network calls on the main thread, so
            // this must run on a background scheduler, as subscribeToMessages arranges. An
            // IOException is printed and turned into a null return.
            return App.getApi().getMessages(App.getInstance().getToken(), App.getInstance().getLocale(), App.getInstance().getCountry(), addResponse).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Запустить сервис синхронизации
     */
    @Override
    public void startService() {
        // Starts MessagesDownload at most once per activity instance. A null result from
        // startService (service not found) leaves name null, so the next call tries again.
        if (name != null) return;
        Intent intent = new Intent(this, MessagesDownload.class);
        intent.putExtra("OWNER_ID", mMessagePresenter.getOwner_id());
        name = startService(intent);
    }

    /**
     * Сделать диалог смайликов
     */
    public void createSmile() {
        int style = sharedPreferences.getInt("STYLE_APP", 1); // Стиль приложения
        emojiPopup = EmojiPopup.Builder
                .fromRootView(messagesLayoutView)
                .setOnEmojiPopupShownListener(() -> smileIcon.setImageResource(style == 1 ? R.drawable.smile_night_on : R.drawable.smile_on))
                .setOnEmojiPopupDismissListener(() -> smileIcon.setImageResource(style == 1 ? R.drawable.smile_night_off : R.drawable.smile_off))
                .setOnSoftKeyboardCloseListener(() -> emojiPopup.dismiss()).build(input);
        smileIcon.setOnClickListener(v -> emojiPopup.toggle());
    }

    @Override
    public void getToast(int id) {
        Toast.makeText(this, getString(id), Toast.LENGTH_LONG).show();
    }

    @Override
    public void getToast(String s) {
        // A null message falls back to a fixed generic error text instead of an empty toast.
        if (s == null) s = "Общая ошибка, напишите администратору";
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void startProgressMessages() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void endProgressMessages() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Показать список с сообщениями, когда данные переданы
     * @param messages - список с сообщениями
     */
    @Override
    public void showMessages(LinkedList<Messages> messages) {
        endProgressMessages();
        // Placeholder visibility is decided by the size of the presenter's list, not by the size
        // of the messages argument.
        if (mMessagePresenter.getList().size() == 0) noElement.setVisibility(View.VISIBLE);
        else noElement.setVisibility(View.GONE);
        Log.d("trekdeks", "messages count adapter - " + String.valueOf(messages.size()));
        mMessageAdapter.setMessages(messages);
        // A full refresh is used because the adapter's whole list is replaced.
        mMessageAdapter.notifyDataSetChanged();
    }

    /**
     * Сохранить список сообщений в бд
     */
    public Flowable<List<Messages>> saveMessagesRx(List<Messages> messages) {
        return Flowable
                .fromIterable(messages)
                .map(message -> {
                    int target, owner;
                    if (message.getUser().getUserId() == App.getInstance().getMyId()) {
                        target = mMessagePresenter.getOwner_id();
                        owner = App.getInstance().getMyId();
                    } else {
                        target = App.getInstance().getMyId();
                        owner = message.getUser().getUserId();
                    }
                    message.setOwner_id(owner);
                    message.setTarget_id(target);
                    return message;
                })
                .subscribeOn(Schedulers.io())
                .toList()
                .map(new Function<List<Messages>, List<Messages>>() {
                    @Override
                    public List<Messages> apply(List<Messages> messages) throws Exception {
                        // Runs inside the Single on io; a failing put turns into an error for the
                        // subscriber.
                        storIOSQLite.put().objects(messages).prepare().executeAsBlocking();
                        Log.d("trekdeks", "save messages");
                        return messages;
                    }
                })
                .flatMap(new Function<List<Messages>, Single<List<Messages>>>() {
                    @Override
                    public Single<List<Messages>> apply(List<Messages> messages) throws Exception {
                        return Flowable.fromIterable(messages).toList();
                    }
                })
                .map(new Function<List<Messages>, List<Messages>>() {
                    @Override
                    public List<Messages> apply(List<Messages> messages) throws Exception {
                        messages.clear();
                        return messages;
                    }
                })
                .toFlowable();
    }

    /**
     * Обновить данные о том что сообщения прочитаны
     * @param owner_id - ID пользователя
     * @param owner - Наш ID
     * @param target - ID пользователя с которым разговариваем
     */
    @Override
    public void updateStatus(int owner_id, int owner, int target) {
        // Sets read = 1 on every row with owner_id = owner and target_id = target. For example,
        // owner 7 and target 12 mark everything 7 sent to 12. The observer does nothing with the
        // result.
        storIOSQLite.executeSQL()
                .withQuery(RawQuery.builder()
                        .query("UPDATE messages SET read = ? WHERE owner_id = ? AND target_id = ?")
                        .args(1, owner, target).build())
                .prepare()
                .asRxSingle()
                .subscribe(new SingleObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onSuccess(Object o) {}

                    @Override
                    public void onError(Throwable e) {}
                });
    }

    public void saveUploadStatus(int status) {
        UploadMessages uploads = new UploadMessages();
        uploads.setUser_id(mMessagePresenter.getOwner_id());
        // id and user_id both take the conversation's owner id, so there is one uploads row per
        // conversation. Repeated puts write the same id, and isDownloadMessages reads that row
        // back by user_id.
        uploads.setId(mMessagePresenter.getOwner_id());
        uploads.setStatus(status);
        storIOSQLite.put()
                .object(uploads)
                .prepare()
                .asRxSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public boolean isDownloadMessages() {
        // Blocking read on the calling thread. The result is true only when the conversation's
        // uploads row exists with status 1; a missing row or any other status gives false.
        UploadMessages uploads = storIOSQLite.get()
                .object(UploadMessages.class)
                .withQuery(RawQuery.builder()
                        .query("SELECT * FROM uploads WHERE user_id = ?")
                        .args(mMessagePresenter.getOwner_id()).build())
                .prepare()
                .executeAsBlocking();
        Log.d("trekdeks", "uploadMessages " + uploads);
        return uploads != null && uploads.getStatus() == 1;
    }

    @Override
    public void newMessage(int position) {
        // Inserts at position 0, then scrolls only when the visible window ends within 100 px of
        // the scroll range. With range 5000 and extent 1500, offset 3450 gives 4950 > 4900 and
        // scrolls; offset 3000 gives 4500 and leaves the position unchanged.
        mMessageAdapter.notifyItemInserted(0);
        if ((rvMessages.computeVerticalScrollOffset() + rvMessages.computeVerticalScrollExtent()) > (rvMessages.computeVerticalScrollRange() - 100)) {
            rvMessages.smoothScrollToPosition(position);
        }
        if (mMessagePresenter.getList().size() == 0) noElement.setVisibility(View.VISIBLE);
        else noElement.setVisibility(View.GONE);
    }

    /**
     * Синхронизация сообщений
     * @param messages - список сообщений
     */
    @Override
    public void messagesSync(LinkedList<Messages> messages) {
        // Stamps ids like saveMessagesRx, except that a message from someone else always gets
        // owner = the conversation's owner id, not its sender. In chat 300, a message from user 12
        // is therefore stored with owner 300 and target = my id. The whole batch is then stored in
        // one transaction on io.
        Flowable.fromIterable(messages)
                .map(msg -> {
                    int target, owner;
                    if (msg.getUser().getUserId() == App.getInstance().getMyId()) {
                        target = mMessagePresenter.getOwner_id();
                        owner = App.getInstance().getMyId();
                    } else {
                        target = App.getInstance().getMyId();
                        owner = mMessagePresenter.getOwner_id();
                    }
                    msg.setOwner_id(owner);
                    msg.setTarget_id(target);
                    return msg;
                })
                .subscribeOn(Schedulers.io())
                .toList()
                .map(new Function<List<Messages>, List<Messages>>() {
                    @Override
                    public List<Messages> apply(List<Messages> messages) throws Exception {
                        Log.d("trekdeks", "Messages sync saved - " + messages.size());
                        storIOSQLite.put().objects(messages).useTransaction(true).prepare().executeAsBlocking();
                        return messages;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<Messages>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onSuccess(List<Messages> messages) {
                        // A presenter list with fewer than 5 messages is cleared, a fresh server
                        // page is requested, and the messages are marked read; larger lists are
                        // left as they are. The request goes into compositeDisposableForOnStop, so
                        // onPause cancels it.
                        if (mMessagePresenter.getList().size() < 5) {
                            mMessagePresenter.getList().clear();
                            compositeDisposableForOnStop.add(subscribeToMessages());
                            mMessagePresenter.readMessages();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {}
                });
    }

    /**
     * Сохранение сообщения в базе данных
     * @param message - сообщение
     */
    @Override
    public void saveMessage(Messages message) {
        // The RELOAD_DIALOGS flag is raised before anything is stored, so it is set even if the
        // later put fails.
        sharedPreferences.edit().putBoolean("RELOAD_DIALOGS", true).apply();
        // An incoming message (out 0) that carries no ids yet is stamped as sent by its sender to
        // me and marked read, then stored by the blocking put at the end. For example, my id 7 and
        // sender 12 give owner 12, target 7, read 1.
        if (message.getOut() == 0 && (message.getOwner_id() == 0 && message.getTarget_id() == 0)) {
            message.setOwner_id(message.getUser().getUserId());
            message.setTarget_id(App.getInstance().getMyId());
            message.setRead(1);
        } else if (message.getOut() == 1) {
            // Looks for an earlier message owned by me and addressed to the dialog owner id, joined
            // with users. The result decides whether a dialog row has to be created first.
            Messages oldMessage = storIOSQLite
                    .get()
                    .object(Messages.class)
                    .withQuery(RawQuery.builder()
                            .query("SELECT messages.*, users.id AS user_id, users.avatar, users.name FROM messages JOIN users ON messages.owner_id = users.id WHERE messages.owner_id = ? AND messages.target_id = ? ORDER BY messages.id DESC")
                            .args(App.getInstance().getMyId(), mMessagePresenter.getOwner_id()).build()).prepare().executeAsBlocking();
            // With no earlier message, a Dialogs row is created instead, carrying this message as
            // its last message; its put stores the message too. getDialogModel() must be non-null
            // here.
            if (oldMessage == null) {
                Dialogs dialogs = new Dialogs();
                // Title and image are copied from the presenter's dialog model; id and user_id
                // both take the conversation's owner id.
                dialogs.setImage(mMessagePresenter.getDialogModel().getImage());
                dialogs.setId(mMessagePresenter.getOwner_id());
                dialogs.setTitle(mMessagePresenter.getDialogModel().getTitle());
                dialogs.setUser_id(mMessagePresenter.getOwner_id());
                dialogs.setMessages(message);
                storIOSQLite
                        .put()
                        .object(dialogs)
                        .prepare()
                        .asRxSingle()
                        .subscribe(new SingleObserver<PutResult>() {
                            @Override
                            public void onSubscribe(Disposable d) {}

                            @Override
                            public void onSuccess(PutResult putResult) {}

                            @Override
                            public void onError(Throwable e) {}
                        });
            } else {
                // When an earlier message exists, only the message itself is stored, and
                // asynchronously. The method returns at once, so callers cannot assume the row is
                // written yet.
                storIOSQLite
                        .put()
                        .object(message)
                        .prepare()
                        .asRxSingle()
                        .subscribe(new SingleObserver<PutResult>() {
                            @Override
                            public void onSubscribe(Disposable d) {}

                            @Override
                            public void onSuccess(PutResult putResult) {
                                // Отменяем текущие загрузки, не закрывая контейнер для следующих
                                compositeDisposableForOnStop.clear();
                                // In dialogs, a fresh server page is requested once the outgoing
                                // message is stored; chats do not reload here.
                                if (mMessagePresenter.getType() == 1) subscribeToMessages();
                            }

                            @Override
                            public void onError(Throwable e) {}
                        });
            }
            // Outgoing messages (out 1) never reach the blocking put below.
            return;
        }
        // Reached by incoming messages, stamped or not, and by any out value other than 0 or 1.
        // This put blocks the calling thread.
        storIOSQLite.put().object(message).prepare().executeAsBlocking();
    }
    @Override
    public void removeMessageDb(Messages message) {
        // Deletes the row in messages whose id equals the message's id. Neither the result nor an
        // error is acted on.
        storIOSQLite.delete()
            .byQuery(DeleteQuery.builder()
                .table("messages")
                .where("id = ?")
                .whereArgs(message.getId())
                .build())
            .prepare()
                .asRxSingle()
                .subscribe(new SingleObserver<DeleteResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onSuccess(DeleteResult deleteResult) {}

                    @Override
                    public void onError(Throwable e) {}
                });
    }
    /**
     * Загрузка следующей страницы сообщений
     */
    @Override
    public void onNextDb() {
        // Starts subscribeToMessages, which fetches the next page from the server. Its Disposable
        // is kept so that onPause can cancel the load.
        compositeDisposableForOnStop.add(subscribeToMessages());
    }

    /**
     * Обновить сообщение
     * @param index - позиция
     */
    @Override
    public void updateMessage(int index) {
        // index is an adapter position, where 0 is the newest row.
        mMessageAdapter.notifyItemChanged(index);
    }

    @Override
    public void showDialog(Dialogs dialogs) {
        // The avatar is loaded at 100×100 and cropped to a circle, with the oval avatar shown
        // until the image loads.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.avatar_oval);
        options.override(100,100);
        options.circleCrop();

        Glide.with(this).load(dialogs.getImage()).apply(options).into(logo);
        updateInfoDialog(dialogs);
        title.setText(dialogs.getTitle());
        // Presence works like this. Status 1 shows online. A value above 10000 is formatted by
        // getTimeText as a millisecond time. Anything else, such as 0 or 5, shows offline.
        String statusText = mMessagePresenter.getStatus() > 10000 ? getTimeText(mMessagePresenter.getStatus(), this) : "не в сети";
        status.setText(mMessagePresenter.getStatus() == 1 ? "онлайн" : statusText);
    }

    /**
     * Обновить информацию о диалоге
     */
    public void updateInfoDialog(Dialogs dialogs) {
        if (dialogs == null || dialogs.getTitle() == null || dialogs.getImage() == null || dialogs.getImage().isEmpty() || dialogs.getTitle().isEmpty()) {
            return;
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * Показать количество пользователей в чате
     * @param count Количество пользователей
     */
    @Override
    public void showUsersCount(int count) {
        // Counts above 2000 are shown in thousands using integer division: 2500 and 2999 both give
        // 2k, while exactly 2000 stays 2000.
        status.setText(count > 2000 ? new DecimalFormat("#0").format(count / 1000) + "k" : String.valueOf(count));

    }

    /**
     * Удалить сообщение
     * @param id - позиция
     */
    @Override
    public void removeItem(int id) {
        mMessageAdapter.notifyDataSetChanged();
    }

    public void theme() {
        // Style 1, also the default when STYLE_APP is unset, is the night look: night icons, a
        // primary-colored toolbar, a background image loaded with Glide behind a transparent root,
        // and white text. Any other value uses the light icons, a white toolbar, the light
        // drawable on the root and the main text color.
        int style = sharedPreferences.getInt("STYLE_APP", 1); // Стиль приложения
        Typeface sfHeavy = Typeface.createFromAsset(getAssets(), "fonts/sf/otf/SF-UI-Display-Heavy.otf");
        Typeface sfMedium = Typeface.createFromAsset(getAssets(), "fonts/sf/otf/SF-UI-Display-Medium.otf");
        title.setTypeface(sfHeavy);
        status.setTypeface(sfMedium);
        noElement.setTypeface(sfMedium);
        if (style == 1) {
            arrowBack.setImageDrawable(backNight);
            actionButton.setImageDrawable(pointsNight);
            toolbar.setBackgroundColor(colorPrimary);
            Glide.with(this).load(R.drawable.background_night).into(background);
            main.setBackgroundColor(Color.TRANSPARENT);
            background.setVisibility(View.VISIBLE);
            title.setTextColor(white);
            status.setTextColor(white);
            noElement.setTextColor(white);
        } else {
            arrowBack.setImageDrawable(backLight);
            actionButton.setImageDrawable(pointsLight);
            toolbar.setBackgroundColor(white);
            // Clearing and hiding the image view leaves only the root's light drawable visible.
            background.setImageResource(0);
            background.setVisibility(View.GONE);
            main.setBackground(backgroundLight);
            title.setTextColor(textColorMain);
            status.setTextColor(textColorMain);
            noElement.setTextColor(textColorMain);
        }
        // The input text color is the same in both styles.
        input.setTextColor(textColorMain);
    }
    /**
     * Reads STYLE_APP on each call. Length 0 shows the clip icon, matching the send button's
     * empty-input behavior of opening the image picker.
     */
    public void themeSend(int length) {
        int style = sharedPreferences.getInt("STYLE_APP", 1); // Стиль приложения
        if (style == 1) {
            send.setImageDrawable(length == 0 ? clipNight : sendNight);
        } else {
            send.setImageDrawable(length == 0 ? clipLight : sendLight);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 45, the picker started by the send button, is
        // handled here. The PHOTO extra holds a Photo as JSON, which is sent with empty text. Any
        // other request, or a cancelled pick, goes to the superclass.
        if (requestCode == 45 && resultCode == RESULT_OK && data.getExtras() != null) {
            Photo photo = new Gson().fromJson(data.getStringExtra("PHOTO"), Photo.class);
            mMessagePresenter.sendToServer("", photo);
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void detailClickImage(View view, int position) {
        // Opens the viewer only when the position is inside the adapter and the message's first
        // attachment has a photo; later attachments are not checked. The medium photo is passed as
        // extra ph, and the new screen fades in.
        if (mMessageAdapter != null && mMessageAdapter.getItemCount() > position && position >= 0 && mMessageAdapter.getItem(position).getAttachments() != null && mMessageAdapter.getItem(position).getAttachments().size() > 0 && ((Attachment) mMessageAdapter.getItem(position).getAttachments().get(0)).getPhoto() != null) {
            Intent intent = new Intent(getBaseContext(), ImageActivity.class);
            intent.putExtra("ph", ((Attachment) mMessageAdapter.getItem(position).getAttachments().get(0)).getPhoto().getStartMediumPhoto());
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onLongClickMessage(View view, int position) {
        // A long press acts on my own messages, or on anyone's when my status is above 6. Status
        // above 8 gets the moderation menu; lower statuses get the plain menu. For example, with
        // status 7 another user's message shows the plain menu, whose item 0 removes it.
        if ((mMessagePresenter.getList().size() > position && position >= 0 && mMessagePresenter.getList().get(position).getUser().getUserId() == App.getInstance().getMyId())
                || (mMessagePresenter.getList().size() > position && position >= 0 && App.getInstance().getMy().getStatus() > 6)) {
            final Messages messages = mMessagePresenter.getList().get(position);
            if (App.getInstance().getMy().getStatus() > 8) {
                manageChat(messages);
            } else {
                new MaterialDialog.Builder(this)
                        .title(R.string.select_action)
                        .items(R.array.menu_message)
                        .itemsCallback((dialog, itemView, which, text) -> {
                            if (which == 0) {
                                mMessagePresenter.removeMessage(messages);
                            } else if (which == 1) {
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("messages", messages.getText());
                                clipboard.setPrimaryClip(clip);
                                getToast("Текст сообщения скопирован");
                            }
                        })
                        .cancelable(true).build().show();
            }
        }
    }

    /**
     * The item list keeps its indices fixed: 0 blocks the sender, 1 copies the text, and 2
     * deletes. Item 2 exists only when the message is mine, so for anyone else's message which
     * never reaches 2.
     */
    public void manageChat(Messages messages) {
        ArrayList<String> actions = new ArrayList<>();
        actions.add("Заблокировать");
        actions.add("Копировать");
        if (messages.getUser().getUserId() == App.getInstance().getMyId()) {
            actions.add("Удалить");
        }
        new MaterialDialog.Builder(this)
                .title(R.string.select_action)
                .items(actions)
                .itemsCallback((dialog, itemView, which, text) -> {
                    if (which == 0) {
                        mMessagePresenter.blockUserChat(messages);
                    } else if (which == 1) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("messages", messages.getText());
                        clipboard.setPrimaryClip(clip);
                        getToast("Текст сообщения скопирован");
                    } else if (which == 2) mMessagePresenter.removeMessage(messages);
                })
                .cancelable(true).build().show();
    }

    @Override
    public void onAvatarClick(View view, int position) {
        // Opens the profile of the message's sender. The bounds and null checks skip positions
        // outside the adapter.
        if (mMessageAdapter.getItemCount() > position && position >= 0 && mMessageAdapter.getItem(position) != null) {
            Intent intent = new Intent(this, ProfileActivity.class);
            intent.putExtra("USER_ID", mMessageAdapter.getItem(position).getUser().getUserId());
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SocketMessage event) { // Сообщение
        // My own echoed messages are ignored. Every other message calls readMessages. It is added
        // to the list when its user id matches this conversation's owner id, or, in a chat, when
        // the event type is chatMessage. In a private dialog, a matching message also switches the
        // status line to online.
        if (event.getMessage().getUser().getUserId() != App.getInstance().getMyId()) {
            mMessagePresenter.readMessages();
            if (event.getUser_id() == mMessagePresenter.getOwner_id()) {
                mMessagePresenter.addToList(event.getMessage());
                if (mMessagePresenter.getType() == 1) status.setText(getString(R.string.online));
            } else if (mMessagePresenter.getType() == 2) {
                if (event.getType().equals("chatMessage")) {
                    mMessagePresenter.addToList(event.getMessage());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRead(Read event) {
        // A read receipt counts only when it comes from this conversation's owner id.
        if (event.getUserId() == mMessagePresenter.getOwner_id()) {
            mMessagePresenter.setRead(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTyping(EventTyping event) {
        String currentText = status.getText().toString();
        String setText = getString(R.string.writing);
        // While the status already shows the writing text, further typing events are dropped, so
        // only one 3-second reset is pending at a time. Events at 0 s and 1 s give a single reset
        // at 3 s. That reset always writes online, whatever the line said before.
        if (!currentText.equals(setText)) {
            if (event.getOwnerId() == mMessagePresenter.getOwner_id()) {
                status.setText(getString(R.string.writing));
                new Handler().postDelayed(() -> status.setText(R.string.online), 3000L);
            }
        }
    }

    @Override
    public void onResume() {
        // Registration here pairs with unregister in onPause. EventBus throws when a subscriber
        // registers twice, so the two calls must stay balanced. Each resume also marks messages
        // read and asks the presenter for messages again.
        super.onResume();
        EventBus.getDefault().register(this);
        mMessagePresenter.readMessages();
        mMessagePresenter.getMessages();

        Tracker mTracker = ((App)getApplication()).getTracker(App.TrackerName.APP_TRACKER);
        // The analytics screen name follows the type: one name for dialogs (type 1) and another
        // for chats.
        mTracker.setScreenName(mMessagePresenter.getType() == 1 ? "Сообщения" : "Чаты");
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Picks a format by age. Under 24 hours gives HH:mm, for example 14:05 for a time three hours
     * back. Under 7 days gives the short weekday name. The last two branches give the day plus a
     * month name cut short with a dot, or dd.MM.yy. A time in the future lands in the first
     * branch.
     */
    private String getTimeText(long time, Context context) {
        String msg;
        long timeCurrent = new Date().getTime();
        // 24 hour
        if (timeCurrent < time + DateUtils.DAY_IN_MILLIS) {
            msg = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(time);
            // 7 days
        } else if (timeCurrent < time + DateUtils.DAY_IN_MILLIS * 7) {
            msg = new SimpleDateFormat("EE", Locale.getDefault()).format(time);
            // > 7
        } else if (timeCurrent < time + -1616567296L) {
            // substring(0, 6) keeps the two-digit day, a space and the first three letters of the
            // month; with the dot, 05 января becomes 05 янв.
            msg = new SimpleDateFormat("dd MMMM", Locale.getDefault()).format(time).substring(0, 6);
            msg += ".";
        } else {
            msg = new SimpleDateFormat("dd.MM.yy", Locale.getDefault()).format(time);

        }
        return msg;
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear() disposes the pending loads but leaves the container usable, so loads added after
        // the next resume still run. dispose() would instead dispose every later add at once.
        compositeDisposableForOnStop.clear();
        mMessagePresenter.leaveChat();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Holds server loads started from messagesSync and onNextDb. It is cleared on pause and after
     * an outgoing message is stored.
     */
    @NonNull
    private final CompositeDisposable compositeDisposableForOnStop = new CompositeDisposable();

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void saveMessages(LinkedList<Messages> messages) {}

    /**
     * Calls onDown near the older end of the reversed list, only when the adapter has at least 50
     * items and the first visible position is above count − 30. With 60 items, a first visible
     * position of 31 passes (31 > 30) while 25 does not. The check runs on every scroll callback,
     * so onDown can be called many times while the condition holds.
     */
    public abstract class DownloadScrollListeners extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast relies on createPage having installed a LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int countApiList = recyclerView.getAdapter().getItemCount();
            if (countApiList > 49 && firstVisibleItemPosition > 0 && firstVisibleItemPosition > (countApiList - 30)) {
                onDown();
            }
        }

        abstract void onDown();
    }
}
