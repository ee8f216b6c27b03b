// Stand-in for Fabric Crashlytics (com.crashlytics.android, not served): handled exceptions are written to the log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "non-fatal", throwable);
    }
}
