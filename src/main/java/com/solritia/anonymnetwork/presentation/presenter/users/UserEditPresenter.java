/*
 * Holds the signed-in user while it is being edited. On first attach it takes the user from the
 * App instance and shows it. After that, setters for photo, banner and sex change the held state.
 * The photo and banner setters also write the photo's small image into my and redraw the view.
 * editUser sends my to the server and saves it locally when the server reports the profile as
 * updated, while save only hands my back to the view.
 */
package com.solritia.anonymnetwork.presentation.presenter.users;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.model.responses.ResponseEditProfile;
import com.solritia.anonymnetwork.presentation.view.users.UserEditView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class UserEditPresenter extends MvpPresenter<UserEditView> {
    /**
     * The last chosen photo and banner. They are kept even while my is null.
     */
    public Photo photo, banner;
    public User my;
    /**
     * The selected sex value, 0 until setSex is called. It is only stored and read back here and
     * is never copied into my.
     */
    public int sex = 0;


    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // my comes from the App instance rather than the server, so the view shows the locally
        // held user.
        my =App.getInstance().getMy();
        getViewState().showUser(my);
    }

   /**
    * Passes my to the view's saveUser. Nothing is sent to the server.
    */
   public void save(){
        getViewState().saveUser(my);
    }


    public void editUser() {
        getViewState().startProgressEdit();
        App.getApi().getEditUser(App.getInstance().getToken(), my).enqueue(new Callback<ResponseEditProfile>() {
            @Override
            public void onResponse(Call<ResponseEditProfile> call, Response<ResponseEditProfile> response) {
                getViewState().endProgressEdit();
                // For a successful response, isProfileUpdated decides between two outcomes: saving
                // locally with the updated toast, or showing the no-changes toast. An HTTP error
                // shows the check-your-data toast.
                if (response.isSuccessful()) {
                    if (response.body().getData().isProfileUpdated()) {
                        // getUser returns my, so this saves the same object that was sent.
                        getUser().save(getUser());
                        getViewState().getToast(R.string.edituser_change_update);
                    } else if (!response.body().getData().isProfileUpdated()){
                        getViewState().getToast(R.string.edit_user_no_changes);
                    }  else {
                        getViewState().getToast(R.string.edituser_error_change_data_check_correct_data);
                    }
                } else {
                    getViewState().getToast(R.string.edituser_error_change_data_check_correct_data);
                }
            }

            @Override
            public void onFailure(Call<ResponseEditProfile> call, Throwable t) {
                getViewState().getToast(R.string.error_load_data);
                getViewState().endProgressEdit();
            }
        });
    }

    public void setPhoto(Photo photo) {
      this.photo = photo;
        // The User is changed only after onFirstViewAttach has set my. Before that, the photo is
        // only remembered in the field.
        if (my!=null) {
            my.setPhoto(photo.getPhoto_small());
            getViewState().showUser(my);
        }
    }

    public void setBanner(Photo photo) {
        this.banner = photo;
        if (my!=null) {
            my.setBanner(photo.getPhoto_small());
            getViewState().showUser(my);
        }
    }

    public Photo getPhoto(){
        return photo;
    }

    public Photo getBanner(){
        return banner;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSex(){
        return sex;
    }



    public User getUser(){
        return my;
    }

    public void setUser(User user) {
        // Replaces my without redrawing the view. editUser will send this new object.
        this.my = user;

    }



}
