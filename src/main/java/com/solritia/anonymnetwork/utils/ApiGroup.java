/*
 * Declares the group and group-post endpoints as a second Retrofit service interface, using
 * several verbs: GET and DELETE address a resource by a @Path id, PUT updates one, and POST
 * creates or filters. Form-encoded methods send flat @Field pairs, while the others send a
 * serialised @Body. Paged list calls append page and per-page query parameters. Every method takes
 * the token as an Authorization header, but only getCategories and getGroups also carry the fixed
 * Content-Type and X_APPLICATION_VERSION headers.
 */
package com.solritia.anonymnetwork.utils;

import com.solritia.anonymnetwork.model.groups.CreateGroupRequest;
import com.solritia.anonymnetwork.model.groups.CreateGroupResponse;
import com.solritia.anonymnetwork.model.groups.CreatePostResponse;
import com.solritia.anonymnetwork.model.groups.Post;
import com.solritia.anonymnetwork.model.groups.Response;
import com.solritia.anonymnetwork.model.groups.ResponseCategory;
import com.solritia.anonymnetwork.model.groups.ResponseEdit;
import com.solritia.anonymnetwork.model.groups.ResponseGroups;
import com.solritia.anonymnetwork.model.groups.ResponseOneGroup;
import com.solritia.anonymnetwork.model.groups.ResponseUsersList;
import com.solritia.anonymnetwork.model.users.Request;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Query is imported as Retrofit's annotation and Response as the groups model. Methods returning
 * the model package's Query or Response therefore spell out com.solritia.anonymnetwork.model in
 * full.
 */
public interface ApiGroup {

    @POST("/groups")
    Call<CreateGroupResponse> create(
            @Header("Authorization") String auth,
            @Body CreateGroupRequest request
    );

    /**
     * Page values become URL query parameters while the Request goes in the body; for example,
     * page 2 and pers 20 produce /groups/filter?page=2&per-page=20.
     */
    @POST("/groups/filter")
    Call<ResponseGroups> getGroupsFilter(
            @Header("Authorization") String auth,
            @Body Request request,
            @Query("page") int page,
            @Query("per-page") int pers

    );



    @FormUrlEncoded
    @POST("/post/remove-comment")
    Call<ResponseEdit> removeComment(
            @Header("Authorization") String auth,
            @Field("comment_id") int commentId
    );

    /**
     * The requestId string is substituted into the path and percent-encoded by Retrofit by
     * default. The new status travels as a form field.
     */
    @FormUrlEncoded
    @PUT("/group-request/{requestId}")
    Call<ResponseEdit> changeRequestsUser(
            @Header("Authorization") String auth,
            @Path("requestId") String requestId,
            @Field("status") int status
    );



    /**
     * The map is serialised as a JSON object whose keys are chosen by the caller.
     */
    @POST("/groups/invite")
    Call<ResponseEdit> inviteUserForGroup(
            @Header("Authorization") String auth,
            @Body Map<String, Integer> body
    );



    /**
     * Sends group, status and user ids as three form fields in one request.
     */
    @FormUrlEncoded
    @POST("/admin/status")
    Call<ResponseEdit> banUser(
            @Header("Authorization") String auth,
            @Field("group_id") int groupId,
            @Field("status") int status,
            @Field("user_id") int userId
    );





    @DELETE("/post/{post_id}")
    Call<ResponseEdit> deletePost(
            @Header("Authorization") String auth,
            @Path("post_id") int postId
    );



    @GET("/groups/categories")
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    Call<ResponseCategory> getCategories(
            @Header("Authorization") String auth
    );









    /**
     * Posts to a root-level route rather than one under /groups, identifying the target by the
     * group_id and user_id form fields; changeStatus below uses the same field pair.
     */
    @FormUrlEncoded
    @POST("/removeUser")
    Call<ResponseEdit> removeUser(
            @Header("Authorization") String auth,
            @Field("group_id") int groupId,
            @Field("user_id") int userId
    );



