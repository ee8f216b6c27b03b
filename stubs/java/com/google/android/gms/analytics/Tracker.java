// Stand-in for Google Analytics v4 (play-services-analytics-impl, not served): Tracker, which keeps the hit fields and "sends" hits to the log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private static final String TAG = "GAv4";

    private final GoogleAnalytics analytics;
    private final Map<String, String> fields = new HashMap<>();

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        set("&tid", trackingId);
    }

    public void set(String key, String value) {
        if (value == null) fields.remove(key);
        else fields.put(key, value);
    }

    public String get(String key) {
        return fields.get(key);
    }

    public void setAppId(String appId) {
        set("&aid", appId);
    }

    public void setAppName(String appName) {
        set("&an", appName);
    }

    public void setAppVersion(String appVersion) {
        set("&av", appVersion);
    }

    public void setAnonymizeIp(boolean anonymize) {
        set("&aip", anonymize ? "1" : null);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        set("&ate", enabled ? "1" : null);
    }

    /** A hit is the tracker's fields overlaid with the hit's own; in dry-run mode nothing is written. */
    public void send(Map<String, String> hit) {
        Map<String, String> all = new HashMap<>(fields);
        all.putAll(hit);
        if (!analytics.isDryRunEnabled()) Log.d(TAG, all.toString());
    }
}
