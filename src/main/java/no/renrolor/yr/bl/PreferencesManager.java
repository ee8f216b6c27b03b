/*
 * Reads and writes two string settings, a timezone id and a language, through the shared
 * PreferencesConnector. Each setting is kept under its own fixed key, and any PreferencesException
 * from the connector is passed to the caller.
 */
package no.renrolor.yr.bl;

import no.renrolor.yr.bc.PreferencesConnector;
import no.renrolor.yr.ex.PreferencesException;

public class PreferencesManager {
    public static final String KEY_TIMEZONE_ID = "KEY_TIMEZONE";
    public static final String KEY_TIMEZONE = "timezone";
    private static PreferencesManager instance;

    public static PreferencesManager getInstance() {
        if (instance == null) {
            instance = new PreferencesManager();
        }
        return instance;
    }

    /**
     * Reads the key that setTimezoneId writes, so this returns whatever string was last stored
     * there.
     */
    public String getTimezoneId() throws PreferencesException {
        return PreferencesConnector.getInstance().getValue(KEY_TIMEZONE_ID);
    }

    /**
     * The value is stored as given. MapLayerInfoLoadTask later passes it to TimeZone.getTimeZone.
     */
    public void setTimezoneId(String timezoneOffset) throws PreferencesException {
        PreferencesConnector.getInstance().setValue(PreferencesManager.KEY_TIMEZONE_ID, timezoneOffset);
    }

    public static final String KEY_LANGUAGE = "language";

    public String getLanguage() throws PreferencesException {
        return PreferencesConnector.getInstance().getValue(KEY_LANGUAGE);
    }

    public void setLanguage(String language) throws PreferencesException {
        PreferencesConnector.getInstance().setValue(PreferencesManager.KEY_LANGUAGE, language);
    }
}
