/*
 * Shows a user's profile screen: a header with avatar, banner and name, a questionnaire of
 * ItemInfo rows, and a tab that switches to that user's posts in a staggered grid. Moxy presenters
 * supply the data. ProfilePresenter holds the shown user, PostsPresenter delivers posts through
 * showPosts, and UserOptions holds the target options that updateTargets matches against.
 * onViewCreated binds the views with ButterKnife, stores the "APP" preferences and calls
 * createPage, which themes the page, wires the listeners and renders the user. theme() restyles
 * everything from the "STYLE_APP" preference and runs again on tab taps and theme events, and
 * EventBus events arrive only between onResume and onPause.
 */
package com.solritia.anonymnetwork.ui.fragment.user

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.FloatingActionButton
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.solritia.anonymnetwork.App
import com.solritia.anonymnetwork.R
import com.solritia.anonymnetwork.adapter.PostAdapter
import com.solritia.anonymnetwork.model.Post
import com.solritia.anonymnetwork.model.User
import com.solritia.anonymnetwork.model.users.Target
import com.solritia.anonymnetwork.presentation.presenter.post.PostsPresenter
import com.solritia.anonymnetwork.presentation.presenter.users.ComplainPresenter
import com.solritia.anonymnetwork.presentation.presenter.users.ProfilePresenter
import com.solritia.anonymnetwork.presentation.presenter.users.UserOptions
import com.solritia.anonymnetwork.presentation.view.post.PostsView
import com.solritia.anonymnetwork.presentation.view.users.ComplainView
import com.solritia.anonymnetwork.presentation.view.users.ProfileView
import com.solritia.anonymnetwork.presentation.view.users.TargetView
import com.solritia.anonymnetwork.ui.activity.message.ImageActivity
import com.solritia.anonymnetwork.ui.activity.message.MessageActivity
import com.solritia.anonymnetwork.ui.activity.post.CreateActivity
import com.solritia.anonymnetwork.ui.activity.post.PostDetailActivity
import com.solritia.anonymnetwork.ui.activity.users.UserEditActivity
import com.solritia.anonymnetwork.ui.activity.users.UserSettingsActivity
import com.solritia.anonymnetwork.ui.activity.users.UserUpdateActivity
import com.solritia.anonymnetwork.utils.EventApp
import com.solritia.anonymnetwork.utils.view.ItemInfo
import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.analytics.HitBuilders

import java.util.LinkedList
import java.util.Random

import kotlin.jvm.JvmField
import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements the view interfaces of four presenters and the post adapter's click callbacks;
 * onLongClickDetail, onClickOptions, startProgress and endProgress have empty bodies here.
 */
class ProfileFragment : MvpAppCompatFragment(), ProfileView, PostsView, TargetView, ComplainView, PostAdapter.OnClickListenerDetail {

    companion object {
    }

    // support-fragment 28 has no requireView()
    private fun requireView(): View = view!!

    @InjectPresenter internal lateinit var mUserOptions: UserOptions
    @InjectPresenter internal lateinit var mPostsPresenter: PostsPresenter
    @InjectPresenter internal lateinit var mProfilePresenter: ProfilePresenter
    @InjectPresenter internal lateinit var mComplainPresenter: ComplainPresenter

    /**
     * Drawables and colors bound by ButterKnife in onViewCreated are only valid after that call;
     * theme() picks between their light and night variants.
     */
    @BindDrawable(R.drawable.background_light) lateinit var backgroundLight: Drawable
    @BindDrawable(R.drawable.background_night) lateinit var backgroundNight: Drawable

    @BindDrawable(R.drawable.logo) lateinit var logoLight: Drawable
    @BindDrawable(R.drawable.logo_night) lateinit var logoNight: Drawable

    @BindDrawable(R.drawable.profile_drawer_menu_day) lateinit var mainMenu: Drawable
    @BindDrawable(R.drawable.tab_off) lateinit var mainMenuE: Drawable
    @BindDrawable(R.drawable.profile_drawer_menu_night) lateinit var mainNightMenu: Drawable

