// Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics), not the real library: only logs.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Empty here; Google Analytics then adds advertising-id data to hits.
     */
    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void send(Map<String, String> params) {
        Log.d("GoogleAnalytics", trackingId + " " + screenName + " " + params);
    }
}
