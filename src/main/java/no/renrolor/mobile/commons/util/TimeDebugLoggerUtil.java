package no.renrolor.mobile.commons.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TimeDebugLoggerUtil {

    // holder for each logger instance
    private static final Map<String, Long> logMap = new HashMap<>();

    // index as incremental step to calculate the performance
    private static int logIndex = 0;

    /**
     * Starts a logger keyed by the current index, then increments the index.
     */
    public static void start() {
        // Numbered keys "0", "1" and so on share the map with named keys, so start("0") would
        // overwrite one.
        start("" + logIndex);
        logIndex++;
    }

    /**
     * Stops the logger that was started last with {@link #start()}.
     */
    public static void stop() {
        // Always uses the most recently numbered key, so nested start() calls measure only the
        // innermost pair correctly.
        stop("" + (logIndex - 1));
    }


    /**
     * Start the logger calculation with a reference key
     */
    public static void start(final String logKey) {
        long currentTime = System.currentTimeMillis();
        logMap.put(logKey, currentTime);
    }


    /**
     * Stop the logger calculation and output the result
     */
    public static void stop(final String logKey) {
        // Unboxing throws NullPointerException for a key that was never started. Entries are never
        // removed, so a repeated stop measures from the original start.
        long startTime = logMap.get(logKey);
        long endTime = System.currentTimeMillis();
        Log.d(TimeDebugLoggerUtil.class.getName(), logKey + " took " + (endTime - startTime) + "ms");
    }

}
