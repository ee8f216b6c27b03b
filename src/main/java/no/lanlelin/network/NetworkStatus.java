/*
 * Queries the system ConnectivityManager on each call, stores the active network in a shared
 * static field and reads it immediately; no active network means false for both checks, and the
 * Wifi check also needs type TYPE_WIFI.
 */
package no.lanlelin.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatus {
	private static NetworkInfo activeNetworkInfo;
	
	private static void initConnection(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        activeNetworkInfo = cm.getActiveNetworkInfo();
	}
	
	public static boolean hasInternetConnection(Context context)
	{
		initConnection(context);
		return activeNetworkInfo != null;
	}
	
	public static boolean hasWifiConnection(Context context)
    {
		initConnection(context);
		if (activeNetworkInfo!=null) {
	        if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)
	            return true;
		}
        return false;
    }
}
