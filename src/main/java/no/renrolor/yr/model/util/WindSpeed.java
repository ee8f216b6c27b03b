/*
 * Maps a wind speed in metres per second to a named Beaufort-scale band.
 */
package no.renrolor.yr.model.util;

public enum WindSpeed {
    CALM,
    LIGHT_AIR,
    LIGHT_BREEZE,
    GENTLE_BREEZE,
    MODERATE_BREEZE,
    FRESH_BREEZE,
    STRONG_BREEZE,
    MODERATE_GALE,
    FRESH_GALE,
    STRONG_GALE,
    WHOLE_GALE,
    STORM,
    HURRICANE;

    /**
     * Each bound is an exclusive upper limit checked from the lowest up, so 8.0 gives FRESH_BREEZE
     * while 7.9 gives MODERATE_BREEZE. Negative values give CALM, and 32.6 or more gives
     * HURRICANE.
     */
    public static WindSpeed getWindSpeedForMps (double mps) {
        if (mps < 0.3) return CALM;
        if (mps < 1.5) return LIGHT_AIR;
        if (mps < 3.3) return LIGHT_BREEZE;
        if (mps < 5.5) return GENTLE_BREEZE;
        if (mps < 8) return MODERATE_BREEZE;
        if (mps < 10.8) return FRESH_BREEZE;
        if (mps < 13.9) return STRONG_BREEZE;
        if (mps < 17.2) return MODERATE_GALE;
        if (mps < 20.7) return FRESH_GALE;
        if (mps < 24.5) return STRONG_GALE;
        if (mps < 28.4) return WHOLE_GALE;
        if (mps < 32.6) return STORM;
        return HURRICANE;
    }
}
