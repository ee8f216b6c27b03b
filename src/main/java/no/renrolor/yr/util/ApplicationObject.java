package no.renrolor.yr.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

import no.renrolor.yr.R;
import no.renrolor.yr.bl.PreferencesManager;
import no.renrolor.yr.ex.PreferencesException;

/**
 * Keeps a static application context for code that has no Context, such as UiErrorHandler.
 */
public class ApplicationObject extends Application {

	public static Context mApplicationContext;

	@SuppressLint("NewApi")
	@Override
	public void onCreate() {
		super.onCreate();

		// Set first so anything running later in startup can use it.
		mApplicationContext = getApplicationContext();

		// setup the language for the first startup (after install or upgrade)
		try {
			// Defaults are chosen only when the getter throws, so a stored choice is never
			// overwritten.
			PreferencesManager.getInstance().getLanguage(); // check if this exists, throws if not set.
		} catch (PreferencesException e) {
			Log.d("first start, setup the language...");

			// I need the 3 letter code
			try {
				String locale = Locale.getDefault().getISO3Language(); // ISO3Language = "nob nn nno";

				// Both three- and two-letter codes are checked. Generic Norwegian maps to Nynorsk,
				// and anything else maps to the same value as Const.LANGUAGE_ENGLISH.
				if (locale.equals("nno") || locale.equals("nn") || locale.equals("nor") || locale.equals("no")) {
					PreferencesManager.getInstance().setLanguage(Const.LANGUAGE_NYNORSK);
				} else if (locale.equals("nob") || locale.equals("nb")) {
					PreferencesManager.getInstance().setLanguage(Const.LANGUAGE_NORSK_BOKMAL);
				} else {
					PreferencesManager.getInstance().setLanguage("english");
				}
			} catch (PreferencesException ex) {
				Log.e(ex);
			}
		}

		// setup the default timezone for the first startup (after install or upgrade)
		try {
			PreferencesManager.getInstance().getTimezoneId(); // check if this exists, throws if not set.
		} catch (PreferencesException e) {
			Log.d("first start, setup the timezone...");
			try {
				TimeZone tz = TimeZone.getDefault();
				// Stored once, so later changes to the device timezone do not update the
				// preference.
				PreferencesManager.getInstance().setTimezoneId(tz.getID());
			} catch (PreferencesException ex) {
				Log.e(ex);
			}

		}

		// Diagnostics only; nothing here affects behaviour.
		if (Log.IS_LOG_ENABLED) {
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			Log.d("metrics.densityDpi:" + metrics.densityDpi);
			int sizeInDp = getResources().getConfiguration().screenWidthDp;
			Log.d("Device category: " + sizeInDp);
			Log.d("config qualifier:" + getString(R.string.config_qualifier));
		}
	}

}
