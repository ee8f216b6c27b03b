package no.renrolor.mobile.commons.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network types returned: 101 slow mobile, 102 3G-class mobile, 103 LTE, 104 WIFI, 105 none or unknown.
 */
public class NetworkUtil {

    /**
     * Returns 101 to 105 as listed above. Reading the active network needs the
     * ACCESS_NETWORK_STATE permission.
     */
    public static int getNetworkType(Context ctx) {
        TelephonyManager mTelephonyManager;
        ConnectivityManager cm = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();

        // No active network gives 105.
        if (ni == null) {
            return 105;
        }

        // The comparison is exact and case-sensitive. Any non-WIFI active network, mobile or not,
        // is classified by the telephony radio type below.
        if (ni.getTypeName().equals("WIFI")) {
            return 104;
        }

        mTelephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // This reports the cellular radio type even when the active network is not cellular.
        int networkType = mTelephonyManager.getNetworkType();

        return switchTelephonyNetworkType(networkType);
    }

    private static int switchTelephonyNetworkType(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 101; // slow mobile network
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 102;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 103;
            // Unknown radio types, and ones not listed here, give 105, which ImageScaleFactor
            // scales as full size.
            default:
                return 105;
        }
    }

}
