/*
 * Feeds a RecyclerView a single list that mixes user rows, section titles and a dismissible
 * profile banner. Each element's simple class name picks a view type, which chooses the layout in
 * onCreateViewHolder. onBindViewHolder then routes the item to bind, bindTitle or bindBanner and
 * attaches handlers that pass user actions to the ClickListenerAdapter supplied by the caller. The
 * type mode given to the constructor hides a row's status lines (2) or its action button (1).
 * Typefaces and SharedPreferences are loaded lazily into adapter fields and shared by all holders.
 * A "STYLE_APP" preference of 1 selects the night palette; any other value selects the light one.
 */
package com.solritia.anonymnetwork.adapter.groups;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.BannerProfile;
import com.solritia.anonymnetwork.model.TitleDividerList;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.ui.activity.users.UserEditActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Random;

public class UsersGroupAdapter extends RecyclerView.Adapter<UsersGroupAdapter.MyViewHolder> {

    /**
     * Set by the first MyViewHolder constructed, from the private "APP" preferences. bindTitle,
     * bindBanner, theme and the banner close handler all read it. This works because RecyclerView
     * always creates a holder before binding one.
     */
    SharedPreferences sharedPreferences;

    /**
     * Loaded on the first user-row bind. The holder's constructor only loads the SF typefaces.
     */
    private Typeface phosphateSolid;

    /**
     * The four Roboto typefaces are loaded on the first onBindViewHolder call and kept for the
     * adapter's lifetime.
     */
    private Typeface robotoRegular;

    private Typeface SFUIDRegular;

    private Typeface SFUIDBold;

    private Typeface robotoMedium;

    private Typeface robotoBlack;

    private Typeface robotoBold;

    /**
     * Holds User, TitleDividerList and BannerProfile instances in display order. The adapter
     * distinguishes them only by class name.
     */
    private ArrayList<Object> users = new ArrayList<>();

    /**
     * Display mode used in bind: 2 hides the three status lines, and 1 hides the action button.
     */
    private int type = 0;

    /**
     * Shared across all holders. Each bind overwrites it, and the Glide failure callback reads it
     * when the load fails, which can happen after a later bind has already changed it.
     */
    private int avatarDrawable;

    private ClickListenerAdapter clickListenerAdapter;

    public UsersGroupAdapter(ClickListenerAdapter clickListenerAdapter, int type) {

        this.clickListenerAdapter = clickListenerAdapter;

        this.type = type;

    }

