/*
 * Collects the settings of a group form and submits them either as a new group or as an edit. The
 * setters store category, privacy, member visibility, banner and avatar, and most also push the
 * choice to the view. createGroup builds a CreateGroupRequest from that state plus the passed
 * title, description and tags. A null group means create; a group given through setGroup means
 * update by its id. A successful call toasts and hands the returned data to endActivity. A failed
 * call toasts an error and logs it.
 */
package com.solritia.anonymnetwork.presentation.presenter.groups;

import android.util.Log;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.model.groups.CategoryGroup;
import com.solritia.anonymnetwork.model.groups.CreateGroupRequest;
import com.solritia.anonymnetwork.model.groups.CreateGroupResponse;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.presentation.view.groups.CreateGroupView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class CreateGroupPresenter extends MvpPresenter<CreateGroupView> {

    /**
     * Both default to 0 and are sent as-is if never set.
     */
    private int private_type, show_users;
    /**
     * Strings from the setters; null until set, and sent as null.
     */
    private String banner, photo;
    private CategoryGroup category;
    /**
     * A non-null value switches createGroup to updating this group instead of creating one.
     */
    private Group group;

    public void createGroup(String title, String description, ArrayList<String> list) {
        // Without a category nothing is sent, and the view is not notified.
        if (category == null) {
            return;
        }
        // Checked after category, so edits also need a category before anything is sent.
        if (group != null) {
            changeGroup(title, description, list);
            return;
        }
        CreateGroupRequest request = new CreateGroupRequest();
        request.setTitle(title);
        request.setDescription(description);
        request.setCategory(category.getId());
        request.setBanner(banner);
        request.setPhoto(photo);
        request.setPrivate_group(private_type);
        request.setShow_users(show_users);
        request.setTags(list);
        // The request carries the app token, and the reply arrives later through the callback
        // below.
        App.getmApiGroup().create(App.getInstance().getToken(), request).enqueue(new Callback<CreateGroupResponse>() {
            @Override
            public void onResponse(Call<CreateGroupResponse> call, Response<CreateGroupResponse> response) {
                // Success needs both a body and its data, because Retrofit gives a null body for
                // non-2xx replies.
                if(response.body() != null && response.body().getData() != null) {
                    getViewState().getToast("Группа успешно создана!");
                    getViewState().endActivity(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<CreateGroupResponse> call, Throwable t) {
                getViewState().getToast("Ошибка создания");
                if (t != null)
                    Log.d("trekdeks", String.valueOf(t.getMessage()));
            }
        });
    }

    private void changeGroup(String title, String description, ArrayList<String> tags) {
        // category is not rechecked here because createGroup already returned when it was null.
        if (group == null) {
            return;
        }
        CreateGroupRequest request = new CreateGroupRequest();
        request.setTitle(title);
        request.setDescription(description);
        request.setCategory(category.getId());
        request.setBanner(banner);
        request.setPhoto(photo);
        request.setPrivate_group(private_type);
        request.setShow_users(show_users);
        request.setTags(tags);
        // Uses the same request shape as creation, sent against the stored group's id.
        App.getmApiGroup().update(App.getInstance().getToken(), group.getId(), request).enqueue(new Callback<CreateGroupResponse>() {
            @Override
            public void onResponse(Call<CreateGroupResponse> call, Response<CreateGroupResponse> response) {
                if(response.body() != null) {
                    getViewState().getToast("Группа изменена");
                    getViewState().endActivity(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<CreateGroupResponse> call, Throwable t) {
                getViewState().getToast("Ошибка создания");
                if (t != null)
                    Log.d("trekdeks", String.valueOf(t.getMessage()));
            }
        });
    }

    public void setCategory(CategoryGroup category) {
        this.category = category;
        getViewState().selectCategory(category);
    }

    /**
     * Only stored; unlike the category, banner and photo setters, this one does not notify the
     * view.
     */
    public void setPrivate(int private_group) {
        private_type = private_group;
    }

    public void setBanner(String banner) {
        this.banner = banner;
        getViewState().selectBanner(this.banner);
    }

    /**
     * Ignores null; otherwise stores photo.getStartMediumPhoto() as the banner and shows it.
     */
    public void setBanner(Photo photo) {
        if (photo == null) {
            return;
        }
        banner = photo.getStartMediumPhoto();
        getViewState().selectBanner(banner);
    }

    public void setPhoto(String photo) {
        this.photo = photo;
        getViewState().selectAvatar(this.photo);
    }

    /**
     * Same as the Photo banner setter but for the avatar: null is ignored.
     */
    public void setPhoto(Photo photo) {
        if (photo == null) {
            return;
        }
        this.photo = photo.getStartMediumPhoto();
        getViewState().selectAvatar(this.photo);
    }


    /**
     * Before setCategory is called this returns 0; after it is called, it returns that category's
     * id.
     */
    public int getCategory() {
        if (category == null) {
            return 0;
        }
        return category.getId();
    }

    public int getShow_users() {
        return show_users;
    }

    public void setShow_users(int show_users) {
        this.show_users = show_users;
    }

    public String getBanner() {
        return banner;
    }

    public String getPhoto() {
        return photo;
    }

    public Group getGroup() {
        return group;
    }

    /**
     * Call before createGroup to edit instead of create; passing null restores create mode.
     */
    public void setGroup(Group group) {
        this.group = group;
    }
}