    @GET("/groups/{group_id}")
    Call<ResponseOneGroup> getById(
            @Header("Authorization") String auth,
            @Path("group_id") int groupId
    );

    /**
     * Uses DELETE on the group-request prefix with a group id, while changeRequestsUser sends PUT
     * to the same prefix with a request id.
     */
    @DELETE("/group-request/{group_id}")
    Call<ResponseEdit> leaveGroup(
            @Header("Authorization") String auth,
            @Path("group_id") int groupId
    );


    /**
     * Reuses the CreateGroupRequest and CreateGroupResponse types from create, differing by using
     * PUT and placing the id in the path.
     */
    @PUT("/groups/{group_id}")
    Call<CreateGroupResponse> update(
            @Header("Authorization") String auth,
            @Path("group_id") int groupId,
            @Body CreateGroupRequest request
    );

    @FormUrlEncoded
    @POST("/group-request")
    Call<com.solritia.anonymnetwork.model.Response> join(
            @Header("Authorization") String auth,
            @Field("group_id") int groupId
    );




    @FormUrlEncoded
    @POST("/addAdmin")
    Call<ResponseEdit> changeStatus(
            @Header("Authorization") String auth,
            @Field("group_id") int groupId,
            @Field("user_id") int userId
    );

    @PUT("/post-request/{post_id}")
    Call<ResponseEdit> changeStatusPost(
            @Header("Authorization") String auth,
            @Path("post_id") int postId,
            @Body Map<String, Integer> params
    );


    /**
     * Targets the same route as getGroupsFilter but takes a free-form Map body, serialised as a
     * JSON object.
     */
    @POST("/groups/filter")
    Call<ResponseGroups> getSearchGroup(
            @Header("Authorization") String auth,
            @Body Map<String, Object> params,
            @Query("page") int page,
            @Query("per-page") int perPage
    );

    /**
     * Has the same signature as requestPost; only the route differs.
     */
    @POST("/post")
    Call<CreatePostResponse> createPost(
            @Header("Authorization") String auth,
            @Header("lang") String lang,
            @Header("country") int country,
            @Body Post post
    );

    @PUT("/post/{post_id}")
    Call<CreatePostResponse> updatePost(
            @Header("Authorization") String auth,
            @Path("post_id") int postId,
            @Body Post post
    );


    @POST("/post-request")
    Call<CreatePostResponse> requestPost(
            @Header("Authorization") String auth,
            @Header("lang") String lang,
            @Header("country") int country,
            @Body Post post
    );

    @GET("/groups")
    @Headers({"Content-Type: application/json;charset=UTF-8", "X_APPLICATION_VERSION:2"})
    Call<Response> getGroups(
            @Header("Authorization") String auth
    );


    /**
     * groupId is a String here, while getById takes an int; both are written into the path as
     * text.
     */
    @GET("/groups/{groupId}/posts")
    Call<com.solritia.anonymnetwork.model.Query> getPosts(
            @Header("Authorization") String auth,
            @Path("groupId") String groupId,
            @Query("page") int page,
            @Query("per-page") int pers
    );

    @GET("/groups/{groupId}/users")
    Call<ResponseUsersList> getUsers(@Header("Authorization") String auth,
                                     @Path("groupId") String groupId,
                                     @Query("page") int page,
                                     @Query("per-page") int pers
    );


    @GET("/group-request/{groupId}")
    Call<ResponseUsersList> getRequestUsers(@Header("Authorization") String auth,
                                            @Path("groupId") String groupId,
                                            @Query("page") int page,
                                            @Query("per-page") int pers
    );



    @GET("/post-request/{groupId}")
    Call<com.solritia.anonymnetwork.model.Query> getPostsUsers(@Header("Authorization") String auth,
                              @Path("groupId") String groupId,
                              @Query("page") int page,
                              @Query("per-page") int pers
    );
}