    /**
     * startProgressProfile shows this bar and endProgressProfile hides it.
     */
    @BindView(R.id.progressBar) lateinit var progressBar: ProgressBar
    /**** PROFILE ****/
    //header
    @BindView(R.id.profile_photo) lateinit var profilePhoto: ImageView
    @BindView(R.id.profile_first_word) lateinit var profileFirstWord: TextView
    @BindView(R.id.profile_name) lateinit var profileName: TextView
    @BindView(R.id.profile_message_action) lateinit var profileButtonMessage: TextView
    //footer
    @BindView(R.id.profile_tab_profile) lateinit var tabProfile: LinearLayout
    @BindView(R.id.profile_tab_tile) lateinit var tabTile: LinearLayout
    @BindView(R.id.profile_tab_tape) lateinit var tabTape: LinearLayout
    @BindView(R.id.profile_tab_profile_text) lateinit var profileTabTextProfile: TextView
    @BindView(R.id.profile_tab_tile_text) lateinit var profileTabTextTile: TextView
    @BindView(R.id.profile_tab_profile_icon) lateinit var profileTabIconProfile: ImageView
    @BindView(R.id.profile_tab_tile_icon) lateinit var profileTabIconTile: ImageView
    @BindView(R.id.new_post) lateinit var newPost: FloatingActionButton
    @BindView(R.id.profile_online) lateinit var online: ImageView
    /**** PROFILE DATA ****/
    @BindView(R.id.profile_interests) lateinit var profileInterests: ItemInfo
    @BindView(R.id.profile_about) lateinit var profileAbout: ItemInfo
    @BindView(R.id.profile_dream) lateinit var profileDream: ItemInfo
    @BindView(R.id.profile_hvalues) lateinit var profileHvalues: ItemInfo
    @BindView(R.id.profile_music) lateinit var profileMusic: ItemInfo
    @BindView(R.id.profile_books) lateinit var profileBooks: ItemInfo
    @BindView(R.id.profile_films) lateinit var profileFilms: ItemInfo
    @BindView(R.id.profile_tempo) lateinit var profileTempo: ItemInfo
    @BindView(R.id.profile_attitude) lateinit var profileAttitude: ItemInfo
    @BindView(R.id.profile_target) lateinit var profileTarget: ItemInfo
    @BindView(R.id.profile_age) lateinit var profileAge: ItemInfo
    @BindView(R.id.profile_sex) lateinit var profileSex: ItemInfo
    @BindView(R.id.profile_city) lateinit var profileCity: ItemInfo
    @BindView(R.id.profile_id) lateinit var profileId: ItemInfo
    @BindView(R.id.profile_think) lateinit var profileThink: ItemInfo
    @BindView(R.id.profile_baner) lateinit var profileBaner: ImageView
    @BindView(R.id.profile_appbar) lateinit var appbar: AppBarLayout
    @BindView(R.id.profile_nested) lateinit var profileNested: NestedScrollView
    @BindView(R.id.profile_background_color) lateinit var profileBackground: LinearLayout

    @BindView(R.id.profile_media_container) lateinit var profileMediaContainer: RelativeLayout
    @BindView(R.id.profile_container_main) lateinit var profileContainer: LinearLayout
    @BindView(R.id.posts_container_anketa) lateinit var postsContainer: FrameLayout
    @BindView(R.id.banner_filter) lateinit var bannerFilter: FrameLayout

    @BindView(R.id.posts_no_comments) lateinit var noComments: LinearLayout
    @BindView(R.id.no_comments_text1) lateinit var noCommentsText1: TextView
    @BindView(R.id.no_comments_text2) lateinit var noCommentsText2: TextView

    /**
     * profileAnketa wraps the whole questionnaire and is hidden while the posts tab is chosen;
     * theme() tints the three numbered sections and showProfile toggles them.
     */
    @BindView(R.id.profile_anketa) lateinit var profileAnketa: LinearLayout
    @BindView(R.id.profile_anketa_1) lateinit var profileAnketa1: LinearLayout
    @BindView(R.id.profile_anketa_2) lateinit var profileAnketa2: LinearLayout
    @BindView(R.id.profile_anketa_3) lateinit var profileAnketa3: LinearLayout

    @BindColor(R.color.colorPrimaryAlpha300) @JvmField var colorPrimaryAlpha300: Int = 0

    @BindColor(R.color.profile_color_night) @JvmField var profileColorNight: Int = 0
    @BindColor(R.color.profile_color_light) @JvmField var profileColorLight: Int = 0
    @BindColor(R.color.banner_background_light) @JvmField var bannerBackgroundLight: Int = 0

    @BindView(R.id.profile_bottom_divider) lateinit var divider: LinearLayout

    @BindColor(R.color.colorPrimary) @JvmField var colorPrimary: Int = 0
    @BindColor(R.color.colorPrimaryDark) @JvmField var colorPrimaryDark: Int = 0
    @BindColor(R.color.colorAccent) @JvmField var colorAccent: Int = 0
    @BindColor(R.color.colorPrimaryAlpha) @JvmField var colorPrimaryAlpha: Int = 0
    @BindColor(R.color.white) @JvmField var white: Int = 0
    @BindColor(R.color.textColorMain) @JvmField var textColorMain: Int = 0

