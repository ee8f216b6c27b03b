/*
 * Maps each tracked action to an event made of category and action, with an optional label, or to
 * a screen view, through the logging base class. Place actions, detail-view actions, settings and
 * widget events each use one of the four categories below. A logged view for a place depends on
 * whether that place is the current location.
 */
package no.renrolor.yr.service.log;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import no.renrolor.mobile.commons.logging.AbstractMultiLogger;
import no.renrolor.mobile.commons.logging.logger.AbstractGoogleAnalyticsLogger;
import no.renrolor.yr.model.db.ForecastPlace;
import no.renrolor.yr.model.util.MapLayerType;
import no.renrolor.yr.view.util.WebUtil;

/**
 * Sends the app's usage events to Google Analytics (category = area, action = what happened) and start/stop
 * to the TNS Gallup meter. Users are not identified.
 */
public class AnalyticsLoggerImpl extends AbstractMultiLogger implements AnalyticsLogger {

    /**
     * Event categories; each method uses one of these as the event's category.
     */
    private static final String CATEGORY_PLACE = "place";
    private static final String CATEGORY_DETAIL = "detail";
    private static final String CATEGORY_SETTINGS = "settings";
    private static final String CATEGORY_WIDGET = "widget";

    /**
     * Both loggers are set up here, so events can be logged as soon as the object exists.
     */
    public AnalyticsLoggerImpl(Context context) {
        super(context);
        initGoogleAnalytics();
        initTNSLogger();
    }

    @Override
    protected AbstractGoogleAnalyticsLogger createGoogleAnalyticsLogger(Context context) {
        // Both hooks are left empty, so no user id is ever set on the tracker or removed from it.
        return new AbstractGoogleAnalyticsLogger(context) {
            @Override
            protected void addUserId(Tracker tracker, String userIdCategory) {
            }

            @Override
            protected void removeUserId(Tracker tracker) {
            }
        };
    }

    @Override
    public void openAppFromWidget() {
        logEvent(CATEGORY_WIDGET, "openApp");
    }

    @Override
    public void widgetInstall() {
        logEvent(CATEGORY_WIDGET, "install");
    }

    @Override
    public void searchViewOpened() {
        // Logged as a screen view, not as an event.
        logView("search");
    }

    @Override
    public void addedPlace() {
        logEvent(CATEGORY_PLACE, "added");
    }

    @Override
    public void removedPlace() {
        logEvent(CATEGORY_PLACE, "removed");
    }

    @Override
    public void movedPlace() {
        logEvent(CATEGORY_PLACE, "moved");
    }

    @Override
    public void setAsFavorite() {
        logEvent(CATEGORY_PLACE, "favorite");
    }

    @Override
    public void viewLocation(ForecastPlace forecastPlace) {
        // A null place, or one that is not the current location, counts as "forecast".
        logView(forecastPlace != null && forecastPlace.getIsCurrentLocation() ? "forecast/currentLocation" : "forecast");
    }

    @Override
    public void detailViewClicked() {
        logEvent(CATEGORY_DETAIL, "opened");
    }

    @Override
    public void detailViewScrolledToBottom() {
        logEvent(CATEGORY_DETAIL, "scrolledToBottom");
    }

    @Override
    public void weatherTextClicked() {
        logEvent(CATEGORY_DETAIL, "text");
    }

    @Override
    public void meteogramClicked() {
        logEvent(CATEGORY_DETAIL, "meteogram");
    }

    @Override
    public void weatherWarningsClicked() {
        logEvent(CATEGORY_DETAIL, "weatherWarnings");
    }

    @Override
    public void forecastTypeChanged(WebUtil.UrlType urlType) {
        // String.valueOf turns a null type into the label "null".
        logEvent(CATEGORY_DETAIL, "forecastType", String.valueOf(urlType));
    }

    @Override
    public void mapLayerChanged(MapLayerType mapLayerType) {
        // A null layer gives a null label, so the event is sent without one.
        logEvent(CATEGORY_DETAIL, "mapLayer", mapLayerType == null ? null : mapLayerType.getLogEvent());
    }

    @Override
    public void geoLocationEnabled(boolean enabled) {
        // One event with the state as its label: true gives "on" and false gives "off".
        logEvent(CATEGORY_SETTINGS, "geoLocation", enabled ? "on" : "off");
    }

    @Override
    public void settingsLocationForecastOn() {
        logEvent(CATEGORY_SETTINGS, "locationForecast", "on");
    }

    @Override
    public void settingsLocationForecastOff() {
        logEvent(CATEGORY_SETTINGS, "locationForecast", "off");
    }

    @Override
    public void setLanguage() {
        logEvent(CATEGORY_SETTINGS, "language");
    }
}
