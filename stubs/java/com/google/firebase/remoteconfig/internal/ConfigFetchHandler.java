// Stand-in for Firebase Remote Config's fetch handler constants (firebase-config is not served).
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    /** Twelve hours, the SDK's default minimum time between fetches. */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;
}
