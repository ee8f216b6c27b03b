/*
 * Builds a user agent string from the app name resource, the app version, the device name, the
 * Android SDK level, the form factor and the screen density.
 */
package no.renrolor.mobile.commons.logging;

import android.content.Context;
import android.os.Build;

import no.renrolor.mobile.commons.R;
import no.renrolor.mobile.commons.util.AppHelper;
import no.renrolor.mobile.commons.util.DeviceUtil;

public class NrkUserAgent {


    /**
     * With app name "X", version "1.0", device "D", SDK 28, a phone and density 2.0, the result is
     * "X/1.0 (D; Android 28; mobile; Scale/2.0)_app_".
     */
    public static String generateNrkUserAgent(Context context) {
        String appName = context.getString(R.string.app_name_user_agent);
        String appVersion = AppHelper.getAppVersion(context);
        String device = DeviceUtil.getDeviceName();
        String platformVersion = "Android " + Build.VERSION.SDK_INT;
        String scale = "Scale/" + context.getResources().getDisplayMetrics().density;
        String isTablet = context.getResources().getBoolean(R.bool.isTablet) ? "tablet" : "mobile";
        // The TV check runs after the tablet flag and overrides it, so a TV that also reports
        // isTablet still gets "tv".
        boolean isAndroidTv = AppHelper.isAndroidTv(context);
        if (isAndroidTv) {
            isTablet = "tv";
        }
        return String.format("%s/%s (%s; %s; %s; %s)_app_", appName, appVersion, device, platformVersion, isTablet, scale);
    }
}
