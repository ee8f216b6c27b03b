package no.lanlelin.various;

import android.content.Context;
import android.provider.Settings;

import java.util.Locale;

/**
 * Device facts sent with backend requests.
 */
public class Device {

	/** The device's language code, e.g. "nb". */
	public static String getDeviceLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/** The device's Android id. */
	public static String getDeviceID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