    /**
     * Keeps the caller's list object itself rather than a copy, so the adapter and the caller
     * share one list.
     */
    public void setData(ArrayList<Object> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    /**
     * Empties and refills the list the adapter currently holds. After a call to the ArrayList
     * overload, that list is the caller's own.
     */
    public void setData(LinkedList<Object> objects) {
        this.users.clear();
        this.users.addAll(objects);
        notifyDataSetChanged();
    }

    // 3 = divider title, 4 = profile banner, 1 = user
    @Override
    public int getItemViewType(int position) {

        // The comparison uses the simple class name, so any element that is neither a
        // TitleDividerList nor a BannerProfile is treated as a user row (1). For example, a
        // BannerProfile gives 4, and a User gives 1.
        return this.users.get(position).getClass().getSimpleName().equals("TitleDividerList") ? 3 : this.users.get(position).getClass().getSimpleName().equals("BannerProfile") ? 4 : 1;
    }

    /**
     * Returns the element at position unchanged, whatever its class. Callers cast it according to
     * the view type, and an out-of-range position throws IndexOutOfBoundsException.
     */
    public Object getItem(int position) {

        if (this.users.get(position).getClass().getSimpleName().equals("User")) {
            return this.users.get(position);
        }
        if (this.users.get(position).getClass().getSimpleName().equals("BannerProfile")) {
            return this.users.get(position);
        }
        return this.users.get(position);

    }

    @NonNull
    @Override

    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        // Any view type other than 3 or 4, including 1, gets the user row layout.
        if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.title_divider_list, parent, false);
        } else if (viewType == 4) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_profile_layout, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_user, parent, false);
        }
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The typefaces are created from the bound row's assets once and then reused by every
        // holder. The user row's own code overrides them later in bind.
        if (robotoRegular == null) {

            robotoRegular = Typeface.createFromAsset(holder.view.getContext().getAssets(), "fonts/Roboto/Roboto-Regular.ttf");
        }

        if (robotoMedium == null) {

            robotoMedium = Typeface.createFromAsset(holder.view.getContext().getAssets(), "fonts/Roboto/Roboto-Medium.ttf");
        }

        if (robotoBlack == null) {

            robotoBlack = Typeface.createFromAsset(holder.view.getContext().getAssets(), "fonts/Roboto/Roboto-Black.ttf");
        }

        if (robotoBold == null) {

            robotoBold = Typeface.createFromAsset(holder.view.getContext().getAssets(), "fonts/Roboto/Roboto-Bold.ttf");
        }

        // The view type is computed again here rather than read from the holder, so the cast
        // always matches the element's current class.
        if (this.getItemViewType(position) == 1) {
            holder.bind((User) getItem(position));

            // Each handler looks the item up again using the position captured at bind time, not
            // the holder's current adapter position.
            holder.item.setOnClickListener(view -> {
                if (getItem(position) != null) {
                    clickListenerAdapter.onClickDetailUser((User) getItem(position));
                }
            });

            holder.btn.setOnClickListener(view -> {
                if (getItem(position) != null) {

                    // The button also reports the position, so the listener can tell which row was
                    // acted on.
                    clickListenerAdapter.onClickButton((User) getItem(position), position);
                }

            });

            // Tapping the points icon and long-pressing the row both lead to the same options
            // callback.
            holder.points.setOnClickListener(view -> {
                if (getItem(position) != null) {

                    clickListenerAdapter.onLongClickOptions((User) getItem(position));
                }
            });

            holder.item.setOnLongClickListener(view -> {

                if (getItem(position) != null) {

                    clickListenerAdapter.onLongClickOptions((User) getItem(position));
                }
                // Returning true consumes the long press, so the click does not also fire on
                // release.
                return true;
            });

        } else if (this.getItemViewType(position) == 4) {

            holder.bindBanner((BannerProfile) getItem(position));

            // Banner views are optional bindings, so each one is checked for null before a
            // listener is attached.
            if (holder.bannerAction != null) {
                holder.bannerAction.setOnClickListener(view -> {
                    // The banner's action opens the profile editing screen, using the row's
                    // context.
                    holder.view.getContext().startActivity(new Intent(holder.view.getContext(), UserEditActivity.class));
                });
            }

            if (holder.bannerClose != null) {

                holder.bannerClose.setOnClickListener(view -> {

                    // Persisting false under "BANNER_PROFILE" records the dismissal before the
                    // element leaves the list. apply() writes to disk asynchronously.
                    sharedPreferences.edit().putBoolean("BANNER_PROFILE", false).apply();

                    this.users.remove(position);
                    // A full refresh follows the removal because every position after the banner
                    // shifts down by one.
                    notifyDataSetChanged();
                });
            }

        } else {

            // Only view type 3 reaches this branch, so the element is a TitleDividerList.
            holder.bindTitle((TitleDividerList) getItem(position));
        }
    }

    @Override
    public int getItemCount() {

        // setData(ArrayList) can install a null list; in that case the count is 0.
        if (this.users == null) {

            return 0;
        }
        return this.users.size();
    }

    /**
     * A single holder class serves all three layouts. Every view field is nullable because each
     * layout contains only some of the ids. As an inner class, the holder reads and writes the
     * adapter's shared fields.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.item_group_user_title)
        TextView title;

        @Nullable
        @BindView(R.id.title_divider_text)
        TextView textDivider;

        @Nullable
        @BindView(R.id.item_group_user_status)
        TextView status;

        @Nullable
        @BindView(R.id.item_group_user_status_2)
        TextView status2;

        @Nullable
        @BindView(R.id.item_group_user_status_3)
        TextView status3;

        @Nullable
        @BindView(R.id.item_group_user_avatar)
        ImageView avatar;

        @Nullable
        @BindView(R.id.item_user_avatar_first_word)
        TextView itemFirstWord;

        @Nullable
        @BindView(R.id.item_group_user)
        ConstraintLayout item;

        @Nullable
        @BindView(R.id.item_group_user_button)
        Button btn;

        @Nullable
        @BindView(R.id.item_group_user_online)
        ImageView online;

        @Nullable
        @BindView(R.id.item_group_user_points)
        ImageView points;

        @Nullable
        @BindView(R.id.banner_profile_icon)
        ImageView bannerIcon;

        @Nullable
        @BindView(R.id.banner_profile_title)
        TextView bannerTitle;

        @Nullable
        @BindView(R.id.banner_profile_text)
        TextView bannerText;

        @Nullable
        @BindView(R.id.banner_profile_action)
        TextView bannerAction;

        @Nullable
        @BindView(R.id.banner_profile_close)
        ImageView bannerClose;

        @Nullable
        @BindView(R.id.banner_profile)
        ConstraintLayout bannerProfile;

        /**
         * Resource colors are resolved to ARGB ints when the holder is bound.
         */
        @BindColor(R.color.colorPrimary)
        int colorPrimary;

        @BindColor(R.color.backgroundLightAlpha)
        int backgroundLightAlpha;

        @BindColor(R.color.colorPrimaryAlpha450)
        int colorPrimaryAlpha450;

        @BindColor(R.color.text_middle_white)
        int middleWhite;

        @BindColor(R.color.white)
        int white;

        @BindColor(R.color.textColorMain)
        int textColorMain;

        @BindColor(R.color.banner_profile_text)
        int bannerProfileText;

        @BindColor(R.color.banner_profile_title)
        int bannerProfileTitle;

        @BindColor(android.R.color.transparent)
        int transparent;

        @BindDrawable(R.drawable.action_button_color)
        Drawable colorBtn;

        @BindDrawable(R.drawable.icon_textview_home)
        Drawable homeNight;

        @BindDrawable(R.drawable.icon_textview_home_light)
        Drawable homeLight;

        @BindDrawable(R.drawable.icon_textview_profile)
        Drawable profileNight;

        @BindDrawable(R.drawable.icon_textview_profile_light)
        Drawable profileLight;

        @BindDrawable(R.drawable.icon_baner_day)
        Drawable iconBannerLight;

        @BindDrawable(R.drawable.icon_baner_night)
        Drawable iconBannerNight;

        @BindDrawable(R.drawable.profile_closed_night)
        Drawable profileCloseNight;

        @BindDrawable(R.drawable.profile_closed_day)
        Drawable profileCloseLight;

        @BindDrawable(R.drawable.settings_us_night)
        Drawable pointsNight;

        @BindDrawable(R.drawable.settings_us_day)
        Drawable pointsLight;

        @BindDrawable(R.drawable.banner_profile_background_night)
        Drawable backgroundBannerProfile;

        /**
         * The row's root view. It supplies the context for resources, preferences and Glide, and
         * bindBanner hides it.
         */
        View view;

        public MyViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            // Binding has to come first, because every later step reads fields filled in here.
            ButterKnife.bind(this, this.view);

            // Only the first holder loads the preferences. All later holders reuse the adapter
            // field.
            if (sharedPreferences == null) {

                sharedPreferences = this.view.getContext().getSharedPreferences("APP", Context.MODE_PRIVATE);
            }

            if (SFUIDRegular == null) {

                SFUIDRegular = Typeface.createFromAsset(this.view.getContext().getAssets(), "fonts/sf/otf/SF-UI-Display-Regular.otf");
            }
            if (SFUIDBold == null) {

                SFUIDBold = Typeface.createFromAsset(this.view.getContext().getAssets(), "fonts/sf/otf/SF-UI-Display-Bold.otf");
            }
        }

        /**
         * Assumes the user row layout, so its views are used without null checks. A null user
         * leaves the row showing whatever it held before.
         */
        @SuppressLint("CheckResult")
        public void bind(User user) {

            if (user == null) {

                return;
            }

            // The SF typefaces applied further down replace these Roboto ones on the same views.
            title.setTypeface(robotoBold);

            status.setTypeface(robotoRegular);

            status2.setTypeface(robotoRegular);

            status3.setTypeface(robotoRegular);

            title.setText(user.getName());

            status3.setVisibility(View.VISIBLE);

            // Code 0 hides the third status line. Code 2 shows one label, while code 1 and any
            // unlisted code share the other.
            switch (user.getSex()) {
                case 0:

                    status3.setText("");
                    status3.setVisibility(View.GONE);

                    break;
                case 1:

                    status3.setText("муж.");

                    break;
                case 2:

                    status3.setText("жен.");

                    break;
                default:

                    status3.setText("муж.");

                    break;
            }

            status2.setText(user.getCity());

            status.setText(user.getThink());

            title.setTypeface(SFUIDBold);
            status.setTypeface(SFUIDRegular);
            status2.setTypeface(SFUIDRegular);
            status3.setTypeface(SFUIDRegular);

            // In mode 2 all three status lines are hidden. Otherwise each one shows only when it
            // has content: city and think must be non-null and non-empty, and sex must be
            // non-zero. For example, a city of "" hides status2 even though it was just made
            // visible.
            if (type == 2) {
                status.setVisibility(View.GONE);
                status2.setVisibility(View.GONE);
                status3.setVisibility(View.GONE);

            } else {
                status.setVisibility(View.VISIBLE);
                status2.setVisibility(View.VISIBLE);
                status3.setVisibility(View.VISIBLE);

                if (user.getCity() != null && user.getCity().length() > 0) {
                    status2.setVisibility(View.VISIBLE);
                } else {
                    status2.setVisibility(View.GONE);
                }

                if (user.getThink() != null && user.getThink().length() > 0) {
                    status.setVisibility(View.VISIBLE);
                } else {
                    status.setVisibility(View.GONE);
                }

                if (user.getSex() == 0) {
                    status3.setVisibility(View.GONE);
                } else {
                    status3.setVisibility(View.VISIBLE);
                }
            }

            // In mode 1 the action button is hidden. In every other mode it is shown.
            if (type == 1) {

                btn.setVisibility(View.GONE);
            } else {

                btn.setVisibility(View.VISIBLE);
            }

            // Only an online value of exactly 1 shows the online indicator.
            online.setVisibility(user.getOnline() == 1 ? View.VISIBLE : View.GONE);

            // nextInt(4) yields a value from 0 to 3, so one of the first four oval colors is
            // chosen. The choice is random on every bind, so a row can change color each time it
            // is rebound.
            avatarDrawable = R.drawable.avatar_oval_color1;
            Random random = new Random();
            int rand = random.nextInt(4);
            if (rand == 0) {
                avatarDrawable = R.drawable.avatar_oval_color1;
            } else if (rand == 1) {
                avatarDrawable = R.drawable.avatar_oval_color2;
            } else if (rand == 2) {
                avatarDrawable = R.drawable.avatar_oval_color3;
            } else if (rand == 3) {
                avatarDrawable = R.drawable.avatar_oval_color4;
            } else if (rand == 4) {
                avatarDrawable = R.drawable.avatar_oval_color5;
            }

            // When a photo URL is present, Glide loads it at 200x200 with a circular crop, showing
            // an oval as a placeholder while it loads.
            if (user.getPhoto() != null && !user.getPhoto().isEmpty()) {

                itemFirstWord.setVisibility(View.GONE);

                RequestOptions requestOptions = new RequestOptions();
                requestOptions.override(200, 200);
                requestOptions.placeholder(R.drawable.avatar_oval_color3);
                requestOptions.circleCrop();

                Glide.with(view.getContext())
                        .load(user.getPhoto())
                        .apply(requestOptions)
                        .listener(new RequestListener<Drawable>() {
                            // On failure, the letter view and the randomly chosen oval are shown.
                            // Returning false lets Glide carry on with its normal failure handling
                            // on the target.
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                itemFirstWord.setVisibility(View.VISIBLE);
                                avatar.setImageDrawable(MyViewHolder.this.view.getContext().getResources().getDrawable(avatarDrawable));
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(avatar);

            } else {

                // With no photo, the colored oval is shown with the user's name drawn over it.
                avatar.setImageDrawable(view.getContext().getResources().getDrawable(avatarDrawable));
                itemFirstWord.setVisibility(View.VISIBLE);
                itemFirstWord.setText(user.getName());
            }

            // Loaded on the first user-row bind and then shared by all rows.
            if (phosphateSolid == null) {

                phosphateSolid = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/Phosphate-Solid-02.ttf");
            }

            itemFirstWord.setTypeface(phosphateSolid);

            // theme runs last, so its colors, alpha values and icons override anything set earlier
            // in bind.
            theme();
        }

        /**
         * Title rows use white text when STYLE_APP is 1 and the banner title color otherwise.
         */
        void bindTitle(TitleDividerList titleDividerList) {

            if (textDivider != null) {

                textDivider.setText(titleDividerList.getTitle());

                if (sharedPreferences.getInt("STYLE_APP", 0) == 1) {
                    textDivider.setTextColor(white);
                } else {
                    textDivider.setTextColor(bannerProfileTitle);
                }
            }
        }

        /**
         * Both text views must exist for any of the banner to be set up. A visibility value of 2
         * hides the row's root view, but the element stays in the list.
         */
        void bindBanner(BannerProfile profile) {

            if (bannerText != null && bannerTitle != null) {

                if (profile.getVisibility() == 2) {

                    view.setVisibility(View.GONE);

                } else {

                    view.setVisibility(View.VISIBLE);
                }
                bannerTitle.setText(profile.getTitle());
                bannerText.setText(profile.getText());

                bannerTitle.setTypeface(robotoMedium);
                bannerAction.setTypeface(robotoMedium);
                bannerText.setTypeface(robotoRegular);

                // The night style uses a drawable background and night icons. The light style uses
                // a flat translucent color and day icons.
                if (sharedPreferences.getInt("STYLE_APP", 0) == 1) {

                    bannerIcon.setImageDrawable(iconBannerNight);
                    bannerTitle.setTextColor(white);
                    bannerText.setTextColor(white);

                    bannerProfile.setBackground(backgroundBannerProfile);
                    bannerClose.setImageDrawable(profileCloseNight);

                } else {

                    bannerIcon.setImageDrawable(iconBannerLight);
                    bannerTitle.setTextColor(bannerProfileTitle);
                    bannerText.setTextColor(bannerProfileText);

                    bannerProfile.setBackgroundColor(backgroundLightAlpha);
                    bannerClose.setImageDrawable(profileCloseLight);
                }

            }
        }

        /**
         * Applies the STYLE_APP palette to a user row. The action button looks the same in both
         * styles. In night style (1), text is white at full opacity. In any other style, text uses
         * the main color at 0.6 alpha, with light-variant icons drawn at the left of the city and
         * sex lines.
         */
        public void theme() {

            int style = sharedPreferences.getInt("STYLE_APP", 0);

            btn.setBackground(colorBtn);
            btn.setTextColor(white);

            if (style == 1) {

                title.setTextColor(white);

                status.setTextColor(white);
                status2.setTextColor(white);
                status3.setTextColor(white);

                status2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_textview_home, 0, 0, 0);
                status3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_textview_profile, 0, 0, 0);

                status.setAlpha(1f);
                status2.setAlpha(1f);
                status3.setAlpha(1f);

                points.setImageDrawable(pointsNight);

            } else {

                title.setTextColor(textColorMain);

                status.setTextColor(textColorMain);
                status2.setTextColor(textColorMain);
                status3.setTextColor(textColorMain);

                status2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_textview_home_light, 0, 0, 0);
                status3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_textview_profile_light, 0, 0, 0);

                status.setAlpha(0.6f);
                status2.setAlpha(0.6f);
                status3.setAlpha(0.6f);

                points.setImageDrawable(pointsLight);
            }
        }
    }

    /**
     * Receives user-row actions from onBindViewHolder. Banner and title rows never call it.
     */
    public interface ClickListenerAdapter {

        void onClickButton(User user, int i);

        void onClickDetailUser(User user);

        void onLongClickOptions(User user);
    }
}
