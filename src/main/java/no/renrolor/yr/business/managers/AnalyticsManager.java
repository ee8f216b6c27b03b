/*
 * Sends usage data to Google Analytics through one static tracker, and logs every view and event
 * to Logcat as well. startTacking must run first to create the tracker and open a session. Until
 * then, trackView and trackEvent only log and send nothing. The string constants are the view
 * names, event actions and labels that callers pass in.
 */
package no.renrolor.yr.business.managers;

import android.content.Context;
import android.util.Log;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class AnalyticsManager {

	public static final String LOGGING_TEXT_VIEW_FOCUS = "text_field_focus";
	public static final String LOGGING_TEXT_VIEW_FOCUS_SEARCH_FIELD = "search_field";

	public static final String LOGGING_SCROLLED_VIEW = "scrolled_view";
	public static final String LOGGING_SCROLLED_VIEW_OVERVIEW = "overview_scrolled_to_bottom";

	public static final String LOGGING_SETTINGS_CHANGED = "settings_changed";
	public static final String LOGGING_SETTINGS_CHANGED_SET_LOCATION_FORECAST = "set_location_forecast";
	public static final String LOGGING_SETTINGS_CHANGED_SET_LANGUAGE = "set_language";

	public static final String LOGGING_WIDGET = "widget_events";
	public static final String LOGGING_WIDGET_INSTALLED = "widget_installed";
	public static final String LOGGING_WIDGET_OPEN_APP = "widget_open_app";

	public static final String LOGGING_EDITING_PLACES = "editing_places";
	public static final String LOGGING_EDITING_PLACES_ADD = "added_place";
	public static final String LOGGING_EDITING_PLACES_MOVE = "moved_place";
	public static final String LOGGING_EDITING_PLACES_REMOVE = "removed_place";

	public static final String LOGGING_MAP_TYPE_CHANGED = "map_type_changed";
	public static final String LOGGING_MAP_TIME_CHANGED = "map_time_changed";

	public static final String LOGGING_BUTTON_PRESSED = "button_pressed";
	public static final String LOGGING_BUTTON_PRESSED_FULL_SCREEN = "fullscreen_button";
	public static final String LOGGING_BUTTON_PRESSED_FAVORITE = "favorite_button";

	public static final String LOGGING_VIEW_MAIN = "main";
	public static final String LOGGING_VIEW_PLACE = "place";
	public static final String LOGGING_VIEW_EXTREME = "obs-forecast";
	public static final String LOGGING_VIEW_MAP = "map";
	public static final String LOGGING_VIEW_OVERVIEW = "overview";
	public static final String LOGGING_VIEW_HOUR_BY_HOUR = "hour by hour";
	public static final String LOGGING_VIEW_LONG_TERM = "longterm";
	public static final String LOGGING_VIEW_METEOGRAM = "meteogram";
	public static final String LOGGING_VIEW_TEXT = "text";

	/**
	 * Account id handed to the tracker when the session opens.
	 */
	public static final String LOGGING_ID = "UA-XXXXXXXX-X";

	/**
	 * Stays null until startTacking runs, and the null checks below depend on that.
	 */
	public static GoogleAnalyticsTracker mGoogleAnalytics;

	public static void startTacking(Context context) {
		mGoogleAnalytics = GoogleAnalyticsTracker.getInstance();
		// The second argument is the tracker's automatic dispatch period, here 20 seconds, so hits
		// are queued and sent in batches rather than one by one.
		mGoogleAnalytics.startNewSession(LOGGING_ID, 20, context);
	}

	public static void trackView(String viewName) {
		Log.d("AnalyticsManager", "Tracking view: " + viewName);

		// The view is logged even when no session exists yet, so it still shows in Logcat but is
		// never sent.
		if (mGoogleAnalytics != null) {
			mGoogleAnalytics.trackPageView(viewName);
		}
	}

	public static void trackEvent(String action, String label) {

		Log.d("AnalyticsManager", "Tracking action: " + action + " named: " + label);

		if (mGoogleAnalytics != null) {
			// Every event goes under the fixed category "ui_action", with the caller's action and
			// label and a value of 0.
			mGoogleAnalytics.trackEvent("ui_action", action, label, 0);
		}
	}
}
