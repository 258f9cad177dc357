/*
 * Shows one conversation and lets the user send text or a single photo, delete or resend messages,
 * and block, mute, complain or list members from a popup menu. The intent extras decide how the
 * dialog is found: a Dialog or DialogModel under "dialog", or only a "user_id", in which case the
 * header is filled later by showDialog or showUser. The presenter does the loading and sending and
 * answers through the ChatView callbacks. The activity mirrors that state in fields such as id,
 * userId, typeDial, block, bMute and isCreat, which the send and menu paths read. Socket events
 * (new messages, typing, read receipts, theme changes) arrive over EventBus only between onResume
 * and onPause, which also join and leave the chat.
 */
package com.solritia.anonymnetwork.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.ActiveAndroid;
import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.ChatAdapter;
import com.solritia.anonymnetwork.model.Attachment;
import com.solritia.anonymnetwork.model.Dialog;
import com.solritia.anonymnetwork.model.DialogModel;
import com.solritia.anonymnetwork.model.EventMessage;
import com.solritia.anonymnetwork.model.EventTyping;
import com.solritia.anonymnetwork.model.Message;
import com.solritia.anonymnetwork.model.MessageModel;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.model.Read;
import com.solritia.anonymnetwork.model.UserModel;
import com.solritia.anonymnetwork.presentation.presenter.message.ChatPresenter;
import com.solritia.anonymnetwork.presentation.view.message.ChatView;
import com.solritia.anonymnetwork.ui.activity.users.ProfileActivity;
import com.solritia.anonymnetwork.utils.EventApp;
import com.solritia.anonymnetwork.utils.FileUtils;
import com.solritia.anonymnetwork.utils.IOUtils;
import com.arellomobile.mvp.MvpActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.adapter.image.impl.PicassoAdapter;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.EmojiPopup;
import com.vanniktech.emoji.one.EmojiOneProvider;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends MvpActivity implements ChatView, ChatAdapter.OnClickListenerDetail, ChatAdapter.OnLongClickListenerDetail, ChatAdapter.OnResendMessage {

    public static final String TAG = "ChatActivity";

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.message_toolbar_name)
    TextView name;
    @BindView(R.id.members)
    TextView members;
    @BindView(R.id.message_toolbar_avatar)
    ImageView avatar;
    @BindView(R.id.progressBarDialogs)
    ProgressBar progressBar;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.mute)
    ImageView mute;
    @BindView(R.id.nothing)
    TextView nothing;
    @BindView(R.id.subscribe)
    TextView subscribe;
    @BindView(R.id.toolbarr)
    RelativeLayout toolbarr;

    @BindView(R.id.getAttach)
    ImageView attach;
    @BindView(R.id.getSmile)
    ImageView getSmile;

    @BindView(R.id.send)
    ImageView send;
    @BindView(R.id.getMic)
    ImageView mic;

    @InjectPresenter
    ChatPresenter mChatPresenter;

    @BindView(R.id.rvChat)
    RecyclerView rvChat;
    @BindView(R.id.message)
    EmojiEditText message;

    /**
     * Mirrors the last value given to isMute; showPopupMenu reads it to choose between the mute
     * and unmute menus.
     */
    boolean bMute = false;
    @BindView(R.id.more)
    ImageView more;

    @BindView(R.id.containerWrite)
    LinearLayout writeLayout;

    @BindView(R.id.root_layout)
    LinearLayout linearLayout;

    @BindView(R.id.online)
    TextView online;
    byte[] imag;

    EmojiPopup emojiPopup;
    /**
     * Starts true, so the scroll listener asks for no page before the first showMessages call
     * clears it. It is set true again before each getNextPage request, so only one request is
     * pending at a time.
     */
    boolean isRunning = true;
    /**
     * typeDial stays "1" unless the intent's "type" extra or a dialog supplies another value.
     * userId is kept as a decimal string and parsed with Integer.parseInt in many places, so it
     * must hold digits.
     */
    String type, userId, typeDial = "1", photo, description, nameDial;
    /**
     * block is 0 while the user is not blocked, which selects block_menu; any other value selects
     * unblock_menu. first is set to 46 by showUser so the first send fetches the dialog, and is
     * then incremented so that fetch happens only once.
     */
    int id, block, first = 0;

    /**
     * isOnline is the status that the typing indicator restores after its delay; isCreat selects
     * the creator menus and, for type "3", whether the input row is shown.
     */
    boolean isOnline, isCreat;

    @BindView(R.id.chat_main)
    RelativeLayout chatMain;

    SharedPreferences sharedPreferencesStyle;

    /**
     * Runs when the MVP library asks the binder's providePresenter for a presenter. With no
     * "user_id" extra, getIntExtra gives 0, so id and userId become "0".
     */
    @ProvidePresenter
    ChatPresenter getmChatPresenter() {

        String id = "" + getIntent().getIntExtra("user_id", 0);

        if (id != null)
            userId = id;

        String type = getIntent().getStringExtra("type");

        if (type != null) typeDial = type;


        DialogModel dialogModel = null;

        try {
            // The catch covers a missing extras bundle, where getExtras() returns null, and a
            // "dialog" extra that is not a DialogModel, which throws ClassCastException; both
            // leave dialogModel null.
            dialogModel = (DialogModel) getIntent().getExtras().getSerializable("dialog");

            if (dialogModel != null)
                userId = dialogModel.getUser_id() + "";
        } catch (Exception e) {
            if (e.getMessage() != null)
                Log.d("MyLog", e.getMessage());
        }

        // The presenter gets the "user_id" extra string, not the user id read from dialogModel,
        // together with the type chosen above.
        return new ChatPresenter(dialogModel, id, typeDial);
    }

    ChatAdapter mChatAdapter;

    /**
     * This puts "user_id" as an int, matching the getIntExtra reads in the activity.
     */
    public static Intent getIntent(Context context, String id) {
        Intent intent = new Intent(context, ChatActivity.class);
        // Integer.parseInt throws NumberFormatException when id is not a decimal integer, so
        // callers must pass digits.
        intent.putExtra("user_id", Integer.parseInt(id));
        return intent;
    }

    /**
     * Puts a Dialog under "dialog"; onCreate reads it in the branch that is checked first.
     */
    public static Intent getIntent(Context context, Dialog dialogs) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("dialog", dialogs);
        return intent;
    }

    /**
     * The "type" extra also reaches getmChatPresenter, which passes it to the presenter as the
     * dialog type.
     */
    public static Intent getIntent(Context context, DialogModel dialogModel, String typeDial) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("dialog", dialogModel);
        intent.putExtra("type", typeDial);
        return intent;
    }

    /**
     * Request code 27 with RESULT_OK is handled as a picked-image list under "intent_path". Any
     * other result that carries data is treated as the return from the edit screen (started with
     * request code 1) and updates the title and stored photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A result with no data, such as a cancelled picker or editor, leaves everything
        // unchanged.
        if (intent == null)
            return;

        if (requestCode != 27 || resultCode != RESULT_OK) {
            name.setText(intent.getStringExtra("name"));

            if (intent.getStringExtra("image") != null) {
                photo = intent.getStringExtra("image");
            }


        } else {
            ArrayList<Uri> uris = intent.getParcelableArrayListExtra("intent_path");

            // Only the first URI is used, which matches the picker being limited to exactly one
            // image.
            Uri uri = Uri.parse(uris.get(0).toString());

            InputStream iStream = null;

            try {
                iStream = getContentResolver().openInputStream(uri);

                String mime = getContentResolver().getType(uri);

                // The whole image is read into imag and its MIME type into type before the upload
                // starts.
                byte[] inputData = IOUtils.toByteArray(iStream);
                imag = inputData;
                type = mime;

                // The MIME type goes into the parameter named file and the on-disk path into
                // image. uploadDone runs once the presenter reports the uploaded photo.
                uploadImage(type, FileUtils.getFile(getBaseContext(), uri).getAbsolutePath(), "messages");
            } catch (Exception e) {
                Log.i("MyLog", String.valueOf(e));
            }
        }
    }

    /**
     * Resolves a content URI to the media store's DATA column of the first row. It returns null
     * when the query gives no cursor, and getColumnIndexOrThrow throws if that column is absent.
     */
    public String getPath(Uri uri) {


        String[] projection = {MediaStore.Images.Media.DATA};

        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String s = cursor.getString(column_index);
        cursor.close();
        return s;
    }

    /**
     * Reads "STYLE_APP" from the "APP" preferences: 1 selects the dark colors and icons, and any
     * other value, including the default 0, selects the light ones.
     */
    public void theme() {
        int theme = sharedPreferencesStyle.getInt("STYLE_APP", 0);

        if (theme == 1) {
            writeLayout.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
            chatMain.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
            message.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
            message.setTextColor(getResources().getColor(R.color.dark_chat_input));
            message.setHintTextColor(getResources().getColor(R.color.get_light));
            toolbarr.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
            bg.setImageResource(R.drawable.background_night);
            more.setImageDrawable(getResources().getDrawable(R.drawable.settings_night_off));
            mute.setImageDrawable(getResources().getDrawable(R.drawable.sound_night_off));
            back.setImageDrawable(getResources().getDrawable(R.drawable.back_night_off));
            name.setTextColor(getResources().getColor(R.color.title_name_dark));
            members.setTextColor(getResources().getColor(R.color.members_name_dark));

            send.setImageDrawable(getResources().getDrawable(R.drawable.sent_night));
            attach.setImageDrawable(getResources().getDrawable(R.drawable.clip_night));
            getSmile.setImageDrawable(getResources().getDrawable(R.drawable.smile_night_off));
        } else {
            writeLayout.setBackgroundColor(getResources().getColor(R.color.get_light));
            chatMain.setBackgroundColor(getResources().getColor(R.color.get_light));
            message.setTextColor(getResources().getColor(R.color.light_chat_input));
            toolbarr.setBackgroundColor(getResources().getColor(R.color.get_light));
            bg.setImageResource(R.drawable.background);
            more.setImageDrawable(getResources().getDrawable(R.drawable.settings_off));
            mute.setImageDrawable(getResources().getDrawable(R.drawable.sound_off));
            back.setImageDrawable(getResources().getDrawable(R.drawable.back_off));

            // The light branch removes the input's background tint with a transparent MULTIPLY
            // filter, while the dark branch paints a solid background color instead.
            if (message.getBackground() != null)
                message.getBackground().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY);
            name.setTextColor(getResources().getColor(R.color.black));
            members.setTextColor(getResources().getColor(R.color.get_light_toolbar));

            send.setImageDrawable(getResources().getDrawable(R.drawable.sent));
            attach.setImageDrawable(getResources().getDrawable(R.drawable.clip));
            getSmile.setImageDrawable(getResources().getDrawable(R.drawable.smile_off));
        }

    }

    /**
     * Both theme events just redraw, because theme() rereads the stored preference; other event
     * types are ignored. The adapter keeps the theme it was built with.
     */
    @Subscribe
    public void getEvent(EventApp eventApp) {
        if (eventApp.getType().equals("theme_dark")) {
            theme();
        } else if (eventApp.getType().equals("theme_light")) {
            theme();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before theme() runs at the end of onCreate, which reads from it.
        sharedPreferencesStyle = getSharedPreferences("APP", MODE_PRIVATE);

        // Installed before setContentView so the EmojiEditText in the layout has an emoji provider
        // when it inflates.
        EmojiManager.install(new EmojiOneProvider());
        setContentView(R.layout.activity_chat);

        // Binds every @BindView field; no view field may be touched before this line.
        ButterKnife.bind(this);


        DialogModel dialogModel = null;

        try {
            // The same "dialog" extra is tried as both a DialogModel and a Dialog. Whichever cast
            // fails is caught and leaves that variable null, and the Dialog branch below is
            // checked first.
            dialogModel = (DialogModel) getIntent().getSerializableExtra("dialog");
        } catch (Exception e) {
            Log.i("MyLog", e.getMessage());
        }


        Dialog dialog = null;

        try {
            dialog = (Dialog) getIntent().getSerializableExtra("dialog");
        } catch (Exception e) {
            Log.i("MyLog", e.getMessage());
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Reverse layout draws position 0 at the bottom, so the newest message sits at index 0.
        // This is why sends scroll to position 0 and why the scroll listener's end of the list is
        // the oldest messages at the top.
        linearLayoutManager.setReverseLayout(true);

        rvChat.setLayoutManager(linearLayoutManager);
        // With no item animator, reloads and inserts redraw without change animations.
        rvChat.setItemAnimator(null);
        rvChat.setHasFixedSize(true);
        rvChat.addOnScrollListener(onScroll);

        back.setOnClickListener((v) -> ChatActivity.this.finish());

        // A Dialog without a last message has no sender to take the online status from, so it
        // shows offline.
        if (dialog != null) {

            // A member value of 0 shows the subscribe prompt; tapping it calls inviteChat, and
            // onInvite hides it again.
            if (dialog.getMember() == 0) {
                online.setText("");
                subscribe.setVisibility(View.VISIBLE);
            }


            id = dialog.getId();
            // The presenter needs the dialog id before getDialogs and read are called.
            mChatPresenter.setDialog_id(id);
            userId = String.valueOf(dialog.getUser_id());
            typeDial = dialog.getType();

            if (dialog.getMessage() == null || dialog.getMessage().getUser().getOnline() == 0) {

                online.setText(getText(R.string.offline));
                isOnline = false;
            } else {
                online.setText("online");
                isOnline = true;
            }

            // A last message sent by the current user forces "online", overriding the check just
            // above.
            if (dialog.getMessage() != null && dialog.getMessage().getUser().getmId() == App.getInstance().getMyId()) {
                online.setText("online");
                isOnline = true;
            }

            mChatPresenter.getDialogs(dialog.getId(), String.valueOf(dialog.getUser_id()), dialog.getType());

            nameDial = dialog.getTitle();

            photo = dialog.getImage();

            setupListener();
            setupHeader(dialog.getImage(), dialog.getTitle(), dialog.getType());

            // Marks the dialog read; typeDial must be numeric or parseInt throws here.
            mChatPresenter.read(id, Integer.parseInt(typeDial));
        } else if (dialogModel != null && dialogModel.getMessage() != null) {

            // This branch applies only when the DialogModel carries a last message. A DialogModel
            // without one falls through to the user_id-only branch below.
            mChatPresenter.getDialogs(dialogModel.getmId(), String.valueOf(dialogModel.getUser_id()), dialogModel.getType());

            id = dialogModel.getmId();
            userId = String.valueOf(dialogModel.getUser_id());
            typeDial = dialogModel.getType();

            if (dialogModel.getMessage().getUser().getOnline() == 0) {

                online.setText(getText(R.string.offline));
                isOnline = false;
            } else {
                isOnline = true;
                online.setText("online");
            }

            nameDial = dialogModel.getTitle();

            photo = dialogModel.getImage();

            setupListener();
            setupHeader(dialogModel.getImage(), dialogModel.getTitle(), dialogModel.getType());

            mChatPresenter.read(id, Integer.parseInt(typeDial));
        } else {
            // With only a user id, no header or typing listener is set up here; showDialog or
            // showUser does that when the presenter answers getDialog.
            Log.i("MyDialogs", String.valueOf(getIntent().getIntExtra("user_id", 0)));
            Log.i("MyDialogs", "here");
            typeDial = "1";
            userId = String.valueOf(getIntent().getIntExtra("user_id", 0));
            mChatPresenter.getDialog(getIntent().getIntExtra("user_id", 0));
        }

        int theme = sharedPreferencesStyle.getInt("STYLE_APP", 0);

        // The activity serves as the adapter's detail-click, long-click and resend listener; the
        // adapter is given the type and theme as they stand now.
        mChatAdapter = new ChatAdapter(getMvpDelegate(), this, this, this, typeDial, theme);
        mChatAdapter.setHasStableIds(true);

        rvChat.setAdapter(mChatAdapter);

        more.setVisibility(View.VISIBLE);

        // Both the shown and dismissed callbacks set the same smile icon. Closing the soft
        // keyboard also dismisses the emoji popup.
        emojiPopup = EmojiPopup.Builder.fromRootView(linearLayout)
                .setOnEmojiPopupShownListener(() -> getSmile.setImageResource(R.drawable.ic_smile))
                .setOnSoftKeyboardOpenListener((keyBoardHeight) -> {
                })
                .setOnEmojiPopupDismissListener(() -> getSmile.setImageResource(R.drawable.ic_smile))
                .setOnSoftKeyboardCloseListener(() -> emojiPopup.dismiss())
                .build(message);

        // Exactly one of mic and send is visible: send while the input has focus, mic otherwise.
        message.setOnFocusChangeListener((tv, hasFoc) -> {
            if (hasFoc) {
                mic.setVisibility(View.GONE);
                send.setVisibility(View.VISIBLE);
            } else {
                mic.setVisibility(View.VISIBLE);
                send.setVisibility(View.GONE);
            }
        });

        // Runs after ButterKnife has bound the views and the adapter is attached, since it
        // recolors many of them.
        theme();

        // Requests the first page; its showMessages answer clears isRunning and enables paging.
        mChatPresenter.getMessages();
    }

    // Loads the next page when the list is scrolled close to its end
    private RecyclerView.OnScrollListener onScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int visibleItemCount = linearLayoutManager.getChildCount();
            int totalItemCount = linearLayoutManager.getItemCount();

            // Example: with 100 items, 12 children on screen and the first visible position at 78,
            // 12 + 78 = 90 reaches 100 - 10, so the next page is requested. isRunning blocks
            // repeat requests until showMessages resets it.
            if (visibleItemCount + linearLayoutManager.findFirstVisibleItemPosition() >= totalItemCount - 10 && !isRunning) {
                isRunning = true;

                // The request is posted, so it runs after the current scroll callback rather than
                // inside it.
                rvChat.post(new Runnable() {
                    @Override
                    public void run() {
                        mChatPresenter.getNextPage();
                    }
                });
            }
        }
    };

    public void setupListener() {
        // beforeTextChanged fires on every edit, including the setText("") after a send, so one
        // typing packet goes out per change. Each call to setupListener adds another watcher.
        message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Tell the other side over the socket that this user is typing
                JSONObject packet = new JSONObject();

                try {
                    packet.put("type", "typing");


                    JSONObject data = new JSONObject();
                    // owner_id carries userId, the same value that incoming EventTyping owner ids
                    // are compared with.
                    data.put("owner_id", Integer.valueOf(userId));

                    packet.put("data", data);

                    App.getSocket().send(packet.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * The avatar first opens the full image. For type below 2, that click is replaced by one that
     * opens ProfileActivity for userId and the online label is shown; other types show the member
     * count. A null type keeps the image click and shows neither label, and a non-numeric type
     * makes parseInt throw.
     */
    public void setupHeader(String image, String title, String type) {
        Log.i("MyHeader", image + " " + title + " " + type);
        avatar.setOnClickListener((v) -> {
            Intent intent = new Intent(ChatActivity.this.getBaseContext(), ImageActivity.class);
            intent.putExtra("ph", image);
            startActivity(intent);

            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });

        name.setText(title);


        if (type != null) {
            if (Integer.parseInt(type) < 2) {
                avatar.setOnClickListener((v) -> startActivity(new Intent(ChatActivity.this.getBaseContext(), ProfileActivity.class).putExtra("USER_ID", Integer.valueOf(userId))));
                online.setVisibility(View.VISIBLE);
            } else {
                members.setVisibility(View.VISIBLE);
            }
        }
    }

    public void uploadImage(String file, String image, String method) {
        mChatPresenter.uploadImage(file, image, method);
    }

    /**
     * The download button does nothing, and back behaves like the system back button.
     */
    @OnClick({R.id.back, R.id.send, R.id.more, R.id.getSmile, R.id.getAttach, R.id.subscribe, R.id.download})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                showPopupMenu(v);
                break;
            case R.id.download:
                break;

            case R.id.back:
                onBackPressed();
                break;
            case R.id.getAttach:

                // The picker requires exactly one image; its result returns through
                // onActivityResult.
                FishBun.with(this)
                        .setImageAdapter(new PicassoAdapter())
                        .setMaxCount(1)
                        .setMinCount(1)
                        .setActionBarColor(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), true)
                        .setActionBarTitleColor(Color.parseColor("#000000"))
                        .setOkButtonDrawable(ContextCompat.getDrawable(this, R.drawable.ic_check_black_24dp))
                        .startAlbum();
                break;

            case R.id.subscribe:
                mChatPresenter.inviteChat(id);
                break;
            case R.id.send:

                // Without the current user's profile no message is built, since its name and photo
                // fill the sender.
                if (App.getInstance().getMy() == null)
                    return;

                // Only spaces and newlines are stripped for this check, so "  \n " sends nothing
                // while a tab-only text is sent.
                if (!message.getText().toString().replace(" ", "").replace("\n", "").equals("")) {

                    // One random number from 0 to 9999 is both the temporary message id and the
                    // random id sent to the server; onResendMessage later reuses it through
                    // getRandom_id.
                    String random = String.valueOf((int) (Math.random() * 10000));
                    Log.i("MyLog", String.valueOf(System.currentTimeMillis() / 1000L));


                    UserModel userModel = new UserModel();
                    userModel.setmId(App.getInstance().getMyId());
                    userModel.setName(App.getInstance().getMy().getName());
                    userModel.setAvatar(App.getInstance().getMy().getPhoto());

                    MessageModel messageModel = mChatPresenter.transform(new Message(Integer.parseInt(random), String.valueOf(System.currentTimeMillis() / 1000L), message.getText().toString(), "0", "1", random, new ArrayList<>(), userModel));
                    // The message is shown at once with status -1, the same value onResendMessage
                    // sets before a retry.
                    messageModel.setStatus(-1);

                    mChatAdapter.addMessage(messageModel);

                    ArrayList<Attachment> attachments = new ArrayList<>();
                    mChatPresenter.send(messageModel, message.getText().toString(), Integer.parseInt(typeDial), String.valueOf(userId), String.valueOf(id), random, attachments);
                    // Position 0 is the newest message because the layout is reversed.
                    rvChat.smoothScrollToPosition(0);

                    // first is 46 only after showUser, meaning no dialog was found. The first send
                    // then fetches the dialog once, so showDialog can fill id and type, and first
                    // moves to 47 so this does not repeat.
                    if (first == 46) {
                        mChatPresenter.getDialog(Integer.parseInt(userId));
                        first++;
                    }

                    // Clearing the input also fires the typing watcher once.
                    message.setText("");

                    nothing.setVisibility(View.GONE);
                }
                break;

            case R.id.getSmile:
                emojiPopup.toggle();
                break;
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void getToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getToast(int message) {
        Toast.makeText(this, getString(message), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Besides hiding the spinner, this shows the empty-chat label when the presenter holds no
     * messages; showUser calls it too.
     */
    @Override
    public void endProgress() {

        if (mChatPresenter.getModels() == null || mChatPresenter.getModels().size() == 0) {
            nothing.setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void block(int b) {
        // Stored only for showPopupMenu's choice between the block and unblock menus.
        block = b;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with onResume's register and joinChat, so events are received and the chat is
        // joined only while the screen is in front. Registering a second time without this
        // unregister would make EventBus throw.
        EventBus.getDefault().unregister(this);

        mChatPresenter.leaveChat();
    }

    @Override
    protected void onResume() {
        super.onResume();

        EventBus.getDefault().register(this);

        // A screen view is sent on every resume, not only on the first open.
        Tracker mTracker = ((App) getApplication()).getTracker(App.TrackerName.APP_TRACKER);
        mTracker.setScreenName("Сообщения");
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        mChatPresenter.joinChat();
    }

    @Override
    public void showMessages(LinkedList<MessageModel> messages) {
        // The list is replaced, not appended, and isRunning is cleared so scrolling may request
        // the next page.
        mChatAdapter.setData(messages);
        mChatAdapter.reload();

        isRunning = false;
    }

    @Override
    public void createPage() {

    }

    @Override
    public void appendMessages(LinkedList<MessageModel> messages) {

    }

    /**
     * Only the names are shown, in a simple list dialog.
     */
    @Override
    public void showUsers(List<UserModel> mMessages) {

        ArrayList<String> users = new ArrayList<>();

        for (UserModel m : mMessages) {
            users.add(m.getName());
        }

        setUserList(users);
    }


    /**
     * Shows the names with the item_letter layout; tapping a name does nothing, and only the back
     * button closes the dialog.
     */
    public void setUserList(ArrayList<String> letters) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(ChatActivity.this);
        builderSingle.setTitle("Пользователи");

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(ChatActivity.this, R.layout.item_letter, R.id.letter);
        arrayAdapter.addAll(letters);

        builderSingle.setNegativeButton("Назад", (dialogInterface, i) -> dialogInterface.dismiss());

        builderSingle.setAdapter(arrayAdapter, (dialog, which) -> {


        });

        builderSingle.show();
    }

    @Override
    public void refresh() {
        mChatAdapter.reload();
    }

    @Override
    public void notifySend(int pos) {
        try {
            Log.i("MyMsg", "set");
            // Only pos -1 reloads the list; any other position leaves it unchanged.
            if (pos == -1) {
                if (mChatAdapter != null) {
                    mChatAdapter.reload();
                }
            }
        } catch (Exception e) {
            Log.i("MyMsg", e.getMessage());
        }
    }

    @Override
    public void isMute(boolean ismute) {
        // The mute icon is visible only while muted, and bMute keeps the state for the menu.
        bMute = ismute;

        if (ismute) {
            mute.setVisibility(View.VISIBLE);
        } else
            mute.setVisibility(View.GONE);

    }

    @Override
    public void isCreator(boolean iscreator) {
        // Example: typeDial "3" with iscreator false hides the input row; any other type, or a
        // creator, shows it.
        if (typeDial.equals("3") && !iscreator) {
            writeLayout.setVisibility(View.GONE);
        } else writeLayout.setVisibility(View.VISIBLE);

        this.isCreat = iscreator;
    }

    @Override
    public void showTitle(String mMessages) {
        description = mMessages;
    }

    @Override
    public void onInvite() {
        // After the invite succeeds, the dialog is reloaded and the subscribe and empty-chat
        // labels are hidden.
        mChatPresenter.getDialogs(id, userId, typeDial);

        nothing.setVisibility(View.GONE);
        subscribe.setVisibility(View.GONE);
    }

    @Override
    public void showMembers(String nums) {
        members.setText(nums);
    }

    @Override
    public void showUser() {
        // Sets the marker that makes the first send fetch the dialog.
        first = 46;
        userId = String.valueOf(getIntent().getIntExtra("user_id", 0));

        typeDial = "1";
        nameDial = getIntent().getStringExtra("name");
        photo = getIntent().getStringExtra("photo");

        setupListener();
        // The header and title come from the intent's "photo" and "name" extras, with type "1" so
        // the avatar opens the profile.
        setupHeader(getIntent().getStringExtra("photo"), getIntent().getStringExtra("name"), "1");

        endProgress();
    }

    @Override
    public void showDialog(Dialog dialog) {
        // userId is kept from earlier; only the dialog id and type come from the found dialog, and
        // the status is set to online.
        if (dialog != null) {
            id = dialog.getId();
            typeDial = dialog.getType();

            Log.i("MyDialogs", id + " " + userId + " " + typeDial);

            isOnline = true;
            online.setText("online");

            mChatPresenter.read(id, Integer.parseInt(typeDial));

            nameDial = dialog.getTitle();
            photo = dialog.getImage();

            setupListener();
            setupHeader(dialog.getImage(), dialog.getTitle(), dialog.getType());
        }
    }

    @Override
    public void uploadDone(Photo photo) {
        // This local id, 0 to 9999, is the temporary message id and random id; it shadows the
        // dialog id field, so this.id is used below.
        int id = (int) (Math.random() * 10000);

        Attachment attachment = new Attachment();
        attachment.setType("photo");
        attachment.setPhoto(photo);

        ArrayList<Attachment> att = new ArrayList<>();
        att.add(attachment);

        UserModel userModel = new UserModel();
        userModel.setmId(App.getInstance().getMyId());
        userModel.setName(App.getInstance().getMy().getName());
        userModel.setAvatar(App.getInstance().getMy().getPhoto());

        // The local model carries the current input text, while the server receives the "Photo"
        // string as its text.
        MessageModel messageModel = mChatPresenter.transform(new Message(id, String.valueOf(System.currentTimeMillis() / 1000L), message.getText().toString(), "0", "1", String.valueOf(id), att, userModel));

        mChatAdapter.addMessage(messageModel);

        mChatPresenter.send(messageModel, getString(R.string.Photo), Integer.parseInt(typeDial), String.valueOf(userId), String.valueOf(this.id), String.valueOf(id), att);

        mChatAdapter.reload();

        rvChat.smoothScrollToPosition(0);

        message.setText("");
    }

    private void showPopupMenu(View v) {

        PopupMenu popupMenu = new PopupMenu(this, v);

        // typeDial "1" shows block_menu when block is 0 and unblock_menu otherwise. Other types
        // choose among four menus by bMute and isCreat, for example unmuted and not creator gives
        // menu.
        if (typeDial.equals("1")) {
            if (block == 0) {
                popupMenu.inflate(R.menu.block_menu);
            } else {
                popupMenu.inflate(R.menu.unblock_menu);
            }
        } else {
            if (!bMute) {
                if (!isCreat)
                    popupMenu.inflate(R.menu.menu);
                else
                    popupMenu.inflate(R.menu.cr_mute);
            } else {
                if (!isCreat)
                    popupMenu.inflate(R.menu.un_menu);
                else
                    popupMenu.inflate(R.menu.cr_un_mute);
            }
        }

        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.edit:
                    // Opened with request code 1, so the returned name and photo pass through
                    // onActivityResult's non-27 branch.
                    startActivityForResult(new Intent(ChatActivity.this, AddGroupActivity.class).putExtra("name", name.getText().toString()).putExtra("type", typeDial).putExtra("type", typeDial).putExtra("photo", photo).putExtra("id", id).putExtra("edit", 1), 1);
                    return true;

                case R.id.list:
                    // The answer comes back through showUsers.
                    mChatPresenter.getUsers(id);
                    return true;

                case R.id.mute:
                    mChatPresenter.mute(id);
                    return true;
                case R.id.block:
                    showAlert(getString(R.string.block), getString(R.string.block_msg), 2);
                    return true;
                case R.id.unblock:
                    showAlert(getString(R.string.unblock), getString(R.string.unblock_msg), 3);
                    return true;
                case R.id.compline:
                    showAlert(getString(R.string.compline), getString(R.string.complain_msg), 1);
                    return true;
                default:
                    return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Confirms deleting one message after a long press (onLongClick); No only closes the dialog.
     */
    public void showAlert(String title, String message, MessageModel messageModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title).setMessage(message)
                .setCancelable(true)
                .setNegativeButton(getString(R.string.No),
                        (dialog, id) -> dialog.cancel())
                .setPositiveButton(getString(R.string.Yes),
                        (dialog, id) -> {
                            // The message is removed from the list and the phone's store right away,
                            // before the server delete is confirmed.
                            mChatAdapter.removeMessage(messageModel);
                            messageModel.delete();
                            // The server delete is given the sender's user id and the message id.
                            mChatPresenter.delete(messageModel.getUser().getUserId(), messageModel.getmId());
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * type 1 sends a complaint, 2 blocks and 3 unblocks. For block and unblock, block is updated
     * locally at once so the next menu already shows the opposite action.
     */
    public void showAlert(String title, String message, int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title).setMessage(message)
                .setCancelable(true)
                .setNegativeButton(getString(R.string.No),
                        (dialog, id) -> dialog.cancel())
                .setPositiveButton(getString(R.string.Yes),
                        (dialog, id) -> {
                            if (type == 1)
                                mChatPresenter.compline("1", Integer.parseInt(userId));
                            else if (type == 2) {
                                mChatPresenter.block(Integer.parseInt(userId));
                                block = 1;
                            } else if (type == 3) {
                                mChatPresenter.unblock(Integer.parseInt(userId));
                                block = 0;
                            }
                        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onClickDetail(View view, String ph) {
        // Clicks without an image path are ignored.
        if (ph != null) {
            Intent intent = new Intent(ChatActivity.this, ImageActivity.class);
            intent.putExtra("ph", ph);
            startActivity(intent);

            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onLongClick(View view, MessageModel messageModel) {
        showAlert(getString(R.string.delete), getString(R.string.delete_msg), messageModel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {

        // Two cases add a message: presenter type "1" with a "messages" event from userId, skipped
        // when userId is the current user, and type "2" with a "chatMessage" event from anyone but
        // the current user. Other events, including those for type "3", add nothing.
        if (message.getMessageModel().getUser() != null && message.getMessageModel().getUser().getmId() == Integer.parseInt(userId) && mChatPresenter.getType().equals("1") && message.getType().equals("messages")) {

            if (Integer.parseInt(userId) != App.getInstance().getMyId()) {
                mChatAdapter.addMessage(mChatPresenter.transform(message.getMessageModel()));
                rvChat.smoothScrollToPosition(0);
            }

        } else if (mChatPresenter.getType().equals("2") && message.getMessageModel().getUser() != null && message.getMessageModel().getUser().getmId() != App.getInstance().getMyId() && message.getType().equals("chatMessage")) {
            mChatAdapter.addMessage(mChatPresenter.transform(message.getMessageModel()));
            rvChat.smoothScrollToPosition(0);
        }

        // The read call runs for every message event, whether or not it was added above.
        mChatPresenter.read(mChatPresenter.getDialog_id(), Integer.parseInt(typeDial));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventTyping typing) {
        Log.i("Websocket", typing.getOwnerId() + " " + Integer.parseInt(userId));
        if (typing.getOwnerId() == Integer.parseInt(userId)) {
            Log.i("Websocket", typing.getOwnerId() + " " + Integer.parseInt(userId));
            // "Writing" is shown now; after 3 seconds the label returns to online or offline
            // according to isOnline, which the branches leave unchanged.
            new Handler().postDelayed(() -> {
                if (!isOnline) {
                    online.setText(getText(R.string.offline));
                    isOnline = false;
                } else {
                    isOnline = true;
                    online.setText("online");
                }
            }, 3000);

            online.setText(R.string.writing);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Read read) {

        Log.d("trekdeks", "read");
        // Only a receipt from userId counts; then every loaded message is marked read "1" and
        // saved.
        if (read.getUserId() == Integer.parseInt(userId)) {

            // All saves run in one ActiveAndroid transaction; without setTransactionSuccessful,
            // endTransaction does not commit them.
            ActiveAndroid.beginTransaction();
            try {
                for (int i = 0; i < mChatPresenter.getModels().size(); i++) {
                    MessageModel rate = mChatPresenter.getModels().get(i);
                    rate.setRead("1");
                    rate.save();

                    mChatPresenter.set(i, rate);
                }

                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
                // Reloads in finally, so the list refreshes even if a save throws.
                mChatAdapter.reload();
            }
        }
    }

    @Override
    public void onResendMessage(int pos, MessageModel message) {
        // The message is marked with status -1 again and resent with its original random id and an
        // empty attachment list.
        message.setStatus(-1);
        mChatAdapter.reload();

        ArrayList<Attachment> attachments = new ArrayList<>();
        mChatPresenter.send(message, message.getText(), Integer.parseInt(typeDial), String.valueOf(userId), String.valueOf(id), message.getRandom_id(), attachments);

        rvChat.smoothScrollToPosition(pos);
    }
}
