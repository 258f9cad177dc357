/*
 * Runs a multi-page screen that builds a post either from text (type 2) or from an image card
 * (type 1), and can also prefill it from an existing post and attach it to a group.
 * CreatePresenter holds the type, current step, chosen photo, text, filter, category and options.
 * The toolbar arrows and type icons call nextPage/backPage on it, and step(page) maps a page
 * number to the containers to show. step also checks text length and photo before letting the user
 * move on. The last page opens an options dialog whose save button calls createHistory.
 * CategoryPresenter supplies category chips, and the chosen category id is copied into
 * CreatePresenter.
 */
package com.solritia.anonymnetwork.ui.activity.post;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solritia.anonymnetwork.adapter.CategorySelectAdapter;
import com.solritia.anonymnetwork.adapter.PhotoAdapter;
import com.solritia.anonymnetwork.model.Category;
import com.solritia.anonymnetwork.model.DevicePhoto;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.presentation.presenter.post.CategoryPresenter;
import com.solritia.anonymnetwork.presentation.presenter.post.CreatePresenter;
import com.solritia.anonymnetwork.presentation.view.post.CategoryView;
import com.solritia.anonymnetwork.presentation.view.post.CreateView;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.LinkedList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Serves as the view for both presenters and as the click listener for both the photo grid adapter
 * and the category chip adapter, so adapter taps arrive in onClickDetail and onClickCategory.
 */
