/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface, from which Retrofit
 * builds an implementation at runtime. Each method maps to one POST request. Its body is
 * serialised from a model object, most often AddResponse or Request, and the reply is decoded into
 * the Call's type argument. Every method except login and registration takes the token as an
 * Authorization header argument, and many also take lang and country headers. A returned Call
 * sends nothing until execute or enqueue is invoked on it, and each Call instance runs only once,
 * so a retry needs clone.
 */
package com.solritia.anonymnetwork.utils;

import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Comments;
import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.model.Query;
import com.solritia.anonymnetwork.model.Response;
import com.solritia.anonymnetwork.model.ResponseAuth;
import com.solritia.anonymnetwork.model.ResponseCategory;
import com.solritia.anonymnetwork.model.ResponseCode;
import com.solritia.anonymnetwork.model.ResponseCreatedMessage;
import com.solritia.anonymnetwork.model.ResponseDialog;
import com.solritia.anonymnetwork.model.ResponseEdit;
import com.solritia.anonymnetwork.model.ResponseInterest;
import com.solritia.anonymnetwork.model.ResponseUpdate;
import com.solritia.anonymnetwork.model.ResponseUsers;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.model.UserFilter;
import com.solritia.anonymnetwork.model.UserFilterModel;
import com.solritia.anonymnetwork.model.messages.ResponseDialogs;
import com.solritia.anonymnetwork.model.messages.ResponseMessageSync;
import com.solritia.anonymnetwork.model.messages.ResponseMessages;
import com.solritia.anonymnetwork.model.responses.ResponseBase;
import com.solritia.anonymnetwork.model.responses.ResponseEditProfile;
import com.solritia.anonymnetwork.model.responses.users.ReponseChangePassword;
import com.solritia.anonymnetwork.model.users.Request;
import com.solritia.anonymnetwork.model.users.ResponseCountry;
import com.solritia.anonymnetwork.model.users.ResponseProfile;
import com.solritia.anonymnetwork.model.users.ResponseTarget;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface Api {

    /**
     * Takes no Authorization header, so it can run before the caller holds any token; the
     * credentials travel inside the AddResponse body.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/users/login2")
    Call<ResponseAuth> getAuth(@Body AddResponse addResponse);

    /**
     * Uses the same body and ResponseAuth reply types as getAuth; only the path differs, so one
     * reply-handling path can serve both login and registration.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/users/add")
    Call<ResponseAuth> getReg(@Body AddResponse addResponse);

    /**
     * Locale travels as lang and country headers rather than body fields, so changing the user's
     * language or country needs no change to the AddResponse passed in.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/messages/getDialogs")
    Call<ResponseDialogs> getDialogs(@Header("Authorization") String auth,
                                     @Header("lang") String lang,
                                     @Header(value = "country") int country,
                                     @Body AddResponse addResponse);


    /**
     * Has exactly the same parameters and ResponseDialogs reply type as getDialogs, so a caller
     * can switch between the full list and a search while keeping the same list handling.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/messages/search")
    Call<ResponseDialogs> getDialogsSearch(@Header("Authorization") String auth,
                                           @Header("lang") String lang,
                                           @Header(value = "country") int country,
                                           @Body AddResponse addResponse);

    /**
     * Takes a users.Request body instead of AddResponse and sends neither lang nor country, unlike
     * the list calls above.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/messages/getById")
    Call<ResponseDialog> getDialog(@Header("Authorization") String auth,
                                   @Body Request request);

    /**
     * Blocking a chat user goes through the v2 route and returns ResponseEdit. The blockDialog and
     * unblockDialog methods below use the older messages routes and decode a dialog list instead.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/v2/messages/setChatUserStatus ")
    Call<ResponseEdit> blockChatUser(@Header("Authorization") String auth,
                                     @Body Request request);

    /**
     * Shares ResponseEdit with the other simple state-changing message calls, so callers check one
     * result shape for leave, block and read.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/messages/leaveChat")
    Call<ResponseEdit> leaveChat(@Header("Authorization") String auth,
                                 @Body Request request);


    /**
     * Has the same arguments and types as readMessages2; the two differ only in the v1 versus v2
     * path, so the choice of method alone picks the server route.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/messages/read")
    Call<ResponseEdit> readMessages(@Header("Authorization") String auth,
                                    @Body Request request);

    /**
     * Shares the ResponseUpdate reply type with setGcm, so both replies are parsed through the
     * same model.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/users/update")
    Call<ResponseUpdate> getUpdates(@Header("Authorization") String auth,
                                    @Body AddResponse addResponse);

    /**
     * The v2 counterpart of readMessages, with identical parameters and reply type.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/v2/messages/read")
    Call<ResponseEdit> readMessages2(@Header("Authorization") String auth,
                                     @Body Request request);

    /**
     * Decodes the reply as a dialog list (ResponseDialogs) rather than a plain status, as
     * blockDialog also does.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/messages/unblockUser")
    Call<ResponseDialogs> unblockDialog(@Header("Authorization") String auth,
                                        @Body Request request);

    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/messages/blockUser")
    Call<ResponseDialogs> blockDialog(@Header("Authorization") String auth,
                                      @Body Request request);

    /**
     * The reply's type argument is a map from String to Integer, so Gson must find integer values
     * there; a non-numeric value makes the conversion fail instead of yielding a result.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/messages/remove")
    Call<ResponseBase<Map<String, Integer>>> removeDialog(@Header("Authorization") String auth,
                                                        @Body Request request);

    /**
     * Same reply shape as removeDialog, but targets single messages through the delete route.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/messages/delete")
    Call<ResponseBase<Map<String, Integer>>> removeMessage(@Header("Authorization") String auth,
                                              @Body Request request);

    /**
     * Sends lang and country alongside the token, and decodes the reply as ResponseCreatedMessage
     * rather than a plain status.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/messages/send")
    Call<ResponseCreatedMessage> sendMessage(@Header("Authorization") String auth,
                                             @Header("lang") String lang,
                                             @Header("country") int country,
                                             @Body Request request);

    /**
     * Has the same parameters as getMessagesSync, but uses the v2 route and decodes into
     * ResponseMessages instead of ResponseMessageSync.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/v2/messages/get")
    Call<ResponseMessages> getMessages(@Header("Authorization") String auth,
                                       @Header("lang") String lang,
                                       @Header("country") int country,
                                       @Body AddResponse addResponse);

    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/messages/sync")
    Call<ResponseMessageSync> getMessagesSync(@Header("Authorization") String auth,
                                              @Header("lang") String lang,
                                              @Header("country") int country,
                                              @Body AddResponse addResponse);

    /**
     * Takes a UserFilter body, like getUsersFilter and getRecent, whereas getUsers and
     * getRecommendedUsers take UserFilterModel.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/users/getByName")
    Call<ResponseUsers> getByName(@Header("Authorization") String auth,
                                  @Header("lang") String lang,
                                  @Header("country") int country,
                                  @Body UserFilter filter);

    /**
     * Query here is the imported model class, not a Retrofit annotation. getPosts, getPostId and
     * getPostsInterests decode into the same type.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/posts/getByUserId")
    Call<Query> getByUserId(@Header("Authorization") String auth,
                            @Header("lang") String lang,
                            @Header("country") int country,
                            @Body Request request);

    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/posts/get")
    Call<Query> getPosts(@Header("Authorization") String auth,
                         @Header("lang") String lang,
                         @Header("country") int country,
                         @Body AddResponse store);

    /**
     * Returns ResponseCode, as detachPost does, unlike removePost, which returns ResponseEdit.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/posts/hidePost")
    Call<ResponseCode> hidePost(@Header("Authorization") String auth,
                                @Body AddResponse store);

    @POST("/posts/removePost")
    Call<ResponseEdit> removePost(@Header("Authorization") String auth,
                                  @Body AddResponse addResponse);


    /**
     * Sends lang but no country header, the same pairing as getComments, getCountries and getUser.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/posts/getById")
    Call<Query> getPostId(@Header("Authorization") String auth,
                          @Header("lang") String lang,
                          @Body AddResponse store);

    /**
     * The body is the model.Post class from this package tree, distinct from the groups.Post used
     * by ApiGroup.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/posts/add")
    Call<Response> addPost(@Header("Authorization") String auth,
                           @Header("lang") String lang,
                           @Header("country") int country,
                           @Body Post store);

    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/posts/detach")
    Call<ResponseCode> detachPost(@Header("Authorization") String auth,
                                  @Body AddResponse addResponse);

    /**
     * The dislike add and delete calls take only the token, while newLike also passes a country
     * header.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/posts/dislikeAdd")
    Call<Response> newDislike(@Header("Authorization") String auth,
                              @Body AddResponse addResponse);
    /**
     * Returns ResponseEdit, unlike the like and dislike calls, which return Response.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/posts/repost")
    Call<ResponseEdit> newRepost(@Header("Authorization") String auth,
                                    @Body AddResponse addResponse);

    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/posts/dislikeDelete")
    Call<Response> deleteDislike(@Header("Authorization") String auth,
                                 @Body AddResponse addResponse);


    /**
     * Takes countryId as a header, like newViewAdd and addComment, whereas deleteLike and the
     * dislike calls send no country.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/posts/likeAdd")
    Call<Response> newLike(@Header("Authorization") String auth,
                           @Header("country") int countryId,
                           @Body AddResponse addResponse);


    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/posts/likeDelete")
    Call<Response> deleteLike(@Header("Authorization") String auth,
                              @Body AddResponse addResponse);

    /**
     * Records a post view; the country header is sent with it as with newLike.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/posts/viewAdd")
    Call<Response> newViewAdd(@Header("Authorization") String auth,
                              @Header("country") int countryId,
                              @Body AddResponse store);

    /**
     * Takes lang for localised comment data but no country header.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/posts/getComments")
    Call<Comments> getComments(@Header("Authorization") String auth,
                               @Header("lang") String lang,
                               @Body AddResponse store);

    /**
     * Passes the country header as addPost and newLike do, so comment creation carries the same
     * locale data as post creation.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/posts/commentAdd")
    Call<Response> addComment(@Header("Authorization") String auth,
                              @Header("country") int countryId,
                              @Body AddResponse store);

    /**
     * The four comment reaction routes (dislike and like, add and delete) each take only the token
     * and an AddResponse, with no locale headers.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/posts/dislikeCommentAdd")
    Call<Response> newDislikeComment(@Header("Authorization") String auth,
                                     @Body AddResponse addResponse);


    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/posts/dislikeCommentDelete")
    Call<Response> deleteDislikeComment(@Header("Authorization") String auth,
                                        @Body AddResponse addResponse);

    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/posts/likeCommentAdd")
    Call<Response> newLikeComment(@Header("Authorization") String auth,
                                  @Body AddResponse addResponse);

    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/posts/likeCommentDelete")
    Call<Response> deleteLikeComment(@Header("Authorization") String auth,
                                     @Body AddResponse addResponse);

    /**
     * Editing and removing comments both decode into the generic Response type with no locale
     * headers.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/posts/editComment")
    Call<Response> editComment(@Header("Authorization") String auth,
                               @Body AddResponse addResponse);

    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/posts/removeComment")
    Call<Response> removeComment(@Header("Authorization") String auth,
                                 @Body AddResponse addResponse);

    /**
     * Interests and getCategories take the full token, lang and country set, so their lists can
     * differ by locale.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/users/interests")
    Call<ResponseInterest> getInterests(@Header("Authorization") String auth,
                                        @Header("lang") String lang,
                                        @Header(value = "country") int country,
                                        @Body AddResponse addResponse);

    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/posts/getCategories")
    Call<ResponseCategory> getCategories(@Header("Authorization") String auth,
                                         @Header("lang") String lang,
                                         @Header(value = "country") int country,
                                         @Body AddResponse addResponse);

    /**
     * Takes only the token and body, with no locale headers.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/users/targets")
    Call<ResponseTarget> getTargets(@Header("Authorization") String auth,
                                    @Body AddResponse addResponse);

    /**
     * Sends lang but no country header.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/users/countries")
    Call<ResponseCountry> getCountries(@Header("Authorization") String auth,
                                       @Header("lang") String lang,
                                       @Body AddResponse addResponse);

    /**
     * The Map body is serialised as a JSON object; for example, a map holding key k with value 1
     * becomes {"k":1}. The key names are chosen by the caller, and the reply uses the same
     * ReponseChangePassword type as changePassword.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/users/setStatus")
    Call<ReponseChangePassword> changeStatus(@Header("Authorization") String auth,
                                             @Body Map<String, Integer> userStatus);

    /**
     * The old and new values go as a String-to-String map serialised as a flat JSON object.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/users/changePassword")
    Call<ReponseChangePassword> changePassword(@Header("Authorization") String auth,
                                               @Body Map<String, String> oldPasswordNewPassword);

    /**
     * Decodes into the generic Response type; takes no locale headers.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/users/complaine")
    Call<Response> complaine(@Header("Authorization") String auth,
                             @Body AddResponse addResponse);

    /**
     * Returns ResponseUsers for one id, while getProfile below hits the profile route and returns
     * ResponseProfile.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/users/getById")
    Call<ResponseUsers> getUser(@Header("Authorization") String auth,
                                @Header("lang") String lang,
                                @Body AddResponse addResponse);

    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/users/profile/getById")
    Call<ResponseProfile> getProfile(@Header("Authorization") String auth,
                                     @Header("lang") String lang,
                                     @Body AddResponse addResponse);


    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root. The body is a full User object.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("users/profile/set")
    Call<ResponseEditProfile> getEditUser(@Header("Authorization") String auth,
                                          @Body User addResponse);

    /**
     * Shares ResponseUpdate with getUpdates.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/users/gcm")
    Call<ResponseUpdate> setGcm(@Header("Authorization") String auth,
                                @Body AddResponse addResponse);

    /**
     * Takes a UserFilterModel body, as getUsers does, together with the full locale header set.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/users/recommend ")
    Call<ResponseUsers> getRecommendedUsers(@Header("Authorization") String auth,
                                  @Header("lang") String lang,
                                  @Header(value = "country") int country,
                                  @Body UserFilterModel addResponse);

    /**
     * Decodes into the same Query type as getPosts but sends no lang or country headers.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/posts/groupPosts")
    Call<Query> getPostsInterests(@Header("Authorization") String auth,
                                  @Body AddResponse store);

    /**
     * Same signature as getRecommendedUsers; only the route differs.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/users/get")
    Call<ResponseUsers> getUsers(@Header("Authorization") String auth,
                                 @Header("lang") String lang,
                                 @Header(value = "country") int country,
                                 @Body UserFilterModel addResponse);

    /**
     * Same parameter and reply types as getRecent and getByName; only the route differs.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/users/find")
    Call<ResponseUsers> getUsersFilter(@Header("Authorization") String auth,
                                       @Header("lang") String lang,
                                       @Header(value = "country") int country,
                                       @Body UserFilter userFilter);

    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    @POST("/users/recent")
    Call<ResponseUsers> getRecent(@Header("Authorization") String auth,
                                  @Header("lang") String lang,
                                  @Header(value = "country") int country,
                                  @Body UserFilter userFilter);
}