    @BindDrawable(R.drawable.profile_anketa_off_day) lateinit var profileAnketaLight:Drawable
    @BindDrawable(R.drawable.profile_anketa_off_night) lateinit var profileAnketaNight:Drawable
    @BindDrawable(R.drawable.profile_anketa_on) lateinit var profileAnketaSelected:Drawable
    @BindDrawable(R.drawable.profile_anketa_on_night) lateinit var profileAnketaSelectedNight:Drawable

    @BindDrawable(R.drawable.profile_post_off_day) lateinit var profilePostLight:Drawable
    @BindDrawable(R.drawable.profile_post_off_night) lateinit var profilePostNight:Drawable
    @BindDrawable(R.drawable.profile_post_on) lateinit var profilePostSelected:Drawable
    @BindDrawable(R.drawable.profile_post_on_night) lateinit var profilePostSelectedNight:Drawable

    @BindColor(R.color.color_unselect) @JvmField var colorUnselectLight: Int = 0
    @BindColor(R.color.backgroundLightAlpha) @JvmField var backgroundAlpha: Int = 0

    @BindDrawable(R.drawable.back_filtr) lateinit var backFilter: Drawable
    @BindDrawable(R.drawable.points_filtr) lateinit var pointsExpanded: Drawable

    /**
     * Picks the first argument from the USER_ID extra and the signed-in id. With myId 7, USER_ID
     * 12 gives 19, and USER_ID 7 gives 4. A missing USER_ID counts as 0, which gives 19 unless
     * myId is also 0. The second argument is always 0. arguments must be set, or the !! throws.
     */
    @ProvidePresenter internal fun getPostsPresenterProvide():PostsPresenter{
       return PostsPresenter(if ((if (arguments!!.getSerializable("USER_ID") != null) {
           arguments!!.getSerializable("USER_ID") as Int
       } else {
           0
       }) != App.getInstance().myId) 19 else 4, 0)
    }

    /**
     * getInt yields 0 when USER_ID is missing, so the condition passes the stored id or 0. The
     * serialized USER is passed when present and null otherwise.
     */
    @ProvidePresenter internal fun getProfilePresenterProvide():ProfilePresenter{
        return ProfilePresenter(if (arguments!!.getInt("USER_ID") != 0) (arguments!!.getInt("USER_ID")) else 0, if (arguments!!.getSerializable("USER") != null) arguments!!.getSerializable("USER") as User else null)
    }

    /**
     * loadPosts counts showProfile calls and profileActivity holds the ACTIVITY argument.
     * spanCount is the grid column count. tabSelected is 0 for the questionnaire tab and 1 for the
     * posts tab, and theme() colors the tabs by it. reload turns 1 after the first showPosts, and
     * from then on onResume refreshes the posts.
     */
    private var loadPosts=0; private var profileActivity = 0; private var spanCount = 1; private var tabSelected=0; internal var reload = 0

    @BindView(R.id.rvPostsProfile) lateinit var rvPosts: RecyclerView
    /**
     * createPage creates the two-column vertical staggered grid and the adapter; the adapter stays
     * null until then.
     */
    internal lateinit var mLayoutManager: StaggeredGridLayoutManager; var mPostAdapter: PostAdapter? = null

    /**
     * The private "APP" preferences are assigned in onViewCreated before createPage, because
     * theme() reads STYLE_APP from them.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_profile, container, false)
    }

    /**
     * ButterKnife must bind before createPage, since createPage and theme() touch the bound views.
     * The posts presenter's setFilter is called only after the page is built.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        sharedPreferences = activity!!.getSharedPreferences("APP", Context.MODE_PRIVATE)
        if(arguments!=null){profileActivity = arguments!!.getInt("ACTIVITY")}
        createPage()
        mPostsPresenter.setFilter()
    }

    /**
     * Themes the page, wires the app bar, buttons and tabs, renders the current user, then sets up
     * the post list. Everything here uses requireView(), so it must run after the view exists.
     */
    override fun createPage() {
        theme()

        // Compares the scroll offset with the full range to detect the collapsed bar. With
        // totalScrollRange 400, an offset of -400 gives 0: the message button hides, the toolbar
        // avatar shows, and the online dot shows if the user's online equals 1. Any other offset
        // reverses this and always hides the dot.
        appbar.addOnOffsetChangedListener { app, verticalOffset ->
            var theme = 1
            when {
                abs(verticalOffset) - app!!.totalScrollRange == 0 -> {
                    theme = 0
                    profileButtonMessage.visibility=View.GONE
                    requireView().findViewById<ImageView>(R.id.toolbar_avatar).visibility=View.VISIBLE
                    theme(theme)
                    if (mProfilePresenter.getUser().online == 1) {
                        requireView().findViewById<ImageView>(R.id.profile_toolbar_online).visibility = View.VISIBLE
                    }
                }
                else -> {
                    profileButtonMessage.visibility=View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.toolbar_avatar).visibility=View.GONE
                    theme(theme)
                    requireView().findViewById<ImageView>(R.id.profile_toolbar_online).visibility = View.GONE
                }
            }
        }

