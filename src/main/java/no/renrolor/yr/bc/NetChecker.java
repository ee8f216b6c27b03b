package no.renrolor.yr.bc;

import no.renrolor.yr.util.ApplicationObject;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection, through the application context.
 */
public class NetChecker {

	public static boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) ApplicationObject.mApplicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
