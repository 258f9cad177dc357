/*
 * Binds the create screen's views and theme resources onto a CreateActivity, and later releases
 * the view references. The constructor looks up each view by id in the given root and stores it in
 * the matching activity field. It then resolves five colors and six drawables from that root's
 * context. unbind() must follow construction and may run only once, because it clears the stored
 * activity and nulls every view field it set.
 */
package com.solritia.anonymnetwork.ui.activity.post;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

/**
 * Holds the activity only between construction and unbind(); a null target means the bindings were
 * already released.
 */
public class CreateActivity_ViewBinding implements Unbinder {
  private CreateActivity target;

  @UiThread
  public CreateActivity_ViewBinding(CreateActivity target) {
    // The window's decor view is the lookup root, so every id below is searched across the whole
    // activity window; the content must already be set on the window or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateActivity_ViewBinding(CreateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the root or the view is not of the named class;
    // the quoted field text only goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.adapterLayout = Utils.findRequiredViewAsType(source, R.id.create_adapter, "field 'adapterLayout'", LinearLayout.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.create_text_input, "field 'input'", EditText.class);
    target.input1 = Utils.findRequiredViewAsType(source, R.id.create_text_input_type1, "field 'input1'", EditText.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.create_text, "field 'text'", TextView.class);
    target.firstContainer = Utils.findRequiredViewAsType(source, R.id.create_select_type_container, "field 'firstContainer'", LinearLayout.class);
    target.secondContainer = Utils.findRequiredViewAsType(source, R.id.create_second_container, "field 'secondContainer'", LinearLayout.class);
    target.secondContainer1 = Utils.findRequiredViewAsType(source, R.id.create_second_container_type1, "field 'secondContainer1'", LinearLayout.class);
    target.categoryContainer = Utils.findRequiredViewAsType(source, R.id.create_category_container, "field 'categoryContainer'", LinearLayout.class);
    target.thirdContainer = Utils.findRequiredViewAsType(source, R.id.create_third_container, "field 'thirdContainer'", LinearLayout.class);
    target.arrowRight = Utils.findRequiredViewAsType(source, R.id.arrowRight, "field 'arrowRight'", ImageView.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", ImageView.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", ImageView.class);
    target.rvCreate = Utils.findRequiredViewAsType(source, R.id.rvCreate, "field 'rvCreate'", RecyclerView.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.create_image, "field 'itemImage'", ImageView.class);
    target.createImageTyp1 = Utils.findRequiredViewAsType(source, R.id.create_image_type1, "field 'createImageTyp1'", ImageView.class);
    target.rvGradient = Utils.findRequiredViewAsType(source, R.id.create_gradient, "field 'rvGradient'", RelativeLayout.class);
    target.rvImagesContainer = Utils.findRequiredViewAsType(source, R.id.create_images_container, "field 'rvImagesContainer'", RelativeLayout.class);
    target.countType1 = Utils.findRequiredViewAsType(source, R.id.create_count_text_type_1, "field 'countType1'", TextView.class);
    target.countType2 = Utils.findRequiredViewAsType(source, R.id.create_count_text_type_2, "field 'countType2'", TextView.class);
    target.containerMain = Utils.findRequiredViewAsType(source, R.id.create_container_main, "field 'containerMain'", RelativeLayout.class);
    // The category label is found under the generic id textView rather than a create-specific id,
    // so renaming that id in the layout breaks this lookup.
    target.categoryText = Utils.findRequiredViewAsType(source, R.id.textView, "field 'categoryText'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);

    // Colors and drawables are read once, at bind time, from the root view's context; this class
    // does not reload them afterwards.
    Context context = source.getContext();
    target.backgroundCreate = ContextCompat.getColor(context, R.color.dark_background_create);
    target.backgroundCreateToolbar = ContextCompat.getColor(context, R.color.dark_background_create_toolbar);
    target.getLight = ContextCompat.getColor(context, R.color.get_light);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
    target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
    target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
    target.backLight = ContextCompat.getDrawable(context, R.drawable.back_day_on);
    target.backNight = ContextCompat.getDrawable(context, R.drawable.back_night_on);
    target.nextLight = ContextCompat.getDrawable(context, R.drawable.next_day_on);
    target.nextNight = ContextCompat.getDrawable(context, R.drawable.next_night_on);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are reset; the colors are primitives and the resolved drawables stay
    // assigned on the activity.
    target.toolbar = null;
    target.adapterLayout = null;
    target.input = null;
    target.input1 = null;
    target.text = null;
    target.firstContainer = null;
    target.secondContainer = null;
    target.secondContainer1 = null;
    target.categoryContainer = null;
    target.thirdContainer = null;
    target.arrowRight = null;
    target.arrowBack = null;
    target.type1 = null;
    target.type2 = null;
    target.rvCreate = null;
    target.itemImage = null;
    target.createImageTyp1 = null;
    target.rvGradient = null;
    target.rvImagesContainer = null;
    target.countType1 = null;
    target.countType2 = null;
    target.containerMain = null;
    target.categoryText = null;
    target.logo = null;
    target.rvCategory = null;
  }
}