public class CreateActivity extends MvpAppCompatActivity implements CreateView, CategoryView,
        PhotoAdapter.OnClickListenerDetail,CategorySelectAdapter.OnClickListenerDetail {

    public static final String TAG = "CreateActivity";

    @BindView(R.id.rvCreate)
    RecyclerView rvCreate;
    @BindView(R.id.create_container_main)
    RelativeLayout containerMain;
    @BindView(R.id.create_gradient)
    RelativeLayout rvGradient;
    @BindView(R.id.create_images_container)
    RelativeLayout rvImagesContainer;
    @BindView(R.id.create_select_type_container)
    LinearLayout firstContainer;
    @BindView(R.id.create_second_container)
    LinearLayout secondContainer;
    @BindView(R.id.create_second_container_type1)
    LinearLayout secondContainer1;
    @BindView(R.id.create_third_container)
    LinearLayout thirdContainer;
    @BindView(R.id.create_adapter)
    LinearLayout adapterLayout;
    @BindView(R.id.create_category_container)
    LinearLayout categoryContainer;
    @BindView(R.id.create_text)
    TextView text;
    @BindView(R.id.create_text_input)
    EditText input;
    @BindView(R.id.create_text_input_type1)
    EditText input1;
    @BindView(R.id.create_image)
    ImageView itemImage;
    @BindView(R.id.create_image_type1)
    ImageView createImageTyp1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.arrowBack)
    ImageView arrowBack;
    @BindView(R.id.arrowRight)
    ImageView arrowRight;
    @BindView(R.id.textView)
    TextView categoryText;
    @BindView(R.id.rvCategory)
    RecyclerView rvCategory;

    @BindView(R.id.type1)
    ImageView type1;
    @BindView(R.id.type2)
    ImageView type2;
    @BindView(R.id.create_count_text_type_1)
    TextView countType1;
    @BindView(R.id.create_count_text_type_2)
    TextView countType2;

    @BindDrawable(R.drawable.logo_night)
    Drawable logoNight;
    @BindDrawable(R.drawable.logo)
    Drawable logoLight;
    @BindDrawable(R.drawable.back_night_on)
    Drawable backNight;
    @BindDrawable(R.drawable.back_day_on)
    Drawable backLight;
    @BindDrawable(R.drawable.next_night_on)
    Drawable nextNight;
    @BindDrawable(R.drawable.next_day_on)
    Drawable nextLight;

    @BindColor(R.color.dark_background_create)
    int backgroundCreate;
    @BindColor(R.color.dark_background_create_toolbar)
    int backgroundCreateToolbar;
    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.get_light)
    int getLight;
    @BindColor(R.color.textColorMain)
    int textColorMain;

    /**
     * Read in createPage before theme() runs. theme dereferences it, so it must be assigned first.
     */
    SharedPreferences sharedPreferencesStyle;
    /**
     * Progress dialog for post creation, built once in createPage. It is not cancelable, so it
     * stays up until hideCreateProgress dismisses it.
     */
    MaterialDialog dialog;
    /**
     * A new dialog is built on every startPhotoProgress call. endPhotoProgress dismisses only the
     * latest one, so it must follow a start.
     */
    MaterialDialog dialogPhoto;

    /**
     * Replaced by a fresh adapter each time createPhoto or createFilter runs. onClickDetail always
     * reads the current one to tell which grid was tapped.
     */
    PhotoAdapter mPhotoAdapter;

    /**
     * Set to 1 once the device gallery is shown, so the next photo picked from the grid is
     * uploaded. onClickDetail resets it to 0 after that one upload.
     */
    int load = 0;
    /**
     * Taken from the intent extras. When non-null, the flow has no category page, and the group is
     * passed to the presenter again just before createHistory.
     */
    Group group;
    /**
     * Existing post from the intent, if any. It is passed to the presenter before the first step
     * is shown.
     */
    Post post;


    LayoutInflater mInflater;

    @InjectPresenter
    CreatePresenter mCreatePresenter;

    @InjectPresenter
    CategoryPresenter mCategoryPresenter;

    @ProvidePresenter
    CategoryPresenter getCategoryPresenterProvide() {
        // The same 3 is passed as the second argument of setSelected in onClickCategory.
        return new CategoryPresenter(3);
    }

    private CategorySelectAdapter mCategoryAdapter;

    /**
     * onCreate reads both extras back with getSerializable and casts them, so Post and Group must
     * be Serializable. Either may be null.
     */
    public static Intent getIntent(Context context, Post post , Group group) {
        Intent intent = new Intent(context, CreateActivity.class);
        intent.putExtra("POST", post);
        intent.putExtra("GROUP", group);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing 0, 0 disables the enter animation. onPause does the same for the exit.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create);
        // Without extras, group and post stay null, which gives the blank-post flow that includes
        // the category page.
        if (this.getIntent().getExtras() != null) {
            group = (Group) getIntent().getExtras().getSerializable("GROUP");
            post = (Post) getIntent().getExtras().getSerializable("POST");
        }
        // Must run before createPage, which touches every bound view and colour. The presenters
        // are already available at this point because super.onCreate ran.
        ButterKnife.bind(this);
        if(post != null){
            // Called before createPage, so the presenter already has the post when createPage
            // calls step with its current step.
            mCreatePresenter.setPost(post);
        }


        createPage();
        if(group != null) {
            // The presenter receives the group only after createPage. Page routing in step reads
            // the activity's own group field, which is already set.
            mCreatePresenter.setGroup(group);
        }
    }

    @Override
    public void createPage() {
        // Must be assigned before theme() on the next lines, which reads STYLE_APP from it.
        sharedPreferencesStyle = getSharedPreferences("APP", Context.MODE_PRIVATE);
        mInflater = LayoutInflater.from(this);

        theme();

        // Each type icon first fixes the post type in the presenter and then advances, so the next
        // page is drawn for that type.
        type1.setOnClickListener(view-> {
            mCreatePresenter.setType(1);
            mCreatePresenter.nextPage();
        });
        type2.setOnClickListener(view-> {
            mCreatePresenter.setType(2);
            mCreatePresenter.nextPage();
        });

        // A type of 0 means no type has been chosen yet, so back leaves the screen with
        // RESULT_CANCELED. Once a type is chosen, back steps one page back instead.
        arrowBack.setOnClickListener(view-> {
            if(mCreatePresenter.getType() == 0) {
                closeKeyBoard();
                setResult(Activity.RESULT_CANCELED);
                finish();
            } else {
                mCreatePresenter.backPage();
            }
        });
        arrowRight.setOnClickListener(view-> {
            mCreatePresenter.nextPage();
        });

        // Builds the photo grid first, then draws the screen for the presenter's current step. A
        // presenter that already holds a later step therefore reopens on that page.
        createPhoto();
        step(mCreatePresenter.getStep());
        dialog = new MaterialDialog.Builder(this)
                .title(R.string.create_post_text)
                .content(R.string.please_wait)
                .cancelable(false)
                .progress(true, 0)
                .build();

        // The same asset font is applied to the text-post input and to its preview text.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Phosphate-Solid-02.ttf");
        input.setTypeface(typeface);
        text.setTypeface(typeface);

        input1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the plain character count followed by a label. When the field is empty the
                // label is left as it was.
                if(!input1.getText().toString().equals("")) countType1.setText(input1.getText().toString().length()+" символов");
            }


            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Here count is the number of characters about to be replaced. The toast fires
                // only when more than 550 characters are replaced in one edit, for example when
                // selecting a long text and pasting over it.
                if(count > 550) {
                    getToast(R.string.post_create_min_length);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter reads length/550. Text size is then chosen by getSize, so the font
                // shrinks as the text grows.
                if(!input.getText().toString().equals("")) countType2.setText(input.getText().toString().length()+"/550 символов");
                input.setTextSize(getSize(input.getText().toString()));

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });

        // Flexbox wraps the category chips into rows and centres each row.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setJustifyContent(JustifyContent.CENTER);
        rvCategory.setLayoutManager(layoutManager);
        rvCategory.setHasFixedSize(true);
        mCategoryAdapter = new CategorySelectAdapter(this);
        rvCategory.setAdapter(mCategoryAdapter);

    }


    @Override
    public void getToast(int id) {
        // Resource messages use a short toast. Plain-string messages below use a long one.
        Toast.makeText(this, getString(id), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void select(int position, Category category) {

    }

    @Override
    public void changeCategory(int position) {

    }

    @Override
    public void startProgress() {

    }

    @Override
    public void endProgress() {

    }

    @Override
    public void showCategory(LinkedList<Category> categories) {
        // Replaces the adapter's data and then asks it to redraw.
        mCategoryAdapter.setData(categories);
        mCategoryAdapter.reload();
    }

    @Override
    public void updateAdapter() {
        // The null check covers a call that arrives before createPage has built the category
        // adapter.
        if(mCategoryAdapter != null) mCategoryAdapter.reload();
    }

    /**
     * Shows the type chooser, and copies the text from the current type's field into the other
     * field so switching type keeps the text.
     */
    @Override
    public void firstStep() {
        categoryContainer.setVisibility(View.GONE);
        firstContainer.setVisibility(View.VISIBLE);
        secondContainer.setVisibility(View.GONE);
        secondContainer1.setVisibility(View.GONE);
        thirdContainer.setVisibility(View.GONE);
        arrowRight.setVisibility(View.VISIBLE);
        if(mCreatePresenter.getType() == 2) {
            String strTempsToDisp=input.getText().toString();
            if (!strTempsToDisp.isEmpty()){
                text.setText(strTempsToDisp);
                input1.setText(strTempsToDisp);
                // Both fields now hold the same text, so this places the cursor at its end.
                input1.setSelection(input.getText().length());
                countType2.setText(strTempsToDisp.length()+"/550");
            }
        } else {
            String strTempsToDisp=input1.getText().toString();
            if (!strTempsToDisp.isEmpty()){
                text.setText(strTempsToDisp);
                input.setText(strTempsToDisp);
                // Caps the cursor at 549. With 600 characters, for example, the cursor goes to
                // 549, not 600.
                input.setSelection(input1.getText().length()<550?input1.getText().length():549);
                countType1.setText(strTempsToDisp.length()+"");
            }
        }

    }

    /**
     * Shows the editing page for the current type. Only type 2 opens the keyboard, because its
     * page is the text field.
     */
    @Override
    public void secondStep() {
        if(mCreatePresenter.getType() == 2) {
            openKeyBoard();
        }
        firstContainer.setVisibility(View.GONE);
        categoryContainer.setVisibility(View.GONE);
        if(mCreatePresenter.getType() == 2) {
            secondContainer.setVisibility(View.VISIBLE);
        } else {
            secondContainer1.setVisibility(View.VISIBLE);
            // On the image-card page, tapping the image opens the photo grid page directly.
            createImageTyp1.setOnClickListener(view-> {
                thirdStep();
                thirdStep();
            });
        }
        thirdContainer.setVisibility(View.GONE);
        arrowRight.setVisibility(View.VISIBLE);
    }

    /**
     * With a group, this page is skipped by advancing at once. Otherwise it shows the category
     * chips and pushes the current text to the presenter.
     */
    @Override
    public void categoryStep() {
        closeKeyBoard();
        if(group != null) {
            mCreatePresenter.nextPage();
        } else {
            firstContainer.setVisibility(View.GONE);
            categoryContainer.setVisibility(View.VISIBLE);
            secondContainer.setVisibility(View.GONE);
            secondContainer1.setVisibility(View.GONE);
            thirdContainer.setVisibility(View.GONE);
            arrowRight.setVisibility(View.VISIBLE);
            setTextPresenter();

        }
    }

    /**
     * Shows the photo grid page. createPhoto builds a new grid adapter and reloads the photos,
     * because the filter page may have replaced it.
     */
    @Override
    public void thirdStep() {
        closeKeyBoard();
        firstContainer.setVisibility(View.GONE);
        secondContainer.setVisibility(View.GONE);
        categoryContainer.setVisibility(View.GONE);
        secondContainer1.setVisibility(View.GONE);
        thirdContainer.setVisibility(View.VISIBLE);
        createPhoto();
        String strTempsToDisp ;
        // For type 2, the preview and the image-card field are filled from the text input. For
        // type 1, the image-card field feeds the preview.
        if(mCreatePresenter.getType() == 2) {
            strTempsToDisp = input.getText().toString();
            text.setText(strTempsToDisp);
            input1.setText(strTempsToDisp);
        } else {
            strTempsToDisp = input1.getText().toString();
            text.setText(strTempsToDisp);
        }
        // Only type 2 stores the text in the presenter at this point. Type 1 stores it later,
        // through setTextPresenter.
        if(mCreatePresenter.getType() == 2) {
            mCreatePresenter.setText(strTempsToDisp);
            input.setTextSize(getSize(input.getText().toString()));
        }
    }

    /**
     * For type 2 this opens the filter grid, applies filter 0 as the default, and loads the chosen
     * photo into the tinted preview. Type 1 shows the photo on its image card instead.
     */
    @Override
    public void fourthStep() {
        if(mCreatePresenter.getType() == 2) {
            createFilter();
            setColorImage(0);
            Glide
                    .with(this).load(mCreatePresenter.getPhoto().getStartMediumPhoto())
                    .into(itemImage);
        } else {
            Glide
                    .with(this).load(mCreatePresenter.getPhoto().getStartMediumPhoto())
                    .into(createImageTyp1);
        }

    }

    /**
     * Maps a page number to a screen. The mapping depends on whether a group is set and on the
     * type. Group with type 2: 0 type, 1 text, 2 photos, 3 filter, 4 options. Group with type 1:
     * 0, 1, then 2 options. No group adds a category page before the options page, for example
     * type 1 runs 0, 1, 2 category, 3 options. When a check fails, the method toasts, calls
     * backPage and returns.
     */
    @Override
    public void step(int page) {
        // A page of -1 finishes the activity with RESULT_CANCELED and matches none of the branches
        // below.
        if(page == -1) {
            closeKeyBoard();
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
        if(page == 0) {
            closeKeyBoard();
        }
        if(group != null) {
            if(mCreatePresenter.getType() == 2) {
                if (page == 0) {
                    firstStep();
                } else if (page == 1) {
                    secondStep();
                } else if (page == 2) {
                    // The text must be 30 to 550 characters long. Leaving the text page with 29 or
                    // 551 characters shows a toast and steps back to page 1.
                    if (input.getText().length() > 550 || input.getText().length() < 30) {
                        getToast(R.string.post_create_min_length);
                        mCreatePresenter.backPage();
                        return;
                    }
                    thirdStep();
                } else if (page == 3) {
                    // A photo must be chosen before the filter page. Otherwise the flow steps back
                    // to the photo grid.
                    if (mCreatePresenter.getPhoto().getPhoto() == null) {
                        getToast(R.string.select_image_for_post);
                        mCreatePresenter.backPage();
                        return;
                    }
                    fourthStep();
                } else if (page == 4) {
                    // The text is stored in the presenter before the options dialog opens. Type 2
                    // with a group has no category page to do it.
                    setTextPresenter();
                    getOptionsHistory();
                }
            } else {
                if(page == 0) {
                    firstStep();
                } else if (page ==1) {
                    secondStep();
                } else if (page == 2) {
                    // For type 1 the photo is checked on page 2, since its photo is picked from
                    // its own page 1.
                    if (mCreatePresenter.getPhoto().getPhoto() == null) {
                        getToast(R.string.select_image_for_post);
                        mCreatePresenter.backPage();
                        return;
                    }
                    setTextPresenter();
                    getOptionsHistory();
                }

            }

        } else {
            if(mCreatePresenter.getType() == 2) {
                if (page == 0) {
                    firstStep();
                } else if (page == 1) {
                    secondStep();
                } else if (page == 2) {
                    if (input.getText().length() > 550 || input.getText().length() < 30) {
                        getToast(R.string.post_create_min_length);
                        mCreatePresenter.backPage();
                        return;
                    }
                    thirdStep();
                } else if (page == 3) {
                    if (mCreatePresenter.getPhoto().getPhoto() == null) {
                        getToast(R.string.select_image_for_post);
                        mCreatePresenter.backPage();
                        return;
                    }
                    fourthStep();
                } else if (page == 4) {
                    categoryStep();
                } else if (page == 5) {
                    getOptionsHistory();
                }
            } else {
                if(page == 0) {
                    firstStep();
                } else if (page ==1) {
                    secondStep();
                } else if (page == 2) {
                    if (mCreatePresenter.getPhoto().getPhoto() == null) {
                        getToast(R.string.select_image_for_post);
                        mCreatePresenter.backPage();
                        return;
                    }
                    categoryStep();
                } else if (page == 3) {
                    getOptionsHistory();
                }

            }

        }
    }

    /**
     * Copies the current type's text into the preview and into the presenter. For type 2 it also
     * mirrors the text into the image-card field.
     */
    public void setTextPresenter() {
        String strTempsToDisp;
        if(mCreatePresenter.getType() == 2) {
            strTempsToDisp = input.getText().toString();
            text.setText(strTempsToDisp);
            input1.setText(strTempsToDisp);
        } else {
            strTempsToDisp  = input1.getText().toString();
            text.setText(strTempsToDisp);
        }
        mCreatePresenter.setText(strTempsToDisp);
    }


    /**
     * The photo list and the filter list use the same adapter field, so each call fills whichever
     * grid createPhoto or createFilter built last.
     */
    @Override
    public void showPhoto(LinkedList<Photo> photoList) {
        mPhotoAdapter.setData(photoList);
        mPhotoAdapter.reload();
    }

    @Override
    public void showFilter(LinkedList<Photo> photoList) {
        mPhotoAdapter.setData(photoList);
        mPhotoAdapter.reload();
    }


    /**
     * Prefills both inputs with the post's text, and both image views with the small version of
     * the presenter's current photo.
     */
    @Override
    public void showPost(Post post) {
        input.setText(post.getText());
        input1.setText(post.getText());
        Glide
                .with(this).load(mCreatePresenter.getPhoto().getPhoto_small())
                .into(itemImage);
        Glide
                .with(this).load(mCreatePresenter.getPhoto().getPhoto_small())
                .into(createImageTyp1);
    }

    @Override
    public void showCreateProgress() {
        dialog.show();
    }

    @Override
    public void hideCreateProgress() {
        dialog.dismiss();
    }

    @Override
    public void endCreate() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void startPhotoProgress() {
        // Unlike the creation dialog, this one leaves cancelable at its default.
        dialogPhoto = new MaterialDialog.Builder(this)
                .title(R.string.load_photo)
                .content(R.string.please_wait)
                .progress(true, 0)
                .build();
        dialogPhoto.show();
    }

    @Override
    public void endPhotoProgress() {
        dialogPhoto.dismiss();
    }

    /**
     * Three-column photo grid. The presenter's showPhoto is expected to answer through this
     * activity's showPhoto, which fills the new adapter.
     */
    public void createPhoto() {

        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        rvCreate.setLayoutManager(layoutManager);
        rvCreate.setHasFixedSize(true);
        mPhotoAdapter = new PhotoAdapter(this);
        rvCreate.setAdapter(mPhotoAdapter);
        mCreatePresenter.showPhoto();


    }

    /**
     * Four-column filter grid on an adapter with type 2. If the text post runs past 12 lines, the
     * gradient overlay is shown.
     */
    public void createFilter() {
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
        rvCreate.setLayoutManager(layoutManager);
        rvCreate.setHasFixedSize(true);
        mPhotoAdapter = new PhotoAdapter(this);
        mPhotoAdapter.setType(2);
        rvCreate.setAdapter(mPhotoAdapter);
        mCreatePresenter.showFilter();
        if(mCreatePresenter.getType() == 2 && input.getLineCount() > 12) {
            rvGradient.setVisibility(View.VISIBLE);
        }
    }

    public void openKeyBoard() {
        // Focusing the text input first makes the keyboard type into it.
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
    }

    public void closeKeyBoard() {
        // Hiding the keyboard needs the window token of the focused view. When nothing has focus,
        // the method does nothing.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends one screen-view hit each time the screen resumes, on the application's app
        // tracker.
        Tracker t = ((App) getApplication()).getTracker(App.TrackerName.APP_TRACKER);

        t.setScreenName("Создание истории");
        t.enableAdvertisingIdCollection(true);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Ids 0 to 3 select one of four colour and gradient pairs. The colour tints the photo with
     * MULTIPLY and also fills the images container. Any other id leaves the visuals unchanged but
     * is still stored as the filter.
     */
    public void setColorImage(int id) {
        PorterDuffColorFilter porterDuffColorFilter = null;
        int color = 0;
        int colorGradient = 0;
        if(id == 0) {
            color = R.color.filterColor1;
            colorGradient = R.drawable.gradient_filter_1;
        }
        if(id == 1) {
            color = R.color.filterColor2;
            colorGradient = R.drawable.gradient_filter_2;
        }
        if(id == 2) {
            color = R.color.filterColor3;
            colorGradient = R.drawable.gradient_filter_3;
        }

        if(id == 3) {
            color = R.color.filterColor4;
            colorGradient = R.drawable.gradient_filter_4;
        }
        // Here color holds a resource id, and 0 means the id matched none of the four cases.
        if(color != 0) {
            porterDuffColorFilter = new PorterDuffColorFilter(getResources().getColor(color), PorterDuff.Mode.MULTIPLY);

            itemImage.setColorFilter(porterDuffColorFilter);
            rvGradient.setBackground(getResources().getDrawable(colorGradient));
            rvImagesContainer.setBackgroundColor(getResources().getColor(color));
        }
        mCreatePresenter.setFilter(id);
    }

    /**
     * Opens the final options dialog. It is not cancelable, so the user must choose save or back.
     */
    public void getOptionsHistory() {
        categoryContainer.setVisibility(View.GONE);
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_create_options, false)
                .cancelable(false)
                .build();
        dialog.show();
        TextView save = (TextView) dialog.findViewById(R.id.dialog_options_create_save);
        TextView back = (TextView) dialog.findViewById(R.id.dialog_options_create_back);

        save.setOnClickListener(view-> {
            EditText tags = (EditText) dialog.findViewById(R.id.dialog_create_tags);
            mCreatePresenter.setTags(tags.getText().toString());

            SwitchCompat switchAnonim = (SwitchCompat) dialog.findViewById(R.id.dialog_create_anonim);
            SwitchCompat switchOpenComments = (SwitchCompat) dialog.findViewById(R.id.dialog_create_open_comments);
            SwitchCompat switchAdult = (SwitchCompat) dialog.findViewById(R.id.dialog_create_adult);
            // Switches are encoded as numbers. Anonymous and open comments use 1 for on and 2 for
            // off, while adult uses 1 for on and 0 for off. All three off gives setOptions(2, 2,
            // 0).
            int isAnonim = 2;
            if(switchAnonim.isChecked()) {
                isAnonim = 1;
            }
            int isopen = 2;
            if(switchOpenComments.isChecked()) {
                isopen = 1;
            }
            int isAdult = 0;
            if(switchAdult.isChecked()) {
                isAdult = 1;
            }
            mCreatePresenter.setOptions(isAnonim,isopen,isAdult);
            // The post is created only when a photo has been picked. Otherwise the dialog stays
            // open with a toast. The group is passed to the presenter again just before creation.
            if(mCreatePresenter.getPhoto().getPhoto() != null) {
                if (group != null) {
                    mCreatePresenter.setGroup(group);
                }
                mCreatePresenter.createHistory();
                dialog.dismiss();
            } else {
                getToast(R.string.load_photo);
            }
        });

        // Back closes the dialog and returns to the previous page.
        back.setOnClickListener(view->{
            dialog.dismiss();
            mCreatePresenter.backPage();

        });

    }

    @Override
    public void onBackPressed() {
        // On step 0 the default back behaviour closes the screen. Note that the toolbar arrow
        // checks the type instead of the step.
        if(mCreatePresenter.getStep() == 0) {
            super.onBackPressed();
        } else {
            mCreatePresenter.backPage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Request code 1 is the storage permission request made in onClickDetail.
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Once permission is granted, the grid switches to the device gallery, and
                    // load marks the next pick for upload.
                    showPhoto(new DevicePhoto().getAllShownImagesPath(this));

                    load = 1;
                } else {
                    getToast(R.string.you_didt_share_photo);
                    // If permission is denied, the screen closes.
                    finish();
                }
        }
    }

    /**
     * Picks the text size from the text length using four thresholds. For example, 120 characters
     * fails the under-50 and under-100 checks and passes the under-150 check, which gives 22.
     */
    public int getSize(String text) {
        if(text.length() < 50) {
            return 30;
        } else if(text.length() < 100) {
            return 26;
        } else if(text.length() < 150) {
            return 22;
        } else if(text.length() < 200) {
            return 20;
        } else {
            return 18;
        }
    }

    @Override
    public void onClickDetail(View view, int position) {
        // When the first cell has view type 2, it is the cell that opens the device gallery. The
        // storage permission is requested if it is missing.
        if (position == 0 && mPhotoAdapter.getItemViewType(0) == 2) { // select device image
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) { // is not granted
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            } else {
                showPhoto(new DevicePhoto().getAllShownImagesPath(this));
                load = 1;
            }
        } else if (mPhotoAdapter.getItemViewType(0) == 3) { // select color filter
            setColorImage(position);
        } else { // select photo from list
            mCreatePresenter.setPhoto(mPhotoAdapter.getItem(position));
            // Only a photo picked right after the gallery opened is uploaded. Its medium path is
            // read as a file and sent as a multipart part named file.
            if (load == 1) {
                Log.d("trekdeks", "photo select - " + mCreatePresenter.getPhoto().getPhoto_small());
                startPhotoProgress();
                File file = new File(mCreatePresenter.getPhoto().getStartMediumPhoto());
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                Log.d("trekdeks", "file.getName() - " + file.getName());
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                mCreatePresenter.loadPhoto(body);
                load = 0;
            }
            // Type 2 moves on to the filter page.
            if (mCreatePresenter.getType() == 2) {
                mCreatePresenter.nextPage();
            } else {
                firstContainer.setVisibility(View.GONE);
                categoryContainer.setVisibility(View.GONE);
                secondContainer.setVisibility(View.GONE);
                secondContainer1.setVisibility(View.VISIBLE);
                thirdContainer.setVisibility(View.GONE);
                // Image-first posts return straight to their image card instead of advancing, and
                // setStepPage(4) shows the chosen photo on it; the step itself stays.
                mCreatePresenter.setStepPage(4);

            }
        }
    }

    /**
     * A STYLE_APP of 1 selects the night colours and icons. Any other value, including the default
     * 0, selects the light set.
     */
    public void theme() {

        if(sharedPreferencesStyle.getInt("STYLE_APP", 0) == 1) {
            logo.setImageDrawable(logoNight);
            containerMain.setBackgroundColor(backgroundCreate);
            toolbar.setBackgroundColor(backgroundCreateToolbar);
            arrowBack.setImageDrawable(backNight);
            arrowRight.setImageDrawable(nextNight);
            input.setTextColor(getLight);
            input.setHintTextColor(getLight);
            categoryText.setTextColor(getLight);
            countType1.setTextColor(getLight);
            countType2.setTextColor(getLight);

        } else {
            logo.setImageDrawable(logoLight);
            containerMain.setBackgroundColor(white);
            toolbar.setBackgroundColor(getLight);
            arrowBack.setImageDrawable(backLight);
            arrowRight.setImageDrawable(nextLight);
            input.setTextColor(textColorMain);
            input.setHintTextColor(textColorMain);
            input1.setTextColor(textColorMain);
            input1.setHintTextColor(textColorMain);
            categoryText.setTextColor(textColorMain);
            countType1.setTextColor(textColorMain);
            countType2.setTextColor(textColorMain);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClickCategory(View view, int position) {
        // Marks the tapped chip as selected, then copies that category's id into the post
        // presenter.
        mCategoryPresenter.setSelected(position, 3);
        mCreatePresenter.setCategory(mCategoryPresenter.getCategoryId(position));
    }
}
