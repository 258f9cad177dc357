/*
 * One shared client for the chat endpoints. Most public methods pack their arguments into a JSON
 * map with body(), call the matching Service method and wrap the result in schedule(). The
 * interceptor built in build() adds headers to each outgoing request, reading App's values when
 * the request is sent, not when the client is built. The three cache methods skip both steps and
 * return whatever Observable DialogModel or MessageModel supplies.
 */
package com.solritia.anonymnetwork.utils;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.model.Dialog;
import com.solritia.anonymnetwork.model.DialogModel;
import com.solritia.anonymnetwork.model.MessageModel;
import com.solritia.anonymnetwork.model.SendMessage;
import com.solritia.anonymnetwork.model.UserModel;
import com.solritia.anonymnetwork.model.requests.InviteRequest;
import com.solritia.anonymnetwork.model.responses.ChatResponse;
import com.solritia.anonymnetwork.model.responses.CreateMessageResponse;
import com.solritia.anonymnetwork.model.responses.InviteResponse;
import com.solritia.anonymnetwork.model.responses.MessageResponse;
import com.solritia.anonymnetwork.model.responses.ResponseBase;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Rx client of the chat endpoints on the app's server. Every call runs on the io scheduler,
 * delivers on the main thread and carries the signed-in token (Authorization), lang and country
 * headers. getCashDialogs and getMsg read the local ActiveAndroid cache instead of the network.
 */
public class RetrofitApi {

    /**
     * Every Service path starts with "/", so each one resolves against the root of this host.
     */
    private static final String BASE_URL = "http://dev.service-api.example:3000";

    /**
     * Created on the first getInstance call and reused from then on.
     */
    private static RetrofitApi instance;

    private final Service service;

    /**
     * Each method POSTs its body as JSON through Gson and returns an Observable through the
     * RxJava2 adapter. getMessage and getMessages share one path but parse the answer into
     * different types. createMessages is the only one that sets its own Authorization header.
     */
    interface Service {
        @POST("/messages/getDialogs")
        Observable<ResponseBase<LinkedList<Dialog>>> getDialogs(@Body Map<String, Object> body);

        @POST("/messages/search")
        Observable<ResponseBase<LinkedList<Dialog>>> getDialogsSearch(@Body Map<String, Object> body);

        @POST("/messages/remove")
        Observable<ResponseBase<MessageResponse>> deleteDialog(@Body Map<String, Object> body);

        @POST("/messages/leaveChat")
        Observable<ResponseBase<MessageResponse>> leaveChat(@Body Map<String, Object> body);

        @POST("/users/complaine")
        Observable<ResponseBase<MessageResponse>> compline(@Body Map<String, Object> body);

        @POST("/v2/messages/get")
        Observable<ResponseBase<MessageResponse>> getMessage(@Body Map<String, Object> body);

        @POST("/v2/messages/get")
        Observable<ResponseBase<ChatResponse>> getMessages(@Body Map<String, Object> body);

        @POST("/messages/send")
        Observable<ResponseBase<MessageResponse>> sendMessage(@Body SendMessage body);

        @POST("/messages/getById")
        Observable<ResponseBase<Dialog>> getDialogById(@Body Map<String, Object> body);

        @POST("/messages/delete")
        Observable<ResponseBase<MessageResponse>> deleteMessage(@Body Map<String, Object> body);

        @POST("/v2/messages/mute")
        Observable<ResponseBase<Integer>> mute(@Body Map<String, Object> body);

        @POST("/v2/messages/read")
        Observable<ResponseBase<Integer>> read(@Body Map<String, Object> body);

        @POST("/v2/messages/getUsers")
        Observable<ResponseBase<LinkedList<UserModel>>> getUsers(@Body Map<String, Object> body);

        @POST("/v2/messages/block")
        Observable<ResponseBase<Integer>> block(@Body Map<String, Object> body);

        @POST("/v2/messages/unblock")
        Observable<ResponseBase<Integer>> unblock(@Body Map<String, Object> body);

        @POST("/v2/messages/join")
        Observable<InviteResponse> inviteChat(@Body Map<String, Object> body);

        @POST("/v2/messages/createChat")
        Observable<ResponseBase<CreateMessageResponse>> createMessages(@Header("Authorization") String token,
                                                                       @Body Map<String, Object> body);

        @POST("/v2/messages/updateChat")
        Observable<ResponseBase<CreateMessageResponse>> updateChat(@Body Map<String, Object> body);

        @POST("/v2/messages/invite")
        Observable<InviteResponse> inviteUser(@Body InviteRequest body);
    }

    private RetrofitApi() {
        service = build(BASE_URL).create(Service.class);
    }

