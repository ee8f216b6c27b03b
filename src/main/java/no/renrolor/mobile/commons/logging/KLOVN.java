package no.renrolor.mobile.commons.logging;

import android.util.Log;

/**
 * Short debug logger of the shared code.
 */
public class KLOVN {

    private static final String TAG = "KLOVN";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
