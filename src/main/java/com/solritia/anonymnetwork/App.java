/*
 * Sets up the process-wide services when the app starts: crash reporting, fonts, analytics, four
 * Retrofit clients built on one shared OkHttp client, the ActiveAndroid and Realm databases, and a
 * socket connection. The static getters hand out what onCreate built, so they return null until
 * onCreate has run. The socket follows app visibility: a BackgroundManager listener opens it on
 * foreground and closes it on background. On each close the current network is saved so that
 * isConnectionChangedState can compare network types later. User helpers such as getMyId and
 * getToken look up the current User again on every call.
 */
package com.solritia.anonymnetwork;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.NetworkInfo;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.solritia.anonymnetwork.model.DialogModel;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.model.UserMigration;
import com.solritia.anonymnetwork.utils.Api;
import com.solritia.anonymnetwork.utils.ApiGroup;
import com.solritia.anonymnetwork.utils.Connectivity;
import com.solritia.anonymnetwork.utils.FontsOverride;
import com.solritia.anonymnetwork.utils.LibraryApi;
import com.solritia.anonymnetwork.utils.PhotoApi;
import com.solritia.anonymnetwork.utils.RetrofitApi;
import com.solritia.anonymnetwork.utils.RetrofitApiImage;
import com.solritia.anonymnetwork.utils.sockets.BackgroundManager;
import com.solritia.anonymnetwork.utils.sockets.SocketConnection;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.GsonBuilder;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends MultiDexApplication {

    /**
     * Assigned in onCreate; getInstance returns null before that point.
     */
    private static App mInstance;

    private static SocketConnection socketConnection;

    private static Api mApi;
    private static ApiGroup mApiGroup;

    private SharedPreferences sharedPreferences;

    private static LibraryApi mLibraryApi;
    private static PhotoApi mPhotoApi;

    private Retrofit retrofit;
    private Retrofit retrofitGroup;
    private Retrofit library;
    private Retrofit photo;

    private NetworkInfo mLastConnectionState;

    private boolean adultSettings = false;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // The same "APP" preferences file is opened by the category adapters; getCountry and
        // getAdultSettings read from it.
        sharedPreferences = getSharedPreferences("APP",
                Context.MODE_PRIVATE);

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/sf/otf/SF-UI-Display-Medium.otf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        // Set before the socket and listener setup below, because openSocketConnection and
        // isConnectionChangedState reach the app through getInstance().
        mInstance = this;

        // Creating an extended library configuration.
        YandexMetricaConfig config = YandexMetricaConfig
                .newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                .setLogEnabled()
                .build();
        // Initializing the AppMetrica SDK.
        YandexMetrica.activate(getApplicationContext(), config);
        // Automatic tracking of user activity.
        YandexMetrica.enableActivityAutoTracking(this);

        // логгирование работы библиотеки аналогично парсингу
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Tests the FLAG_DEBUGGABLE bit, so full request and response bodies are logged only in
        // debuggable builds; other builds use Level.NONE and log nothing.
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        interceptor.setLevel(debuggable
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE);

        // подключение клиента для работы с запросами.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();

        // настройка ретрофита
        retrofit = new Retrofit.Builder().baseUrl("http://dev.service-api.example:3000")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .serializeNulls()
                        .excludeFieldsWithModifiers(
                                Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC
                        ).create()))
                .build();
        // serializeNulls writes null fields as JSON null, and the modifier exclusion makes Gson
        // skip final, transient and static fields in both directions, so a final model field is
        // never sent or filled. The group client below uses the same Gson settings.
        mApi = retrofit.create(Api.class);
        // configure group
        retrofitGroup = new Retrofit.Builder().baseUrl("http://dev.service-api.example:8080")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .serializeNulls()
                        .excludeFieldsWithModifiers(
                                Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC
                        ).create()))
                .build();
        // Shares the OkHttp client, and so its 20-second timeouts and logging interceptor, with
        // the other three Retrofit instances.
        mApiGroup = retrofitGroup.create(ApiGroup.class);



        // The library and photo clients use default Gson, which skips only transient and static
        // fields and leaves null fields out of requests.
        library = new Retrofit.Builder().baseUrl("http://service-api.example")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mLibraryApi = library.create(LibraryApi.class);

        photo = new Retrofit.Builder().baseUrl("http://photo-service.example")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mPhotoApi = photo.create(PhotoApi.class);



        // подключение обратной совместимости к версии
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Must run before any ActiveAndroid Select, such as the one in getCountNotRead.
        ActiveAndroid.initialize(this);
        // инициализация и установление соединения c сокетом
        socketConnection = new SocketConnection(this);
        // socketConnection is created on the line above because both listener callbacks call
        // methods on it.
        BackgroundManager.get(this).registerListener(appActivityListener);

        // Passes three default typeface names with bundled asset paths; SERIF and SANS_SERIF get
        // the same file.
        FontsOverride.setDefaultFont(this, "MONOSPACE", "fonts/sf/otf/SF-UI-Text-Regular.otf");
        FontsOverride.setDefaultFont(this, "SERIF", "fonts/sf/otf/SF-UI-Display-Medium.otf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "fonts/sf/otf/SF-UI-Display-Medium.otf");

        // DataBase
        Realm.init(this);
        // Realm.init must come before the configuration is built; later default Realm instances
        // use the file named here.
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .name("anonym.realm")
                .build();
        Realm.setDefaultConfiguration(configuration);

        // Runs last, after both databases have been initialized.
        migrationDb();
    }



    /**
     *
     * @return метод для формирования СОКЕТА
     */
    public static SocketConnection getSocket(){
        // Null until onCreate has created the connection.
        return socketConnection;
    }

    public static RetrofitApi getRetrofitApi() {
        // Unlike getApi, this and getApiImage return singletons held by their own classes, not the
        // clients built in onCreate.
        return RetrofitApi.getInstance();
    }

    public static Api getApi() {
        return mApi;
    }

    public static ApiGroup getmApiGroup(){
        return mApiGroup;
    }

    public static RetrofitApiImage getApiImage() {
        return RetrofitApiImage.getInstance();
    }

    public static PhotoApi getPhotoApi(){
        return mPhotoApi;
    }

    public static LibraryApi getLibraryApi(){
        return mLibraryApi;
    }

    /**
     * Only reads the static field set in onCreate.
     */
    public static synchronized App getInstance() {
        return mInstance;
    }

    /**
     * Queries User.getUser on every call, so getToken may run the lookup three times in one call.
     */
    public User getMy(){
        return User.getUser();
    }

    public void migrationDb() {
        // Copies a user across only when there is no current User and the migration source has
        // one. Once getMy returns a user, later starts skip this step.
        if (getMy() == null && UserMigration.getMy() != null) {
            User user = UserMigration.getMigration();
            if (user != null)
            user.save(user);
        }
    }


    public int getCountNotRead() {
        // Counts dialogs, not messages: rows whose could_not_read is above zero. Three dialogs
        // with values 5, 0 and 2 give 2.
        return new Select().from(DialogModel.class).where("could_not_read > ?", 0).count();
    }

    public int getMyId() {
        // Returns 0 when no user is stored.
        return (getMy() != null)? getMy().getUserId() : 0;
    }

    public String getToken() {
        // Falls back to an empty string, so callers never get null.
        return (getMy() != null && getMy().getToken() != null)? getMy().getToken() : "";
    }

    public void closeSocketConnection() {
        // The network is saved before closing so that isConnectionChangedState can later compare
        // against the network in use at close time.
        mLastConnectionState = Connectivity.getNetworkInfo(this);
        socketConnection.closeConnection();
    }

    public void openSocketConnection() {
        if (getInstance().getToken() != null)
            socketConnection.openConnection();
    }

    public boolean isConnectionChangedState() {
        NetworkInfo info = Connectivity.getNetworkInfo(getInstance());
        // Returns true when there is no current network, when nothing has been saved yet (no close
        // so far), or when the type differs. For example, closed on Wi-Fi and now on mobile gives
        // true; closed on Wi-Fi and still on Wi-Fi gives false.
        return info == null || mLastConnectionState == null || info.getType() != mLastConnectionState.getType();
    }

    public boolean isSocketConnected() {
        return socketConnection.isConnected();
    }

    public void recheckConnection() {
    }

    public void reconnect() {
        // Unlike closeSocketConnection, this does not update mLastConnectionState.
        socketConnection.closeConnection();
        socketConnection.openConnection();
    }

    /**
     * Ties the socket's life to app visibility: it opens on foreground and closes on background.
     */
    private BackgroundManager.Listener appActivityListener = new BackgroundManager.Listener() {
        @Override
        public void onBecameForeground() {
            openSocketConnection();
            android.util.Log.i("Websocket", "Became Foreground");
        }

        @Override
        public void onBecameBackground() {
            closeSocketConnection();
            android.util.Log.i("Websocket", "Became Background");
        }
    };







    /**
     * Получение языка на основе телефона
     */
    public String getLocale() {
        // getISO3Language gives a three-letter code such as "eng"; the "en" fallback is used only
        // when that value is null.
        String language = getResources().getConfiguration().locale.getISO3Language();
        return  (language == null)? "en" : language;
    }

    /**
     * @return - сохранённая страна пользователя
     */
    public int getCountry() {
        // Returns 0 when no country has been saved.
        return sharedPreferences.getInt("COUNTRY", 0);
    }

    /**
     * @return - получание опредленных настроек контента для взрослых
     */
    public boolean getAdultSettings() {
        // Defaults to true when the key has never been written.
        return sharedPreferences.getBoolean("SETTINGS_CONTENT_ADULT", true);
    }

    /**
     * Enum used to identify the tracker that needs to be used for tracking.
     */
    public enum TrackerName {
        /**
         * Each constant is a key in mTrackers and gets its own cached Tracker.
         */
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    /**
     * Cache filled lazily by getTracker and guarded by that method's lock.
     */
    @SuppressWarnings("ALL")
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    private static final String PROPERTY_ID = "UA-XXXXXXXX-X";


    private Tracker mTracker;


    /**
     * Creates a tracker on the first request for each name and returns the cached one afterwards.
     * All names use the same PROPERTY_ID, and synchronized stops two threads from each creating
     * one for the same name.
     */
    synchronized public Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            @SuppressWarnings("ALL")
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t = analytics.newTracker(PROPERTY_ID);
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }




}
