/*
 * Screen for creating a group chat or editing an existing one: the user types a title, may pick
 * one avatar image that is uploaded at once, and ticks contacts to invite. onCreate only reads the
 * intent extras, while views and listeners are set up in createPage, a view callback. The
 * presenter's results also come back through view callbacks: showMembers fills the list,
 * uploadDone stores the image address, and createDone invites the ticked contacts and returns the
 * title and image to the caller. startProgress and endProgress bracket each request and keep save
 * disabled in between.
 */
package com.solritia.anonymnetwork.ui.activity.message;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.UserAddAdapter;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.model.UserModel;
import com.solritia.anonymnetwork.presentation.presenter.message.AddGroupPresenter;
import com.solritia.anonymnetwork.presentation.view.message.AddGroupView;
import com.solritia.anonymnetwork.utils.FileUtils;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.adapter.image.impl.PicassoAdapter;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Group chat name, avatar and members. ChatActivity opens it with the extras "name", "type",
 * "photo", "id" and "edit" = 1 to edit chat "id"; without "edit" a new chat is created. The
 * contacts (dialog partners) tapped in the list are invited once the chat is saved. The saved name
 * and image go back in the extras "name" and "image" with RESULT_OK.
 */
public class AddGroupActivity extends MvpAppCompatActivity implements AddGroupView, UserAddAdapter.OnClickListenerDetail {

    @InjectPresenter
    AddGroupPresenter mAddGroupPresenter;

