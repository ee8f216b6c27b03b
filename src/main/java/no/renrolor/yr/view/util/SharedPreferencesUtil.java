/*
 * Holds only string constants naming a shared preferences file and keys within it, with no
 * behaviour or state.
 */
package no.renrolor.yr.view.util;

public class SharedPreferencesUtil {
    public final static String INTRO_SHOWN_PREF = "introshownprefNewApp";

    public final static String SHARED_PREFERENCES = "sharedpreferences";

    public static final String LAST_NEW_VERSION_PREF = "LAST_NEW_VERSION_PREF";

    public static final String INTRO_SHOWN_NOWCAST = "INTRO_SHOWN_NOWCAST";
}
