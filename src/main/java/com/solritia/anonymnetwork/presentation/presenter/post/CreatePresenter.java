/*
 * Drives a multi-step post creation screen: the view moves between steps through nextPage and
 * backPage, while setters collect text, category, tags, filter and an uploaded photo into one
 * shared Post and Attachment. On first attach the presenter seeds placeholder filter and photo
 * entries and requests the photo library, whose items are appended after the photo placeholder.
 * Submitting goes through createHistory, which either posts directly or, once a Group is set,
 * creates, requests or updates a group post built from a copy of the Post. Every network reply
 * arrives in a Retrofit callback that reports to the view through toasts, progress changes or
 * endCreate, and several failure paths call backPage to step back once.
 */
package com.solritia.anonymnetwork.presentation.presenter.post;

import android.util.Log;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.Attachment;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.model.groups.CreatePostResponse;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.presentation.view.post.CreateView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class CreatePresenter extends MvpPresenter<CreateView> {

    /**
     * Library photos passed to the view by showPhoto; onFirstViewAttach seeds one placeholder
     * Photo, and loadLibrary later appends the server list.
     */
    LinkedList<Photo> photos = new LinkedList<>();
    /**
     * Holds the four placeholder entries added on first attach; a position in this list becomes a
     * filter number through setFilter.
     */
    LinkedList<Photo> filters = new LinkedList<>();
    Photo photo = new Photo();
    /**
     * The single attachment sent with every submission; it becomes a photo attachment only after
     * setPhoto receives a non-null Photo.
     */
    Attachment attachment = new Attachment();
    Post post = new Post();
    /**
     * Current step; backPage has no lower bound, so this can go negative, which getStep reports as
     * 0.
     */
    int step = 0;
    /**
     * Post type chosen by the view; 0 blocks step navigation, and 1 forces filter to 0 on
     * submission.
     */
    int type = 0;
    /**
     * Filter number sent with the post, one above the selected index; the starting value 1 matches
     * index 0.
     */
    int filter = 1;
    /**
     * When set, createHistory() hands the whole submission to the group endpoints instead of the
     * general post API.
     */
    Group group;

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Seeds four filter entries and one photo entry before the library request, whose reply
        // appends to photos later and asynchronously.
        filters.add(new Photo());
        filters.add(new Photo());
        filters.add(new Photo());
        filters.add(new Photo());
        photos.add(new Photo());
        loadLibrary();
    }

    public void nextPage()
    {
        // Step changes are ignored until setType gives a non-zero type; each accepted change is
        // pushed to the view.
        if (type == 0) return;
        step++;
        getViewState().step(step);
    }

    public void backPage()
    {
        if (type == 0) return;
        step--;
        getViewState().step(step);
    }

    public int getStep() {
        // Negative steps, reachable through repeated backPage calls, are reported as 0; for
        // example step -2 returns 0.
        return (step < 0) ? 0 : step;
    }

    public void setText(String text)
    {
        // Null or empty text is rejected with an error toast and a step back, leaving the Post's
        // previous text unchanged.
        if (text != null && ! text.isEmpty())
        {
            post.setText(text);
        } else {
            getViewState().getToast(R.string.error_no_text);
            backPage();
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPhoto(Photo photo) {
        // A null photo is ignored, so an earlier photo and attachment stay as they were; otherwise
        // the photo is also stored on the attachment with type photo.
        if (photo != null)
        {
            this.photo = photo;
            attachment.setType("photo");
            attachment.setPhoto(photo);
        }
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setCategory(int category) {
        post.setCategory(category);
    }

    public void showPhoto()
    {
        // With an empty list the toast is shown, and the empty list is still passed on to the
        // view.
        if (photos.size() == 0) getViewState().getToast(R.string.library_error_nophoto);
        getViewState().showPhoto(photos);
    }

    public void showFilter()
    {
        getViewState().showFilter(filters);
    }

    public void setFilter(int filter_number) {
        // Converts the zero-based choice to the stored number: selecting index 2 stores filter 3,
        // both here and on the Post.
        this.filter = filter_number + 1;
        post.setFilter(this.filter);
    }

    public void loadPhoto(MultipartBody.Part body) {
        // Uploads the image with the history argument; progress ends on every outcome, and a
        // returned Photo becomes the attachment through setPhoto.
        Call<Photo> call = App.getPhotoApi().uploadFile(body, "history");
        call.enqueue(new Callback<Photo>() {
            @Override
            public void onResponse(Call<Photo> call, Response<Photo> response) {
                getViewState().endPhotoProgress();
                if (response.body() == null)
                    getViewState().getToast(R.string.library_error_load_photo);
                else
                    setPhoto(response.body());
            }

            @Override
            public void onFailure(Call<Photo> call, Throwable t) {
                Log.d("tracelog", String.valueOf(t));
                getViewState().endPhotoProgress();
                getViewState().getToast(R.string.error_load_data);
            }
        });


    }

    public void loadLibrary() {
        // Requests the library with both arguments 0, appends the list under the data key after
        // the placeholder, and then shows the combined list.
        Call<Map<String, LinkedList<Photo>>> call = App.getLibraryApi().getLibrary(0,0);
        call.enqueue(new Callback<Map<String, LinkedList<Photo>>>() {
            @Override
            public void onResponse(Call<Map<String, LinkedList<Photo>>> call, Response<Map<String, LinkedList<Photo>>> response) {
                if (response.body() != null)
                {
                    photos.addAll(response.body().get("data"));
                    getViewState().showPhoto(photos);
                } else {
                    getViewState().getToast(R.string.library_error_load_photo);
                }
            }

            @Override
            public void onFailure(Call<Map<String, LinkedList<Photo>>> call, Throwable t) {
                getViewState().getToast(R.string.error_load_data);
            }
        });
    }

    public void setStepPage(int number)
    {

        // Numbers above 4 are clamped to 4, and only 4 reaches the view; for example 7 becomes 4
        // and shows the fourth step, while 2 does nothing.
        if (number > 4) number = 4;
        switch (number) {
            case 4:
                getViewState().fourthStep();
        }

    }

    public void setOptions(int open_comments, int adult, int author_watch)
    {
        post.setAuthor_watch(open_comments);
        post.setOpen_comments(adult);
        post.setAdult(author_watch);
    }

    public void setTags(String text)
    {
        ArrayList<String> tags = new ArrayList<>();
        // Latin and Cyrillic letters and digits form a tag
        String tag = "[A-z\u0410-\u044f0-9]+";
        Pattern pattern = Pattern.compile(tag);
        Matcher matcher = pattern.matcher(text);
        // Each maximal run of matching characters becomes one tag, in order, so the text cat, dog
        // 42 yields cat, dog and 42; the list replaces the Post's tags, and text without a match
        // gives an empty list.
        while(matcher.find())
        {
            String t = matcher.group();
            String result = text.substring(matcher.start(), matcher.end());
            tags.add(result);
        }
        post.setTags(tags);
    }

    public void createHistory()
    {
        // A set group takes over the whole submission, including the type and filter handling
        // further down.
        if (group != null)
        {
            createHistory(group);
            return;
        }
        // Type 1 overwrites the filter field itself, so it stays 0 for later submissions until
        // setFilter runs again.
        if (type == 1) filter = 0;
        getViewState().showCreateProgress();
        // The attachment list holds exactly the one shared attachment, even when no photo was set.
        ArrayList<Attachment> attachments = new ArrayList<>();
        attachments.add(attachment);
        post.setAttachments(attachments);
        post.setType(type);
        post.setFilter(filter);
        // Sends the token, locale and country held by the App instance together with the Post.
        Call<com.solritia.anonymnetwork.model.Response> call = App.getApi().addPost(App.getInstance().getToken(), App.getInstance().getLocale(), App.getInstance().getCountry(), post);
        call.enqueue(new Callback<com.solritia.anonymnetwork.model.Response>() {
            @Override
            public void onResponse(Call<com.solritia.anonymnetwork.model.Response> call, Response<com.solritia.anonymnetwork.model.Response> response) {
                getViewState().hideCreateProgress();
                // A missing body counts as failure and steps back; a 403 with a body shows the
                // blocked-account message; any other reply is success and finishes creation.
                if (response.body() == null)
                {
                    backPage();
                    getViewState().getToast(R.string.post_error_dont_create);
                } else {
                    if (response.code() == 403){
                        getViewState().getToast(R.string.error_login_blocked);
                    } else {
                        getViewState().getToast(R.string.post_create_success);
                        getViewState().endCreate();
                    }
                }
            }
            @Override
            public void onFailure(Call<com.solritia.anonymnetwork.model.Response> call, Throwable t) {
                getViewState().hideCreateProgress();
                getViewState().getToast(R.string.post_error_dont_create);
                backPage();
            }
        });

    }

    public void createHistory(Group group)
    {
        // A post that already has an id above 0 goes to updatePost instead of being created; the
        // type 1 filter reset above applies to both paths.
        if (type == 1) filter = 0;
        if (post.getId() > 0)
        {
            updatePost(group);
            return;
        }
        getViewState().showCreateProgress();
        ArrayList<Attachment> attachments = new ArrayList<>();
        attachments.add(attachment);
        post.setAttachments(attachments);
        post.setType(type);
        post.setFilter(filter);
        post.setGroup_id(group.getId());
        // The group API receives a groups.Post built from the current Post only after its group
        // id, type, filter and attachments are set.
        com.solritia.anonymnetwork.model.groups.Post copy = new com.solritia.anonymnetwork.model.groups.Post(post);
        // Group admins create the post directly and other users submit it through requestPost;
        // both replies are handled by responseServer.
        if (group.getAdmin())
        {
            App.getmApiGroup().createPost(App.getInstance().getToken(), App.getInstance().getLocale(), App.getInstance().getCountry(), copy).enqueue(new Callback<CreatePostResponse>() {
                @Override
                public void onResponse(Call<CreatePostResponse> call, Response<CreatePostResponse> response) {
                    responseServer(response);
                }
                @Override
                public void onFailure(Call<CreatePostResponse> call, Throwable t) {
                    getViewState().hideCreateProgress();
                    getViewState().getToast(R.string.post_error_dont_create);
                    backPage();
                }
            });
        } else {
            App.getmApiGroup().requestPost(App.getInstance().getToken(), App.getInstance().getLocale(), App.getInstance().getCountry(), copy).enqueue(new Callback<CreatePostResponse>() {
                @Override
                public void onResponse(Call<CreatePostResponse> call, Response<CreatePostResponse> response) {
                    responseServer(response);
                }

                @Override
                public void onFailure(Call<CreatePostResponse> call, Throwable t) {
                    getViewState().hideCreateProgress();
                    getViewState().getToast(R.string.post_error_dont_create);
                    backPage();
                }
            });
        }
    }

    public void updatePost(Group group)
    {
        // Prepares the same payload as creation, but the call carries only the token, the post id
        // and the copy, without locale or country.
        getViewState().showCreateProgress();
        ArrayList<Attachment> attachments = new ArrayList<>();
        attachments.add(attachment);
        post.setAttachments(attachments);
        post.setType(type);
        post.setFilter(filter);
        post.setGroup_id(group.getId());
        com.solritia.anonymnetwork.model.groups.Post copy = new com.solritia.anonymnetwork.model.groups.Post(post);
        App.getmApiGroup().updatePost(App.getInstance().getToken(), post.getId(), copy).enqueue(new Callback<CreatePostResponse>() {
            @Override
            public void onResponse(Call<CreatePostResponse> call, Response<CreatePostResponse> response) {
                responseServer(response);
            }

            @Override
            public void onFailure(Call<CreatePostResponse> call, Throwable t) {
                getViewState().hideCreateProgress();
                // Failure here shows a literal message instead of a string resource, then steps
                // back like the create paths.
                getViewState().getToast("Не удалось изменить пост");
                backPage();
            }
        });
    }


    public void responseServer(Response<CreatePostResponse> response)
    {
        getViewState().hideCreateProgress();
        // Shared reply handling for group create, request and update: progress is hidden first, a
        // missing body steps back, 403 reports a blocked account, and otherwise the success
        // message depends on whether the Post already has an id before creation ends.
        if (response.body() == null)
        {
            backPage();
            getViewState().getToast(R.string.post_error_dont_create);
        } else {
            if (response.code() == 403){
                getViewState().getToast(R.string.error_login_blocked);
            } else {
                if (post.getId() > 0)
                {
                    getViewState().getToast("История успешно изменена!");
                } else {
                    getViewState().getToast(R.string.post_create_success);
                }
                getViewState().endCreate();
            }
        }
    }


    public Post getPost() {
        return post;
    }

    /**
     * Must be called before createHistory() for the group endpoints to be used.
     */
    public void setGroup(Group group) {
        this.group = group;
    }

    public void setPost(Post post) {
        // Loads an existing post for editing: the passed object itself becomes the working Post,
        // its first attachment's photo becomes the current photo, and nextPage then advances only
        // if the post's type is non-zero.
        this.post = post;
        if (post.getAttachments() != null && post.getAttachments().size() > 0) {
            setPhoto(post.getAttachments().get(0).getPhoto());
        }
        setType(post.getType());
        nextPage();
        getViewState().showPost(post);
    }
}
