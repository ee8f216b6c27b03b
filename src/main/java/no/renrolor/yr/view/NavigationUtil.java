/*
 * Static helpers that start each screen with an explicit Intent and, for most transitions, replace
 * the default animation with the same fade-in and fade-out pair. Data moves between screens in
 * Bundle extras under the public key constants, and the receiving screens read them back with the
 * same keys; ForecastDetailActivity, for example, reads SEARCH_HISTORY_KEY. Each helper needs a
 * live Activity or Context and keeps no state of its own.
 */
package no.renrolor.yr.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

import no.renrolor.yr.R;
import no.renrolor.yr.model.db.ForecastPlace;
import no.renrolor.yr.view.forecast.detail.ForecastDetailActivity;
import no.renrolor.yr.view.search.SearchActivity;
import no.renrolor.yr.view.settings.SettingsActivity;
import no.renrolor.yr.view.weatherwarning.WeatherWarningActivity;
import no.renrolor.yr.view.weatherwarning.WeatherWarningDto;

import timber.log.Timber;

/**
 * Use this to control the flow between Activities
 */
public class NavigationUtil {

    /**
     * FORECAST_DETAIL_KEY and FORECAST_PATH_KEY label the place and its path in the arguments the
     * pager adapter gives each page, and SEARCH_HISTORY_KEY carries the ForecastPlace into
     * ForecastDetailActivity.
     */
    public static final String FORECAST_DETAIL_KEY = "FORECAST_DETAIL_KEY";
    public static final String FORECAST_PATH_KEY = "FORECAST_PATH_KEY";
    public static final String SEARCH_HISTORY_KEY = "SEARCH_HISTORY_KEY";
    public static final String INTENT_EXTRA_WEATHER_WARNINGS = "weatherWarnings";

    public static void launchSearchActivity(final Activity activity) {
        // On tablets the search screen is started for a result with request code 123, so the
        // caller's onActivityResult can react when it closes; on phones no result is expected.
        boolean isTablet = activity.getResources().getBoolean(R.bool.isTablet);
        Timber.d("Launching SearchActivity");
        Intent intent = new Intent(activity, SearchActivity.class);
        if (isTablet) {
            activity.startActivityForResult(intent, 123);
        } else {
            activity.startActivity(intent);
        }
        // The override is called after the start call so it replaces the default transition for
        // this particular launch.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static void launchForecastDetailActivity(Activity activity, ForecastPlace forecastPlace) {
        Timber.d("Launching ForecastDetailActivity");
        Bundle bundle = new Bundle();
        bundle.putParcelable(SEARCH_HISTORY_KEY, forecastPlace);
        Intent intent = new Intent(activity, ForecastDetailActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static void launchSettingsActivity(Activity activity) {
        Timber.d("Launching SettingsActivity");
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity in the task,
     * so the user lands back on it instead of stacking a new copy; no fade is applied because only
     * a Context is required here.
     */
    public static void restartApp(Context context) {
        Intent mStartActivity = new Intent(context, MainActivity.class);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(mStartActivity);
    }

    public static void launchWeatherWarningActivity(Activity activity, ArrayList<WeatherWarningDto> weatherWarnings) {
        Timber.d("Launching WeatherWarningActivity");
        Intent intent = new Intent(activity, WeatherWarningActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(INTENT_EXTRA_WEATHER_WARNINGS, weatherWarnings);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static void finishActivity(Activity activity) {
        // Calling the override after finish makes the closing screen fade out instead of using the
        // default exit animation.
        activity.finish();
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * The URL is handed to whichever app handles ACTION_VIEW for it, and no fade is applied to
     * this launch.
     */
    public static void goToYrWebsite(Activity activity) {
        String url = "http://yr.no";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        activity.startActivity(i);
    }
}
