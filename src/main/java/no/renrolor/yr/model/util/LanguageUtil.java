/*
 * Keeps the app language in the default shared preferences, under the key from
 * R.string.preference_language, and rewrites place paths to the matching language segment.
 * setDefaultPreferences seeds the XML defaults and then picks a language on first run.
 * getAppLanguage returns an empty string until a language has been stored.
 */
package no.renrolor.yr.model.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.Locale;

import no.renrolor.yr.R;

public class LanguageUtil {

    /**
     * With readAgain set to false, XML defaults are applied only if they have not been applied
     * before, so values the user has changed are kept.
     */
    public static void setDefaultPreferences(Context context) {
        PreferenceManager.setDefaultValues(context, R.xml.preferences, false);
        setDefaultLanguage(context);
    }

    private static void setDefaultLanguage(Context context) {
        String language = getAppLanguage(context);
		// Runs only while no language is stored, so a stored choice is never overwritten.
		if (language.equals("")) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String LANGUAGE = context.getResources().getString(R.string.preference_language);
            SharedPreferences.Editor editor = preferences.edit();

            // get current system language
            String currentLanguage = Locale.getDefault().getISO3Language();
            String[] languages = context.getResources().getStringArray(R.array.languageValues);
            boolean containsItem = Arrays.asList(languages).contains(currentLanguage);

            // The third array entry is read every time and stored when the device language is not
            // listed, so the array needs at least three entries.
            String systemLanguage = languages[2];

            if (containsItem)
                editor.putString(LANGUAGE, currentLanguage);
            else
                editor.putString(LANGUAGE, systemLanguage);

            // commit writes synchronously, so getAppLanguage sees the new value as soon as this
            // returns.
            editor.commit();
        }
    }

    public static boolean isEnglish(Context context) {
        return getAppLanguage(context).equals("eng");
    }

    public static String getAppLanguage(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String LANGUAGE = context.getResources().getString(R.string.preference_language);
        String language = preferences.getString(LANGUAGE, "");

        return language;
    }

    /**
     * Adds a leading slash, then rewrites the place segment: nno gives /stad/, nob gives /sted/,
     * and any other language, including null, gives /place/. For example, nno with
     * "place/Norway/Oslo" returns "/stad/Norway/Oslo". Null or empty paths come back unchanged.
     */
    public static String getLocalizedPath(String language, String path){

        if (path != null && !path.isEmpty()) {
            if (!path.startsWith("/"))
                path = "/" + path;

            if ("nno".equalsIgnoreCase(language)) {
                return path.replace("/place/", "/stad/")
                        .replace("/sted/", "/stad/");
            } else if ("nob".equalsIgnoreCase(language)) {
                return path.replace("/place/", "/sted/")
                        .replace("/stad/", "/sted/");
            } else {
                return path.replace("/sted/", "/place/")
                        .replace("/stad/", "/place/");
            }
        }

        return path;
    }
}
