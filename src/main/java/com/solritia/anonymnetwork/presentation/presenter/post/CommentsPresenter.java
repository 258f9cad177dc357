/*
 * Presents a paged list of comments for one post and keeps them in an in-memory LinkedList that
 * mirrors what the view shows. Loading starts when the first view attaches: each load fetches
 * count comments from offset, appends them and sends the whole list to the view. getNextPage
 * advances offset, and getCommentReload clears the list and starts again. Adding, editing,
 * removing, liking, disliking and banning each send an asynchronous Retrofit call; on success,
 * every one except banning patches the list at a position and asks the view to redraw. Likes and
 * dislikes are toggled locally before the request and overwritten with the server count
 * afterwards, while the edit field decides whether addComments edits or adds.
 */
package com.solritia.anonymnetwork.presentation.presenter.post;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Comment;
import com.solritia.anonymnetwork.model.Comments;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.model.groups.ResponseEdit;
import com.solritia.anonymnetwork.presentation.view.post.CommentsView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.Date;
import java.util.LinkedList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class CommentsPresenter extends MvpPresenter<CommentsView> {
    /**
     * The post whose comments are loaded and to which new comments are attached; only the
     * constructors set it.
     */
    private int post_id;
    // position of the comment being edited, -1 when adding a new one
    private int edit = -1;
    /**
     * Page size sent with every load, and the step getNextPage adds to offset; both constructors
     * overwrite the default of 20.
     */
    private int count = 20;
    /**
     * Index of the first comment to request. It grows by count per page (count 20 gives 0, 20, 40)
     * and returns to 0 only in getCommentReload.
     */
    private int offset = 0;
    /**
     * Methods that take a position index straight into this list, and the view is redrawn by the
     * same positions, so the list must stay in step with what is displayed.
     */
    private LinkedList<Comment> comments = new LinkedList<>();
    /**
     * Null when the two-argument constructor is used, in which case banUser does nothing.
     */
    private Group group;

    public CommentsPresenter(int post_id, int count) {
        this.post_id = post_id;
        this.count = count;
    }

    public CommentsPresenter(int post_id, int count, Group group) {
        this.post_id = post_id;
        this.count = count;
        this.group = group;
    }

    /**
     * Runs when the first view attaches, so the spinner and the first page start without the view
     * asking for them.
     */
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().startProgressComment();
        getComments();
    }

    /**
     * Offset is reset here, so after paging a reload asks for the first page again.
     */
    public void getCommentReload(){
        comments.clear();
        offset = 0;
        getComments();
    }

    /**
     * Requests one page described by post_id, count and offset. On success the page is appended to
     * comments and the whole accumulated list goes to showComments, so earlier pages stay visible.
     * The spinner is ended on every response or failure, before any other check.
     */
    public void getComments() {
        AddResponse event = new AddResponse();
        event.setPost_id(post_id);
        event.setCount(count);
        event.setOffset(offset);
        App.getApi().getComments(App.getInstance().getToken(),App.getInstance().getLocale(), event).enqueue(new Callback<Comments>() {
            @Override
            public void onResponse(Call<Comments> call, Response<Comments> response) {
                getViewState().endProgressComment();
                // A null body, as Retrofit gives for an unsuccessful HTTP code, ends here quietly
                // with no toast.
                if (response.body()==null){
                    return;
                }
                // Only 200 and 201 count as success; any other code that has a body shows the
                // server's message.
                if (response.code() != 201 && response.code() != 200) {
                    getViewState().getToast(response.body().getMessage());
                }else {
                    if (response.body()!=null) {
                        comments.addAll(response.body().getData());
                        getViewState().showComments(comments);
                    }
                }
            }

            @Override
            public void onFailure(Call<Comments> call, Throwable t) {
                getViewState().endProgressComment();
            }
        });
    }

    /**
     * Deletes the comment at a list position using the author's token. The comment id is read from
     * the list before the request, so position must be a valid index at call time. The entry is
     * removed only after a 200 or 201 reply, and then the whole view is redrawn.
     */
    public void removeComment(int position) {
        // Without a token no request is sent, and the user is asked to log in instead.
        if (App.getInstance().getToken() == null){
            getViewState().getToast(R.string.please_auth);
            return;
        }
        AddResponse event = new AddResponse();
        event.setComment_id(comments.get(position).getId());
        App.getApi().removeComment(App.getInstance().getToken(),event).enqueue(new Callback<com.solritia.anonymnetwork.model.Response>() {
            @Override
            public void onResponse(Call<com.solritia.anonymnetwork.model.Response> call, Response<com.solritia.anonymnetwork.model.Response> result) {
                if (result.body()==null){
                    getViewState().getToast(R.string.comments_error_change_comment);
                    return;
                }
                if (result.code() != 201 && result.code() != 200) {
                    getViewState().getToast(result.body().getMessage());
                }else {
                    if (result.body()!=null) {
                        comments.remove(position);
                        getViewState().reloadComments();
                    }else {
                        getViewState().getToast(R.string.comments_error_change_comment);
                    }
                }
            }

            @Override
            public void onFailure(Call<com.solritia.anonymnetwork.model.Response> call, Throwable t) {
                getViewState().getToast(R.string.error_load_data);
            }
        });
    }

    /**
     * Deletes a comment through the group API using the comment's own id, with no token check. The
     * list changes only when the reply is successful and its code is exactly 200; any other reply
     * is ignored with no toast.
     */
    public void removeCommentAdmin(Comment comment, int position){
        App.getmApiGroup().removeComment(App.getInstance().getToken(),comment.getId()).enqueue(new Callback<ResponseEdit>() {
            @Override
            public void onResponse(Call<ResponseEdit> call, Response<ResponseEdit> response) {
                if (response.isSuccessful() && response.code()==200){
                    comments.remove(position);
                    getViewState().reloadComments();
                }
            }

            @Override
            public void onFailure(Call<ResponseEdit> call, Throwable t) {
                getViewState().getToast("Ошибка удаления комментария");
            }
        });
    }

    /**
     * Bans the comment's author from the current group. With no group it returns without any
     * feedback. The constant 2 is passed to the API as is, and only a 200 reply shows a toast.
     */
    public void banUser(Comment comment, int position){
        if (group == null){
            return;
        }
        App.getmApiGroup().banUser(App.getInstance().getToken(), group.getId(),2,comment.getUser().getUserId()).enqueue(new Callback<ResponseEdit>() {
            @Override
            public void onResponse(Call<ResponseEdit> call, Response<ResponseEdit> response) {
                if (response.isSuccessful() && response.code()==200){
                    getViewState().getToast("Пользователь заблокирован");
                }
            }

            @Override
            public void onFailure(Call<ResponseEdit> call, Throwable t) {
                getViewState().getToast("Ошибка блокировки пользователя");
            }
        });
    }


    /**
     * Edits or adds depending on edit. When edit is 0 or more, the text replaces the comment at
     * that position; otherwise a new comment is posted to post_id, with comment_id passed along
     * and anonim set to 0.
     */
    public void addComments(String comment, int comment_id) {
        if (App.getInstance().getToken() == null) {
            getViewState().getToast(R.string.please_auth);
            return;
        }
        if (edit>=0){
            AddResponse event = new AddResponse();
            // If edit points past the end of the list, no comment id is set and the request is
            // sent without one.
            if (comments.size()>edit){
                event.setComment_id(comments.get(edit).getId());
            }
            event.setText(comment);
            App.getApi().editComment(App.getInstance().getToken(), event).enqueue(new Callback<com.solritia.anonymnetwork.model.Response>() {
                @Override
                public void onResponse(Call<com.solritia.anonymnetwork.model.Response> call, Response<com.solritia.anonymnetwork.model.Response> result) {
                    if (result.body()==null){
                        getViewState().getToast(R.string.comments_error_change_comment);
                        return;
                    }
                    if (result.code() != 201 && result.code() != 200){
                        getViewState().getToast(result.body().getMessage());
                    }else{
                        // The entry is looked up again with the current value of edit. Edit is
                        // reset to -1 only after success, so a failed edit leaves the presenter in
                        // edit mode.
                        Comment commentCurrent = comments.get(edit);
                        commentCurrent.setText(comment);
                        comments.set(edit, commentCurrent);
                        getViewState().reloadComments();
                        edit = -1;
                    }
                }

                @Override
                public void onFailure(Call<com.solritia.anonymnetwork.model.Response> call, Throwable t) {
                    getViewState().getToast(R.string.error_load_data);
                }
            });
        }else{
            AddResponse event = new AddResponse();
            event.setComment_id(comment_id);
            event.setText(comment);
            event.setPost_id(post_id);
            event.setAnonim(0);
            App.getApi().addComment(App.getInstance().getToken(),App.getInstance().getCountry(), event).enqueue(new Callback<com.solritia.anonymnetwork.model.Response>() {
                @Override
                public void onResponse(Call<com.solritia.anonymnetwork.model.Response> call, Response<com.solritia.anonymnetwork.model.Response> result) {
                    if (result.body()==null){
                        getViewState().getToast(R.string.comments_error_add_comment);
                        return;
                    }
                    if (result.code() != 201 && result.code() != 200){
                        getViewState().getToast(result.body().getMessage());
                    }else{
                       // The new comment is built locally from the text that was sent and the id
                       // the server returned, so no page reload is needed.
                       commentAddToList(comment, comment_id, result.body().getData().getId());
                    }
                }

                @Override
                public void onFailure(Call<com.solritia.anonymnetwork.model.Response> call, Throwable t) {
                    getViewState().getToast(R.string.error_load_data);
                }
            });
        }

    }

    /**
     * Toggles the like at once through likeComment, so the view changes before the server answers.
     * It then sends add-like when myLike is 0 and remove-like otherwise, so myLike must be the
     * state before the toggle. On success, changeLike replaces the local count with the server's.
     */
    public void newLikeComment(int position, int myLike){
        if (App.getInstance().getToken()==null){
            getViewState().getToast(R.string.please_auth);
            return;
        }
        likeComment(comments.get(position),position);
        if (myLike==0) {
            AddResponse event = new AddResponse();
            event.setComment_id(comments.get(position).getId());
            App.getApi().newLikeComment(App.getInstance().getToken(), event).enqueue(new Callback<com.solritia.anonymnetwork.model.Response>() {
                @Override
                public void onResponse(Call<com.solritia.anonymnetwork.model.Response> call, Response<com.solritia.anonymnetwork.model.Response> result) {
                    if (result.body() == null) {
                        getViewState().getToast(R.string.like_error_add);
                        return;
                    }
                    // Unlike getComments, only code 200 counts as success here; a 201 shows the
                    // body's message.
                    if (result.code() != 200) {
                        getViewState().getToast(result.body().getMessage());
                    } else {
                        changeLike(result.body(),1, position);
                    }
                }

                @Override
                public void onFailure(Call<com.solritia.anonymnetwork.model.Response> call, Throwable t) {
                    getViewState().getToast(R.string.error_load_data);
                }
            });
        }else{
            AddResponse event = new AddResponse();
            event.setComment_id(comments.get(position).getId());
            App.getApi().deleteLikeComment(App.getInstance().getToken(), event).enqueue(new Callback<com.solritia.anonymnetwork.model.Response>() {
                @Override
                public void onResponse(Call<com.solritia.anonymnetwork.model.Response> call, Response<com.solritia.anonymnetwork.model.Response> result) {
                    if (result.body() == null) {
                        getViewState().getToast(R.string.like_error_delete);
                        return;
                    }
                    if (result.code() != 200) {
                        getViewState().getToast(result.body().getMessage());
                    } else {
                        changeLike(result.body(),0, position);
                    }
                }

                @Override
                public void onFailure(Call<com.solritia.anonymnetwork.model.Response> call, Throwable t) {
                    getViewState().getToast(R.string.error_load_data);
                }
            });
        }
    }

    /**
     * Follows the same pattern as newLikeComment, but for dislikes: the local toggle comes first,
     * then an add or remove request chosen by the state before the toggle.
     */
    public void newDislikeComment(int position, int myDislike){
        if (App.getInstance().getToken()==null){
            getViewState().getToast(R.string.please_auth);
            return;
        }
        dislikeComment(comments.get(position),position);
        if (myDislike==0) {
            AddResponse event = new AddResponse();
            event.setComment_id(comments.get(position).getId());
            App.getApi().newDislikeComment(App.getInstance().getToken(), event).enqueue(new Callback<com.solritia.anonymnetwork.model.Response>() {
                @Override
                public void onResponse(Call<com.solritia.anonymnetwork.model.Response> call, Response<com.solritia.anonymnetwork.model.Response> result) {
                    // A 403 is checked before the body, so it always shows the blocked-login
                    // message. Other codes are not checked, and any body goes to changeDislike,
                    // which relies on its error flag.
                    if (result.code()==403){
                        getViewState().getToast(R.string.error_login_blocked);
                        return;
                    }
                    if (result.body() == null) {
                        getViewState().getToast(R.string.dislike_error_add);
                        return;
                    }
                    changeDislike(result.body(),1, position);
                }

                @Override
                public void onFailure(Call<com.solritia.anonymnetwork.model.Response> call, Throwable t) {
                    getViewState().getToast(R.string.error_load_data);
                }
            });
        }else{
            AddResponse event = new AddResponse();
            event.setComment_id(comments.get(position).getId());
            // Unlike the other like and dislike callbacks, the remove-dislike branch has no 403 or
            // status check; any non-null body is passed on.
            App.getApi().deleteDislikeComment(App.getInstance().getToken(), event).enqueue(new Callback<com.solritia.anonymnetwork.model.Response>() {
                @Override
                public void onResponse(Call<com.solritia.anonymnetwork.model.Response> call, Response<com.solritia.anonymnetwork.model.Response> result) {
                    if (result.body() == null) {
                        getViewState().getToast(R.string.dislike_error_delete);
                        return;
                    }
                    changeDislike(result.body(),0, position);
                }

                @Override
                public void onFailure(Call<com.solritia.anonymnetwork.model.Response> call, Throwable t) {
                    getViewState().getToast(R.string.error_load_data);
                }
            });
        }
    }

    /**
     * Flips the local like state. From liked, the count drops by one but never below 0; from not
     * liked, it rises by one. For example, 5 likes with myLike 1 gives 4 with myLike 0. Only the
     * row at position is redrawn.
     */
    public void likeComment(Comment comment, int position){
        if (comment.getMyLike()==1){
            if (comment.getCountLikes()>0) {
                comment.setCountLikes(comment.getCountLikes() - 1);
            }
            comment.setMyLike(0);
        }else{
            comment.setCountLikes(comment.getCountLikes() + 1);
            comment.setMyLike(1);
        }
        comments.set(position, comment);
        getViewState().reloadComment(position);
    }

    /**
     * Works like likeComment but uses getDislikes and setCountDislikes; removing from a count of 0
     * leaves it at 0.
     */
    public void dislikeComment(Comment comment, int position){
        if (comment.getMyDislike()==1){
            if (comment.getDislikes()>0){
                comment.setCountDislikes(comment.getDislikes()-1);
            }
            comment.setMyDislike(0);
        }else{
            comment.setCountDislikes(comment.getDislikes()+1);
            comment.setMyDislike(1);
        }
        comments.set(position, comment);
        getViewState().reloadComment(position);
    }

    /**
     * Applies the server's result for a like. If the error flag is set, only a toast is shown,
     * chosen by myLike (1 means adding was tried), and the local toggle from likeComment stays.
     * Otherwise myLike and the count from the response data replace the local values, and the
     * whole list is redrawn.
     */
    public void changeLike(com.solritia.anonymnetwork.model.Response response, int myLike, int position){
        if (response.getError()){
            if (myLike==1) {
                getViewState().getToast(R.string.like_error_add);
            }else{
                getViewState().getToast(R.string.like_error_delete);
            }
            return;
        }
        Comment comment = comments.get(position);
        comment.setMyLike(myLike);
        comment.setCountLikes(response.getData().getCount());
        comments.set(position, comment);
        getViewState().reloadComments();
    }

    /**
     * Does the same for dislikes: on the error flag it only shows a toast and keeps the local
     * toggle; on success it stores myDislike and the server count.
     */
    public void changeDislike(com.solritia.anonymnetwork.model.Response response, int myDislike, int position){
        if (response.getError()){
            if (myDislike==1) {
                getViewState().getToast(R.string.dislike_error_add);
            }else{
                getViewState().getToast(R.string.dislike_error_delete);
            }
            return;
        }
        Comment comment = comments.get(position);
        comment.setMyDislike(myDislike);
        comment.setCountDislikes(response.getData().getCount());
        comments.set(position, comment);
        getViewState().reloadComments();
    }

    public void editComment(int position, String comment){

    }

    /**
     * Puts a new comment first in the list, with the current user as author and the current time
     * in seconds (milliseconds divided by 1000). It then sends the whole list to the view, so the
     * newest comment appears on top.
     */
    public void commentAddToList(String comment, int comment_id, int id){
        Comment commentN = new Comment();
        commentN.setText(comment);
        commentN.setUser(App.getInstance().getMy());
        commentN.setDate(new Date().getTime()/1000);
        commentN.setId(id);
        comments.addFirst(commentN);
        getViewState().showComments(comments);
    }

    /**
     * Asks the view to open a reply for every position whose id matches; if no comment has the id,
     * nothing happens.
     */
    public void answerComment(int id){
        for (int i =0; i<comments.size(); i++){
            if (comments.get(i).getId() == id){
                getViewState().answerComment(i);
            }
        }
    }

    /**
     * Returns the first position that has the id, or 0 when none matches, which is the same value
     * a match at the first position gives.
     */
    public int getPosition(int id){
        for (int i =0; i<comments.size(); i++){
            if (comments.get(i).getId() == id){
                return i;
            }
        }
        return 0;
    }

    public int getEdit() {
        return edit;
    }

    /**
     * Returns 0 for positions past the end; a negative i reaches LinkedList.get, which throws.
     */
    public int getCommentId(int i){
        if (comments.size()>i){
            return comments.get(i).getId();
        }
        return 0;
    }

    /**
     * Returns null for positions at or past the end of the list.
     */
    public Comment getComment(int i){
        if (comments.size()>i){
            return comments.get(i);
        }
        return null;
    }

    /**
     * Sets which position the next addComments call edits; pass -1 to add a new comment instead.
     */
    public void setEdit(int edit) {
        this.edit = edit;
    }

    /**
     * Advances offset by one page and loads it. The result is appended, so getCommentReload is the
     * way to go back to the first page.
     */
    public void getNextPage(){
        offset+=count;
        getComments();
    }

    public Group getGroup() {
        return group;
    }
}
