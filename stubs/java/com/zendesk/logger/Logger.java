// Stand-in for the Zendesk SDK's logger (the Zendesk SDK is not served).
package com.zendesk.logger;

import android.util.Log;

public class Logger {
    private static boolean loggable = false;

    public static void setLoggable(boolean isLoggable) {
        loggable = isLoggable;
    }

    public static boolean isLoggable() {
        return loggable;
    }

    public static void d(String tag, String message, Object... args) {
        if (loggable) {
            Log.d(tag, args.length == 0 ? message : String.format(message, args));
        }
    }

    public static void e(String tag, String message, Throwable throwable, Object... args) {
        if (loggable) {
            Log.e(tag, args.length == 0 ? message : String.format(message, args), throwable);
        }
    }
}