    @BindView(R.id.add_group_main)
    RelativeLayout main;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.arrow_back)
    ImageView arrowBack;
    @BindView(R.id.add_group_save)
    TextView save;
    @BindView(R.id.add_group_avatar)
    ImageView avatar;
    @BindView(R.id.add_group_name)
    EditText name;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.add_group_users)
    RecyclerView users;

    UserAddAdapter mUserAddAdapter;
    /**
     * Starts as an empty list so createDone can scan it even if showMembers never ran; showMembers
     * replaces it with the presenter's list.
     */
    LinkedList<UserModel> contacts = new LinkedList<>();

    SharedPreferences sharedPreferences;

    int id;
    /**
     * A value of 1 makes save call updateGroup; any other value, including the default 0, creates
     * a new chat.
     */
    int edit;
    // address of the chat image, null while there is none
    String image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group);
        ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("APP", MODE_PRIVATE);

        id = getIntent().getIntExtra("id", 0);
        edit = getIntent().getIntExtra("edit", 0);
        image = getIntent().getStringExtra("photo");
        name.setText(getIntent().getStringExtra("name"));
    }

    @Override
    public void createPage() {
        // STYLE_APP 1 picks the dark colours and back icon; any other stored value, or none, gives
        // the light ones.
        if (sharedPreferences.getInt("STYLE_APP", 0) == 1) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
            main.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
            arrowBack.setImageResource(R.drawable.back_night_on);
            name.setTextColor(getResources().getColor(R.color.white));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            main.setBackgroundColor(getResources().getColor(R.color.white));
            arrowBack.setImageResource(R.drawable.back_day_on);
            name.setTextColor(getResources().getColor(R.color.textColorMain));
        }
        showImage();

        users.setLayoutManager(new LinearLayoutManager(this));
        mUserAddAdapter = new UserAddAdapter(getMvpDelegate(), this);
        users.setAdapter(mUserAddAdapter);
        // The adapter is created first because the members loaded here arrive through showMembers,
        // which feeds mUserAddAdapter.
        mAddGroupPresenter.createMembers();

        arrowBack.setOnClickListener(view -> finish());
        // A min and max count of 1 make the picker return exactly one image, which
        // onActivityResult then uploads.
        avatar.setOnClickListener(view -> FishBun.with(this)
                .setImageAdapter(new PicassoAdapter())
                .setMaxCount(1)
                .setMinCount(1)
                .setActionBarColor(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), true)
                .setActionBarTitleColor(Color.parseColor("#000000"))
                .setOkButtonDrawable(ContextCompat.getDrawable(this, R.drawable.ic_check_black_24dp))
                .startAlbum());
        save.setOnClickListener(view -> {
            String title = name.getText().toString().trim();
            // The title is trimmed first, so a title made only of spaces counts as empty and no
            // request is sent.
            if (title.isEmpty()) {
                getToast("Введите название");
                return;
            }
            // Disabling save here blocks a second tap from sending a duplicate request until
            // endProgress runs.
            startProgress();
            if (edit == 1) {
                mAddGroupPresenter.updateGroup(id, title, image);
            } else {
                mAddGroupPresenter.createGroup(App.getInstance().getToken(), 0, title, image);
            }
        });
    }

    private void showImage() {
        // Runs after onCreate's extras and after every successful upload; a null image leaves the
        // placeholder in the circle.
        Glide.with(this).load(image).apply(new RequestOptions().circleCrop().placeholder(R.drawable.placeholder)).into(avatar);
    }

    /**
     * The picked image (request 27, as in ChatActivity) is uploaded; uploadDone gets the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 27 && resultCode == RESULT_OK && data != null) {
            ArrayList<Uri> uris = data.getParcelableArrayListExtra("intent_path");
            // Only the first returned Uri is used; an empty or absent list returns before progress
            // starts.
            if (uris == null || uris.isEmpty()) return;
            try {
                startProgress();
                mAddGroupPresenter.uploadImage(App.getInstance().getToken(),
                        FileUtils.getFile(this, uris.get(0)).getAbsolutePath(), "messages");
            } catch (Exception e) {
                // Resolving the file can throw; ending progress here re-enables save, since no
                // uploadDone follows for this pick.
                endProgress();
                Log.i("MyLog", String.valueOf(e));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showMembers(LinkedList<UserModel> users) {
        contacts = users;
        mUserAddAdapter.setData(contacts);
        mUserAddAdapter.reload();
    }

    /**
     * A tap picks or unpicks the contact; the placeholder over the avatar marks the picked ones.
     */
    @Override
    public void onClickDetail(ImageView v, int position) {
        UserModel user = mUserAddAdapter.getItem(position);
        // A null item leaves the tap without effect.
        if (user == null) return;
        // Toggles between 0 and 1: an unselected contact (0) becomes 1 and shows the check icon; a
        // second tap gives 0, and resource 0 clears the image.
        user.setSelect(user.getSelect() == 1 ? 0 : 1);
        v.setImageResource(user.getSelect() == 1 ? R.drawable.ic_check_black_24dp : 0);
    }

    @Override
    public void createDone(String chatId) {
        // Because of the break, addUser runs at most once, gets the whole contacts list, and runs
        // only if at least one contact has select 1; with none ticked, no invite call is made.
        for (UserModel user : contacts) {
            if (user.getSelect() == 1) {
                mAddGroupPresenter.addUser(chatId, contacts);
                break;
            }
        }
        // The result carries the trimmed title and the current image, which is null when no avatar
        // was set.
        Intent result = new Intent();
        result.putExtra("name", name.getText().toString().trim());
        result.putExtra("image", image);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void usersDone() {
        finish();
    }

    /**
     * An upload that failed comes back as an empty Photo.
     */
    @Override
    public void uploadDone(Photo photo) {
        // Ending progress before the checks re-enables save on both the failure and the success
        // path.
        endProgress();
        if (photo == null || photo.getPhoto() == null) {
            getToast("Что-то пошло не так");
            return;
        }
        // The uploaded address replaces the old one, so the next save sends it to createGroup or
        // updateGroup.
        image = photo.getPhoto();
        showImage();
    }

    @Override
    public void startProgress() {
        progressBar.setVisibility(View.VISIBLE);
        save.setEnabled(false);
    }

    @Override
    public void endProgress() {
        progressBar.setVisibility(View.GONE);
        save.setEnabled(true);
    }

    @Override
    public void getToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addUsers(String chatId) {
    }
}