    /**
     * synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized RetrofitApi getInstance() {
        if (instance == null) {
            instance = new RetrofitApi();
        }
        return instance;
    }

    /**
     * Retrofit on the given host whose requests get the signed-in token, lang and country headers
     * (an Authorization header set by the call itself is kept).
     */
    static Retrofit build(String baseUrl) {
        // Read and connect each time out after 20 s, and the Observable then ends with an error.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // header() replaces any header of the same name, so lang and country set by a
                    // caller would be overwritten. Reading them per request makes a change of
                    // locale or country apply to the next call.
                    Request.Builder builder = request.newBuilder()
                            .header("lang", App.getInstance().getLocale())
                            .header("country", String.valueOf(App.getInstance().getCountry()));
                    if (request.header("Authorization") == null) {
                        builder.header("Authorization", App.getInstance().getToken());
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        // Gson turns maps and request objects into bodies and parses answers. The Rx adapter makes
        // each call an Observable that sends a new request on every subscription.
        return new Retrofit.Builder().baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * subscribeOn runs the blocking HTTP call on the io pool. observeOn delivers results and
     * errors on the Android main thread, so subscribers may update views.
     */
    static <T> Observable<T> schedule(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Arguments alternate key and value: body("a", 1, "b", 2) gives {a=1, b=2}. An odd count
     * throws ArrayIndexOutOfBoundsException and a non-String key throws ClassCastException. A
     * repeated key keeps its last value, and HashMap leaves the order of keys unspecified.
     */
    private static Map<String, Object> body(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * Not wrapped in schedule(), so its threading is whatever DialogModel.getAll sets up.
     */
    public Observable<LinkedList<DialogModel>> getCashDialogs(String type) {
        return DialogModel.getAll(type);
    }

    public Observable<LinkedList<DialogModel>> getCashDialogs(String type, String otherType) {
        return DialogModel.getAll(type, otherType);
    }

    /**
     * Also skips schedule(); its threading comes from MessageModel.getAll.
     */
    public Observable<LinkedList<MessageModel>> getMsg(int dialogId) {
        return MessageModel.getAll(dialogId);
    }

    public Observable<ResponseBase<LinkedList<Dialog>>> getDialogs(int offset, int count, int type) {
        // For example, getDialogs(0, 20, 1) sends {type=1, count=20, offset=0}.
        return schedule(service.getDialogs(body("type", type, "count", count, "offset", offset)));
    }

    public Observable<ResponseBase<LinkedList<Dialog>>> getDialogsSearch(int offset, int count, String search) {
        return schedule(service.getDialogsSearch(body("count", count, "offset", offset, "search", search)));
    }

    public Observable<ResponseBase<MessageResponse>> deleteDialog(String userId) {
        // userId must be a decimal int string. Otherwise Integer.valueOf throws
        // NumberFormatException on the calling thread before any Observable exists, and the same
        // holds for the other methods that parse String ids.
        return schedule(service.deleteDialog(body("user_id", Integer.valueOf(userId))));
    }

    public Observable<ResponseBase<MessageResponse>> leaveChat(String chatId) {
        return schedule(service.leaveChat(body("id", Integer.valueOf(chatId))));
    }

    public Observable<ResponseBase<MessageResponse>> compline(String type, int id) {
        // type arrives as a String but is sent as a number, so it must parse as an int too.
        return schedule(service.compline(body("type", Integer.valueOf(type), "object_id", id)));
    }

    public Observable<ResponseBase<MessageResponse>> getMessage(int offset, int count, int type, int ownerId) {
        // For example, getMessage(0, 20, 1, 5) sends {type=1, owner_id=5, count=20, offset=0}.
        // getMessages sends the same body to the same path.
        return schedule(service.getMessage(body("type", type, "owner_id", ownerId, "count", count, "offset", offset)));
    }

    public Observable<ResponseBase<ChatResponse>> getMessages(int offset, int count, int type, int ownerId) {
        return schedule(service.getMessages(body("type", type, "owner_id", ownerId, "count", count, "offset", offset)));
    }

    public Observable<ResponseBase<MessageResponse>> sendMessage(SendMessage sendMessage) {
        return schedule(service.sendMessage(sendMessage));
    }

    public Observable<ResponseBase<Dialog>> getDialogById(int userId) {
        return schedule(service.getDialogById(body("user_id", userId)));
    }

    public Observable<ResponseBase<MessageResponse>> deleteMessage(String userId, String messageId) {
        // Both ids are parsed, and either one can throw NumberFormatException.
        return schedule(service.deleteMessage(body("user_id", Integer.valueOf(userId), "message_id", Integer.valueOf(messageId))));
    }

    public Observable<ResponseBase<Integer>> mute(int chatId) {
        return schedule(service.mute(body("chat_id", chatId)));
    }

    public Observable<ResponseBase<Integer>> read(int ownerId, int type) {
        return schedule(service.read(body("owner_id", ownerId, "type", type)));
    }

    public Observable<ResponseBase<LinkedList<UserModel>>> getUsers(String chatId) {
        return schedule(service.getUsers(body("chat_id", Integer.valueOf(chatId))));
    }

    public Observable<ResponseBase<Integer>> block(int userId) {
        return schedule(service.block(body("user_id", userId)));
    }

    public Observable<ResponseBase<Integer>> unblock(int userId) {
        return schedule(service.unblock(body("user_id", userId)));
    }

    /**
     * The signed-in user joins the chat (ChatActivity's "subscribe" passes the chat id).
     */
    public Observable<InviteResponse> inviteChat(String chatId) {
        return schedule(service.inviteChat(body("chat_id", Integer.valueOf(chatId))));
    }

    public Observable<ResponseBase<CreateMessageResponse>> createMessages(String token, int system, String title, String image) {
        // The token passed here becomes the Authorization header directly, so the interceptor
        // leaves it as it is.
        return schedule(service.createMessages(token, body("system", system, "title", title, "photo", image)));
    }

    public Observable<ResponseBase<CreateMessageResponse>> updateChat(int chatId, String title, String image) {
        return schedule(service.updateChat(body("chat_id", chatId, "title", title, "photo", image)));
    }

    public Observable<InviteResponse> inviteUser(String chatId, List<Integer> userIds) {
        InviteRequest request = new InviteRequest();
        // Sent as an InviteRequest object instead of a map; parseInt throws NumberFormatException
        // for a chat id that is not a decimal int string.
        request.setChat_id(Integer.parseInt(chatId));
        request.setUser_id(userIds);
        return schedule(service.inviteUser(request));
    }
}
