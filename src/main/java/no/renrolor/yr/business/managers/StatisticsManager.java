/*
 * Reports named points in the app to a SpringMobile measurement client held by a lazily created
 * singleton. Callers get the instance, call setup once with a Context, and then call
 * registerAction with one of the path-like point constants. Each call sends a single parameter
 * map.
 */
package no.renrolor.yr.business.managers;

import android.content.Context;

import de.ixravan.mobile.SpringMobile;

import java.util.HashMap;
import java.util.Map;

public class StatisticsManager {

	private SpringMobile spring;

	private static StatisticsManager instance;

	public static final String LOGGING_APP_SITE = "example-site";
	public static final String LOGGING_APP_ID = "example-app";

	public static final String LOGGING_POINT_MAIN = "Main";
    public static final String LOGGING_POINT_PLACE = "Main/Place";
	public static final String LOGGING_POINT_EXTREME = "Main/Extreme";
	public static final String LOGGING_POINT_PLACE_OVERVIEW = "Main/Place/Overview";
	public static final String LOGGING_POINT_PLACE_TEXT = "Main/Place/Text";
	public static final String LOGGING_POINT_PLACE_MAP = "Main/Place/Map";
    public static final String LOGGING_POINT_PLACE_MAP_CHANGE = "Main/Place/Map/Change";

    public static final String LOGGING_POINT_PLACE_METEOGRAM = "Main/Place/Meteogram";
	public static final String LOGGING_POINT_PLACE_HOUR_BY_HOUR = "Main/Place/Hour by hour";
	public static final String LOGGING_POINT_PLACE_LONGTERM = "Main/Place/Longterm";

	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static StatisticsManager getInstance() {
		if (instance == null) {
			instance = new StatisticsManager();
		}
		return instance;
	}

	/**
	 * registerAction needs this to have run first, because spring is only assigned here.
	 */
	public void setup(Context context) {
		spring = new SpringMobile(LOGGING_APP_SITE, LOGGING_APP_ID, context);
		spring.setDebug(true);
		// The timeout value is passed through unchanged to the client.
		spring.setTimeout(30);
	}

	public void registerAction(String actionName) {
		Map<String, Object> params = new HashMap<String, Object>();

		// The action name is sent in the "ac" field
		params.put("ac", actionName);
		// Sends the one-entry map, with the action stored under "ac", in a single commit.
		spring.commit(params);
	}
}