        // Starts with two columns; the tile tab later sets spanCount 2 again.
        mLayoutManager = StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL)
        // On the signed-in user's own profile, the back arrow and the new-post button are shown.
        // The arrow finishes the host activity when ACTIVITY was 1; otherwise it posts an
        // "openDrawer" EventApp on the default EventBus. For another user the arrow only finishes
        // the activity.
        if(mProfilePresenter.getUser().getUserId()==App.getInstance().myId){
            requireView().findViewById<ImageView>(R.id.arrowBack).visibility=View.VISIBLE
            newPost.show()
            requireView().findViewById<ImageView>(R.id.arrowBack).setOnClickListener {
                if(profileActivity == 1) {
                    activity!!.finish()
                    return@setOnClickListener
                }
                val mEventApp = EventApp()
                mEventApp.type="openDrawer"
                EventBus.getDefault().post(mEventApp)
            }
        }else{
            newPost.hide()
            requireView().findViewById<ImageView>(R.id.arrowBack).setOnClickListener {
                activity!!.finish()
            }
        }
        newPost.setOnClickListener {
            startActivity(Intent(activity, CreateActivity::class.java))}
        // The label and the action both depend on whether the shown user is the signed-in user.
        // Your own profile opens UserEditActivity for a result with request code 32. Anyone else's
        // opens MessageActivity with OWNER_ID set to that user's id and TYPE 1.
        profileButtonMessage.setText(if(App.getInstance().myId == mProfilePresenter.getUser().getUserId()) R.string.edit else R.string.write_a_message)
        profileButtonMessage.setOnClickListener {
            // A null App.my means nobody is signed in, so the tap only shows the please_auth
            // toast.
            if(App.getInstance().my==null) {
                getToast(R.string.please_auth)
                return@setOnClickListener
            }
           if(App.getInstance().myId == mProfilePresenter.getUser().getUserId()) {
               val intent = Intent(activity, UserEditActivity::class.java); startActivityForResult(intent, 32)
           }else{
               val intent = Intent(activity, MessageActivity::class.java); intent.putExtra("OWNER_ID", mProfilePresenter.getUser().getUserId()); intent.putExtra("TYPE", 1); startActivity(intent)
           }
        }

        requireView().findViewById<ImageView>(R.id.update).setOnClickListener {
            val intent = Intent(activity, UserUpdateActivity::class.java)
            startActivity(intent)
        }

        // Renders the presenter's current user at once; showProfile returns early if it is null.
        showProfile(mProfilePresenter.getUser())

        // The list gets no item animator, a fixed size and no nested scrolling of its own.
        rvPosts.setLayoutManager(mLayoutManager)
        rvPosts.itemAnimator = null
        rvPosts.setHasFixedSize(true)
        rvPosts.isNestedScrollingEnabled = false
        mPostAdapter = PostAdapter(mvpDelegate, this)
        rvPosts.adapter = mPostAdapter
        // The adapter starts in the two-column layout to match mLayoutManager.
        mPostAdapter!!.setSpanLayout(2)
        profileId.visibilityDivider(false)
        profileThink.setVisibilityDivider(View.GONE)

        // Shows the posts grid, hides the questionnaire, sets both the layout manager and the
        // adapter to two columns, marks tab 1 and restyles the tab colors through theme().
        tabTile.setOnClickListener {
            postsContainer.visibility = (VISIBLE)
            profileAnketa.visibility = (GONE)
            spanCount = 2
            mLayoutManager.spanCount = spanCount
            mPostAdapter!!.setSpanLayout(spanCount)
            tabSelected=1
            theme()
        }
        // Only swaps visibility back and restyles; the column count set by the tile tab is kept.
        tabProfile.setOnClickListener {
            tabSelected=0
            postsContainer.visibility = (GONE)
            profileAnketa.visibility = (VISIBLE)
            theme()
        }
  // LOAD DATA
        if(mProfilePresenter.user_id != App.getInstance().myId) mPostsPresenter.getPostsUserById(mProfilePresenter.user_id) // POST
    }

    /**
     * Ignores the passed list and rematches from mUserOptions.getList() through updateTargets.
     */
    override fun showTargets(targets: ArrayList<Target>?) {
        updateTargets()
    }
    /**
     * Collects every option whose id equals the wanted target id and writes the first match's
     * title. For example, options with ids 1, 2, 3 and a target of 2 set the title of option 2.
     * With no match, or an empty option list, the label keeps its previous text.
     */
    private fun updateTargets(){
        if(mUserOptions.getList().size > 0) {
           val select:MutableList<Target> = mutableListOf()
            mUserOptions.getList().forEach {
                var contents = false
                // For your own profile the target comes from App.getMy(), whose !! throws if
                // nobody is signed in; otherwise it comes from the shown user's getTarget().
                if(if (mProfilePresenter.getUser().getUserId() == App.getInstance().myId){it.id == App.getInstance().getMy()!!.target} else {it.id == mProfilePresenter.getUser().getTarget()}){contents=true}
                if (contents) {select.add(it)}
            }
           if (select.isNotEmpty()) { val target = select[0]; profileTarget.setText(target.title)}
        }
    }

    override fun getToast(string: Int) { Toast.makeText(activity,getString(string), Toast.LENGTH_SHORT).show()}
    override fun getToast(string: String) {Toast.makeText(activity, string, Toast.LENGTH_SHORT).show()}

    /**
     * Replaces the adapter data and sets reload so later resumes refresh. It shows the empty
     * placeholder when the adapter reports 0 items.
     */
    override fun showPosts(posts: LinkedList<Post>) {
        mPostAdapter!!.setData(posts)
        mPostAdapter!!.reload()
        reload=1
        if(mPostAdapter!!.itemCount==0) {noComments.visibility=(VISIBLE)}else{noComments.visibility=(GONE)}
    }

    override fun startProgressProfile() {progressBar.visibility = View.VISIBLE}
    override fun endProgressProfile() {progressBar.visibility = View.GONE}
    /**
     * Fills the header, avatar, banner, fonts and questionnaire from user, then shows each section
     * only if one of its rows is visible. Called from createPage and onResume; a null user changes
     * nothing.
     */
    @SuppressLint("SetTextI18n")
    override fun showProfile(user: User?) {
        if(user==null) return;
        profileButtonMessage.visibility = View.VISIBLE
        // Both branches show the action button. Your own profile hides the update icon and opens
        // UserSettingsActivity for result 32; another user's profile hands the tap to
        // ShowProfileOnClickListener with this fragment and the user.
        if(user.userId == App.getInstance().myId){
            requireView().findViewById<ImageView>(R.id.action_button).visibility=View.VISIBLE
            requireView().findViewById<ImageView>(R.id.update).visibility=View.GONE
            requireView().findViewById<ImageView>(R.id.action_button).setOnClickListener { startActivityForResult(Intent(activity, UserSettingsActivity::class.java), 32) }
        }else{
            requireView().findViewById<ImageView>(R.id.action_button).visibility=View.VISIBLE
            requireView().findViewById<ImageView>(R.id.action_button).setOnClickListener (ShowProfileOnClickListener(this,user))
        }

        // The empty-list texts take the name from mProfilePresenter.getUser(), not from the user
        // argument.
        noCommentsText1.setText("${mProfilePresenter.getUser().name} пока не публиковал(-а) истории")
        noCommentsText2.setText("Когда ${mProfilePresenter.getUser().name} опубликует открытые истории, они появятся здесь")

  // ONLINE
        if(user.online == 1) online.visibility=View.VISIBLE else online.visibility = View.GONE
  // PhotoBanner
        var photo:String? = null
        // A non-empty photo URL hides the initial-letter view and loads the same URL,
        // circle-cropped, into both the header photo and the toolbar avatar.
        if(user.photo!=null && user.photo.isNotEmpty()) {
            profileFirstWord.visibility=View.GONE
            photo = user.photo
            val options = RequestOptions()
            options.circleCrop()
            Glide.with(this).load(photo).apply(options).into(profilePhoto)
            Glide.with(this).load(photo).apply(options).into(requireView().findViewById<ImageView>(R.id.toolbar_avatar))
        }else{
            // nextInt(4) yields 0 to 3. Values 1, 2 and 3 pick color2, color3 and color4, and 0
            // falls to else and picks color1. profileFirstWord then shows the full name over the
            // oval.
            val defAvatar = when(Random().nextInt(4)){1->R.drawable.avatar_oval_color2;2->R.drawable.avatar_oval_color3;3->R.drawable.avatar_oval_color4;4->R.drawable.avatar_oval_color5;else->R.drawable.avatar_oval_color1}
            // Without an attached activity the photo is cleared to null.
            profilePhoto.setImageDrawable(if(activity!=null)ContextCompat.getDrawable(activity!!, defAvatar) else null)
            profileFirstWord.visibility=View.VISIBLE
            profileFirstWord.text=user.name
        }
        // The banner filter overlay is visible only when a banner URL is present; an empty banner
        // leaves profileBaner untouched.
        if(user.banner!=null && user.banner.isNotEmpty()) {
            Glide.with(this).load(user.banner).into(profileBaner)
            bannerFilter.visibility = View.VISIBLE
        }else{
            bannerFilter.visibility = View.GONE
        }

        loadPosts++
        profilePhoto.setOnClickListener {
            val mIntent = Intent(activity!!.baseContext, ImageActivity::class.java)
            mIntent.putExtra("ph", photo)
            startActivity(mIntent)
            activity!!.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

     // FONT
        val phosphateSolid: Typeface = Typeface.createFromAsset(activity!!.assets, "fonts/Phosphate-Solid-02.ttf")
        val phosphateInline: Typeface = Typeface.createFromAsset(activity!!.assets, "fonts/Phosphate-Inline-01.ttf")
        SFUIDRegular = Typeface.createFromAsset(activity!!.assets, "fonts/sf/otf/SF-UI-Display-Regular.otf")
        SFUIDBold = Typeface.createFromAsset(activity!!.assets, "fonts/sf/otf/SF-UI-Display-Bold.otf")

        noCommentsText1.typeface = SFUIDBold
        noCommentsText2.typeface = SFUIDRegular
        profileButtonMessage.typeface= SFUIDBold
        profileName.typeface= phosphateInline
        profileFirstWord.typeface= phosphateSolid
        //* Data *//
        profileId.typeface= SFUIDRegular
        profileThink.typeface= SFUIDRegular
        profileAbout.typeface= SFUIDRegular
        profileTarget.typeface= SFUIDRegular
        profileDream.typeface= SFUIDRegular
        profileHvalues.typeface= SFUIDRegular

        profileInterests.typeface= SFUIDRegular
        profileMusic.typeface= SFUIDRegular
        profileBooks.typeface= SFUIDRegular
        profileFilms.typeface= SFUIDRegular
        profileTempo.typeface= SFUIDRegular

        profileAttitude.typeface= SFUIDRegular
        profileAge.typeface= SFUIDRegular
        profileSex.typeface= SFUIDRegular
        profileCity.typeface= SFUIDRegular
    //* Fill *//
        profileName.text = user.name
        // Age and sex are written only when positive. Sex 1 maps to male and any other positive
        // value to feemale; 0 leaves the previous text.
        if(user.age>0) profileAge.text= user.age.toString()
        profileCity.text= user.city
        if(user.sex > 0) profileSex.text=getString(if(user.sex==1) R.string.male else R.string.feemale)

        profileAbout.text=user.about
        profileDream.text=user.dream
        profileThink.text=user.think
        profileHvalues.text=user.hvalues
        profileInterests.text = user.interestsS
        profileMusic.text=user.fmusic
        profileBooks.text=user.fbooks
        profileFilms.text=user.ffilms
        profileTempo.text=user.tempo
        profileAttitude.text=user.attitude
        // Skipped while no options are loaded; showTargets and onResume call updateTargets later.
        if(!mUserOptions.getList().isEmpty()) {
            updateTargets()
        }

        // The numeric id is written only when the signed-in user's status equals 10.
        if(App.getInstance().my !=null && App.getInstance().my!!.status == 10) profileId.setText("${user.userId}")

        // Each section is visible when any of its rows reports visivilityContainer. For example,
        // an empty target, dream and hvalues hide profile_anketa_1, while one filled row shows it.
        if(profileTarget.visivilityContainer || profileDream.visivilityContainer || profileHvalues.visivilityContainer ) { requireView().findViewById<LinearLayout>(R.id.profile_anketa_1).visibility = VISIBLE }
            else { requireView().findViewById<LinearLayout>(R.id.profile_anketa_1).visibility = GONE }

        if(profileInterests.visivilityContainer || profileBooks.visivilityContainer || profileMusic.visivilityContainer || profileFilms.visivilityContainer || profileTempo.visivilityContainer ) { requireView().findViewById<LinearLayout>(R.id.profile_anketa_2).visibility = VISIBLE }
            else { requireView().findViewById<LinearLayout>(R.id.profile_anketa_2).visibility = GONE }

        if(profileAttitude.visivilityContainer || profileSex.visivilityContainer || profileAge.visivilityContainer || profileCity.visivilityContainer) { requireView().findViewById<LinearLayout>(R.id.profile_anketa_3).visibility = VISIBLE }
            else { requireView().findViewById<LinearLayout>(R.id.profile_anketa_3).visibility = GONE }
    }

   // THEME
    fun theme(){
        // Reapplies every color and drawable from STYLE_APP and the current tabSelected. It runs
        // on create, on each tab tap and on theme events, and requireView() throws if the view is
        // gone.
        requireView().findViewById<ImageView>(R.id.logo).visibility=(View.GONE)
        // Needs an attached activity: without one the if yields null and the !! throws.
        requireView().findViewById<Toolbar>(R.id.toolbar).setBackgroundColor((if(activity!=null)  ContextCompat.getColor(activity!!, android.R.color.transparent) else null)!!)

        // Defaults to 1 when the preference was never written.
        val style = sharedPreferences.getInt("STYLE_APP", 1)
  // Data
        profileId.theme(style)
        profileThink.theme(style)
        profileAbout.theme(style)
        profileTarget.theme(style)
        profileDream.theme(style)
        profileHvalues.theme(style)

        profileInterests.theme(style)
        profileMusic.theme(style)
        profileBooks.theme(style)
        profileFilms.theme(style)
        profileTempo.theme(style)

        profileAttitude.theme(style)
        profileAge.theme(style)
        profileSex.theme(style)
        profileCity.theme(style)

        requireView().findViewById<ImageView>(R.id.arrowBack).setImageDrawable(backFilter)
        requireView().findViewById<ImageView>(R.id.action_button).setImageDrawable(pointsExpanded)

        // Style 1 applies the resources bound as night variants; any other value takes the light
        // branch.
        if(style == 1) {
            profileMediaContainer.setBackgroundColor(colorPrimaryDark)
            profileContainer.setBackgroundColor(colorPrimary)

            profileAnketa1.setBackgroundColor(colorPrimaryAlpha)
            profileAnketa2.setBackgroundColor(colorPrimaryAlpha)
            profileAnketa3.setBackgroundColor(colorPrimaryAlpha)

            requireView().findViewById<CollapsingToolbarLayout>(R.id.profile_collapsing_toolbar).setContentScrimColor(colorPrimary)
            requireView().findViewById<ImageView>(R.id.update).setColorFilter(ContextCompat.getColor(activity!!, R.color.get_light))

            requireView().findViewById<CoordinatorLayout>(R.id.profile_main).background = backgroundNight
            profileName.setTextColor(white)

            postsContainer.setBackgroundColor(colorPrimaryAlpha300)

            noCommentsText1.setTextColor(white)
            noCommentsText2.setTextColor(white)

            // With tabSelected 1 (posts tab), the questionnaire tab text gets profileColorNight
            // and the tile text white; with 0 it is the reverse. The icons follow the same rule.
            profileTabTextProfile.setTextColor(if (tabSelected == 1) profileColorNight else white)
            profileTabTextTile.setTextColor(if (tabSelected == 0) profileColorNight else white)

            profileTabIconProfile.setImageDrawable(if (tabSelected == 1) profileAnketaNight else profileAnketaSelectedNight)
            profileTabIconTile.setImageDrawable(if (tabSelected == 0) profilePostNight else profilePostSelectedNight)

            divider.setBackgroundColor(profileColorNight)

            // setStatusBarColor takes a color resource id and resolves it itself.
            setStatusBarColor(R.color.night_banner_background)
        }else{
            profileMediaContainer.setBackgroundColor(bannerBackgroundLight)
            profileContainer.setBackgroundColor(white)

            profileAnketa1.setBackgroundColor(white)
            profileAnketa2.setBackgroundColor(white)
            profileAnketa3.setBackgroundColor(white)

            requireView().findViewById<CollapsingToolbarLayout>(R.id.profile_collapsing_toolbar).setContentScrimColor(white)

            requireView().findViewById<ImageView>(R.id.update).setColorFilter(ContextCompat.getColor(activity!!, R.color.textColorMain))

            requireView().findViewById<CoordinatorLayout>(R.id.profile_main).background = backgroundLight
            profileName.setTextColor(textColorMain)

            profileTabTextProfile.setTextColor(textColorMain)
            profileTabTextTile.setTextColor(textColorMain)

            // The selected tab gets colorAccent and the other colorUnselectLight. For example,
            // tabSelected 0 gives the questionnaire text colorAccent and the tile text
            // colorUnselectLight.
            profileTabTextProfile.setTextColor(if (tabSelected == 1) colorUnselectLight else colorAccent)
            profileTabTextTile.setTextColor(if (tabSelected == 0) colorUnselectLight else colorAccent)

            profileTabIconProfile.setImageDrawable(if (tabSelected == 1) profileAnketaLight else profileAnketaSelected)
            profileTabIconTile.setImageDrawable(if (tabSelected == 0) profilePostLight else profilePostSelected)

            divider.setBackgroundColor(profileColorLight)

            postsContainer.setBackgroundColor(backgroundAlpha)
            noCommentsText1.setTextColor(textColorMain)
            noCommentsText2.setTextColor(textColorMain)

            setStatusBarColor(R.color.black)
        }
        // Redraws the existing post items with the new style. It uses ?. because createPage calls
        // theme() before the adapter exists.
        mPostAdapter?.notifyDataSetChanged()
    }

    /**
     * The app bar listener calls this with 0 when collapsed and 1 otherwise. It resets the back
     * and action icons to backFilter and pointsExpanded.
     */
    fun theme(expanded:Int){
        val style = sharedPreferences.getInt("STYLE_APP", 1)
        requireView().findViewById<ImageView>(R.id.arrowBack).setImageDrawable(backFilter)
        requireView().findViewById<ImageView>(R.id.action_button).setImageDrawable(pointsExpanded)
    }

    /**
     * Looks the post up in PostsPresenter by adapter position and opens PostDetailActivity with it
     * as the POST extra; a null post ignores the tap.
     */
    override fun onClickDetail(v: View, position: Int) {
        if (mPostsPresenter.getPost(position)==null) return
        startActivity(Intent(activity, PostDetailActivity::class.java).putExtra("POST", mPostsPresenter.getPost(position)))
    }

    /**
     * Declared as a member, so it is called on an existing instance and returns a new fragment.
     * USER_ID and USER are read back by the presenter providers.
     */
    fun newInstance(user_id: Int, user:User): ProfileFragment {
        val fragment = ProfileFragment()
        val args = Bundle()
        args.putInt("USER_ID", user_id)
        args.putSerializable("USER", user)
        fragment.arguments = args
        return fragment
    }

    /**
     * Same as above plus ACTIVITY, which onViewCreated stores in profileActivity. A value of 1
     * makes the owner's back arrow finish the host activity instead of posting openDrawer.
     */
    fun newInstance(user_id: Int, user:User, activity:Int): ProfileFragment {
        val fragment = ProfileFragment()
        val args = Bundle()
        args.putInt("USER_ID", user_id)
        args.putSerializable("USER", user)
        args.putInt("ACTIVITY", activity)
        fragment.arguments = args
        return fragment
    }

    override fun onLongClickDetail(post: Post) { }
    override fun onClickOptions(post: Post) { }
    override fun startProgress() { }
    override fun endProgress() { }

    /**
     * Set in showProfile and used there for the no-posts texts, the message button and the
     * questionnaire rows.
     */
    internal lateinit var SFUIDBold: Typeface
    private lateinit var SFUIDRegular: Typeface

   @Subscribe
   fun events(eventApp: EventApp) {
       // Only delivered while the fragment is registered between onResume and onPause. "exit" does
       // nothing here. Both theme events rerun theme(), which rereads STYLE_APP rather than the
       // event type, and "reload_posts_profile" asks PostsPresenter to refresh.
       Log.d("trekdkes", eventApp.type)
       when {
           (eventApp.type == "exit") -> { }
           (eventApp.type == "theme_dark") -> { theme() }
           (eventApp.type == "theme_light") -> { theme() }
           (eventApp.type == "reload_posts_profile") -> { mPostsPresenter.refreshPage() }
       }
   }

    /**
     * Only acts on Lollipop and later. It drops the translucent status flag and lets the window
     * draw the bar, so the resolved color shows.
     */
    private fun setStatusBarColor(color: Int) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity!!.window
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // finally change the color
            window.statusBarColor = ContextCompat.getColor(activity!!,color)
        }
    }

    /**
     * Registers for EventBus each resume, matched by the unregister in onPause. It then updates
     * the profile, scrolls to the top, reports analytics, refreshes the posts and rematches the
     * target.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
   /** @reloadauth **/
        if(sharedPreferences.getInt("RELOADAUTH",0) == 1) {
            sharedPreferences.edit().putInt("RELOADAUTH",0).apply()
// Обновление данных профиля
            mProfilePresenter.setUser(App.getInstance().my)
            showProfile(App.getInstance().my)
        } else if(mProfilePresenter.getUser().getUserId() == App.getInstance().myId) showProfile(App.getInstance().my)
/** Fix nested scrol **/
        profileNested.scrollTo(0, 0)
        /********* Google Analytics **************/
        val mTracker = (activity!!.application as App).getTracker(App.TrackerName.APP_TRACKER)
        // Sends a screen view under this name to the app tracker on every resume, with advertising
        // id collection enabled.
        mTracker.setScreenName("Профиль")
        mTracker.enableAdvertisingIdCollection(true)
        mTracker.send(HitBuilders.ScreenViewBuilder().build())
        // Refreshes only after showPosts has set reload and while someone is signed in, so a
        // resume before the first posts arrive does not reload.
        if(reload==1 && App.getInstance().my!=null) mPostsPresenter.refreshPage()
        // Rematches the target label against the current options and user.
        updateTargets()
    }

    /**
     * Unregisters before super.onPause to mirror onResume; EventBus would otherwise keep a
     * reference and deliver events to the paused fragment.
     */
    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }
}
