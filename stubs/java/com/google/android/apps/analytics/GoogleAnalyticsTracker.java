// Stand-in for the Google Analytics SDK v1 for Android (com.google.android.apps.analytics, not served): the session tracker; hits go to the log.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker {

    private static final String TAG = "GAv1";
    private static GoogleAnalyticsTracker instance;

    private String accountId;
    private int dispatchPeriod;

    private GoogleAnalyticsTracker() {
    }

    public static synchronized GoogleAnalyticsTracker getInstance() {
        if (instance == null) instance = new GoogleAnalyticsTracker();
        return instance;
    }

    /** Starts a session for the account; hits are dispatched every dispatchPeriod seconds. */
    public void startNewSession(String accountId, int dispatchPeriod, Context context) {
        this.accountId = accountId;
        this.dispatchPeriod = dispatchPeriod;
    }

    public void trackPageView(String pageUrl) {
        if (accountId != null) Log.d(TAG, accountId + " pageview " + pageUrl);
    }

    public void trackEvent(String category, String action, String label, int value) {
        if (accountId != null) Log.d(TAG, accountId + " event " + category + "/" + action + "/" + label + "/" + value);
    }
}
