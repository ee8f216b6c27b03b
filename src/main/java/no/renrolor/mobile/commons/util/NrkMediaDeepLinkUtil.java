package no.renrolor.mobile.commons.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

/**
 * Home of deep link information for media apps:
 * Radio and TV
 * <p/>
 * Contains deep links to frontpage, program info, on demand playback and live playback
 * <p/>
 */
public class NrkMediaDeepLinkUtil {

    public static final String NRK_TV_PACKAGE_NAME = "no.renrolor.tv";
    public static final String NRK_RADIO_PACKAGE_NAME = "no.renrolor.mobil.radio";

    public static final String NRK_TV_SCHEME = "nrktv://";
    public static final String NRK_RADIO_SCHEME = "nrkradio://";

    public static final String FRONT_PAGE = "frontpage";
    public static final String INFO_PAGE = "infopage";
    public static final String PLAY = "play";
    public static final String LIVE = "live";

    public static final String NRK_TV = "nrktv";
    public static final String NRK_RADIO = "nrkradio";

    public static final String SCHEME = "://";
    public static final String SEPARATOR = "/";

    /**
     * tvOrRadio true targets the TV app and scheme, false the Radio app and scheme.
     */
    public static void goToFrontPage(boolean tvOrRadio, Context context, String launchedFromWhichApp) {
        startTvAppWithUrl(tvOrRadio, context, buildUrl(tvOrRadio, FRONT_PAGE), launchedFromWhichApp);
    }

    public static void goToProgramInfo(boolean tvOrRadio, Context context, String programId, String launchedFromWhichApp) {
        startTvAppWithUrl(tvOrRadio, context, buildUrl(tvOrRadio, INFO_PAGE, programId), launchedFromWhichApp);
    }

    public static void playOnDemandDirectly(boolean tvOrRadio, Context context, String programId, String launchedFromWhichApp) {
        startTvAppWithUrl(tvOrRadio, context, buildUrl(tvOrRadio, PLAY, programId), launchedFromWhichApp);
    }

    public static void playLiveDirectly(boolean tvOrRadio, Context context, String channelId, String launchedFromWhichApp) {
        startTvAppWithUrl(tvOrRadio, context, buildUrl(tvOrRadio, LIVE, channelId), launchedFromWhichApp);
    }

    /**
     * If the app is installed, it is launched with the deep link as intent data. Otherwise its
     * Play Store page is opened.
     */
    public static void startTvAppWithUrl(boolean tvOrRadio, Context context, String url, String launchedFromWhichApp) {
        String packageName = NRK_TV_PACKAGE_NAME;
        if (!tvOrRadio) {
            packageName = NRK_RADIO_PACKAGE_NAME;
        }
        if (isPackageInstalled(packageName, context)) {
            Log.d(NrkMediaDeepLinkUtil.class.getName(), "Starting Vidder TV app with url: " + url);

            Intent i = context.getPackageManager().getLaunchIntentForPackage(packageName);
            i.setData(Uri.parse(url));
            // The LAUNCHED_BY extra is only added for a non-null, non-empty value.
            if (launchedFromWhichApp != null && !launchedFromWhichApp.equals("")) {
                i.putExtra("LAUNCHED_BY", launchedFromWhichApp);
            }
            context.startActivity(i);

        } else {
            goToNrkTvAppInPlayStore(context, packageName);
        }
    }

    public static String buildUrl(boolean tvOrRadio, String filter, String pathId) {
        if (pathId == null)
            return buildUrl(tvOrRadio, filter);

        return buildUrl(tvOrRadio, filter) + SEPARATOR + pathId;
    }

    public static String buildUrl(boolean tvOrRadio, String filter) {
        return (tvOrRadio ? NRK_TV_SCHEME : NRK_RADIO_SCHEME) + filter;
    }

    /**
     * Only NameNotFoundException counts as not installed.
     */
    public static boolean isPackageInstalled(String packagename, Context context) {
        boolean installed = true;
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Opens the Play Store page of the given package.
     */
    public static void goToNrkTvAppInPlayStore(Context context, String packageId) {
        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start from a non-Activity context.
        intentPlayStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentPlayStore.setData(Uri.parse("market://details?id=" + packageId));
        context.startActivity(intentPlayStore);
    }
}
