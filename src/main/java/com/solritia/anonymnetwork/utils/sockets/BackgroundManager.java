/*
 * Counts the started activities of one application through lifecycle callbacks it registers when
 * built. The count rising from zero reports foreground to every listener, and falling back to zero
 * reports background. Listeners are called in the order they were registered, once per
 * registration.
 */
package com.solritia.anonymnetwork.utils.sockets;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when the app comes to the foreground (its first activity starts) and when
 * it goes to the background (its last started activity stops).
 */
public class BackgroundManager implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static BackgroundManager instance;

    private final Application application;
    private final List<Listener> listeners = new ArrayList<>();
    /**
     * Activities between onStart and onStop; for example, A starts (1, foreground), B starts (2),
     * A stops (1), B stops (0, background).
     */
    private int startedActivities = 0;

    /**
     * One manager per application instance.
     */
    public static BackgroundManager get(Application application) {
        // A different application replaces the instance, so a new manager with no listeners and a
        // zero count is built and registered.
        if (instance == null || instance.application != application) {
            instance = new BackgroundManager(application);
        }
        return instance;
    }

    private BackgroundManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void registerListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0) {
            for (Listener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going negative when a stop arrives for a start that was
        // never counted.
        if (startedActivities > 0 && --startedActivities == 0) {
            for (Listener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
