package remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

/**
 * Holds the fetch settings.
 */
public class FetchSettings {

    /**
     * No setter exists for fetchTimeout, so every built FetchSettings keeps the Builder default of
     * 60.
     */
    private final long fetchTimeout;
    private final long minimumFetchInterval;

    /**
     * Gets the fetch timeout settings.
     *
     * @return the fetch timeout
     */
    public long getFetchTimeout() {
        return fetchTimeout;
    }

    /**
     * Gets the minimum fetch interval settings.
     *
     * @return the minimum fetch interval
     */
    public long getMinimumFetchInterval() {
        return minimumFetchInterval;
    }

    /**
     * Values are copied from the Builder, so later Builder changes do not alter a FetchSettings
     * that was already built.
     */
    private FetchSettings(Builder builder) {
        this.fetchTimeout = builder.fetchTimeout;
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    /**
     * Builder that is assembling the settings
     */
    public static class Builder {

        private long fetchTimeout = 60;
        private long minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        /**
         * Builds the settings.
         *
         * @return the settings
         */
        public FetchSettings build() {
            return new FetchSettings(this);
        }

        /**
         * Zero is accepted; only negative values are rejected, and this setter returns the same
         * Builder for chaining.
         */
        public Builder setMinimumFetchInterval(long milliseconds) {
            if (milliseconds < 0) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. "
                        + milliseconds + " is an invalid argument");
            }
            this.minimumFetchInterval = milliseconds;
            return this;
        }

    }
}
