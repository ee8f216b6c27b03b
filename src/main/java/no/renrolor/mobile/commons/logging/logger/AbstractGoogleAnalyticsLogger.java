/*
 * Sends GaEvent hits to Google Analytics through one Tracker configured in the constructor from
 * string resources, the package name and the app version. The constructor also installs an
 * exception reporter as the default uncaught exception handler. Hits reach log, which picks
 * logView or logEvent by event type, and every hit gets app-specific custom dimensions built from
 * the program id and title last given to setProgramInfo. Subclasses decide how a user id is added
 * to or removed from the tracker.
 */
package no.renrolor.mobile.commons.logging.logger;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import no.renrolor.mobile.commons.R;
import no.renrolor.mobile.commons.logging.KLOVN;
import no.renrolor.mobile.commons.logging.event.GaEvent;
import no.renrolor.mobile.commons.util.AppHelper;

public abstract class AbstractGoogleAnalyticsLogger extends AbstractLogger<GaEvent> {

    /**
     * Custom-dimension slots for the program id and the program title.
     */
    private static final int INDEX_1 = 1;
    private static final int INDEX_2 = 2;

    private final Tracker tracker;
    private final String ua;

    public static final String TAG = AbstractGoogleAnalyticsLogger.class.getCanonicalName();
    private String programId;
    private String programTitle;

    public AbstractGoogleAnalyticsLogger(final Context context) {
        super(context);
        ua = context.getString(R.string.google_analytics_ua);

        final String appName = context.getString(R.string.google_analytics_app_name);

        // The tracker id comes from a string resource.
        tracker = GoogleAnalytics.getInstance(context).newTracker(ua);

        final String appId = context.getPackageName();
        tracker.setAppId(appId);

        tracker.setAnonymizeIp(true);
        tracker.setAppName(appName);
        final String appVersion = AppHelper.getAppVersion(context);
        tracker.setAppVersion(appVersion);
        // Advertising-id collection is turned off and IP anonymising is on, so hits carry neither.
        tracker.enableAdvertisingIdCollection(false);
        tracker.setAnonymizeIp(true);

        setLogGlobalExceptionsToAnalytics(context);
        Log.d(TAG, "tracker: appId: " + appId + ", app name: " + appName + ", app version: " + appVersion);
        Log.i(TAG, "GA initiated YES");
    }

    /**
     * The reporter keeps the handler that was the default at construction, so an uncaught
     * exception is reported and then still passed on to that earlier handler.
     */
    private void setLogGlobalExceptionsToAnalytics(final Context context) {
        final ExceptionReporter myHandler = new ExceptionReporter(
                tracker,                                                    // Tracker
                Thread.getDefaultUncaughtExceptionHandler(), // Current default uncaught exception handler
                context);                                                      // Context

        final StandardExceptionParser exceptionParser = new StandardExceptionParser(context, null) {
            @Override
            public String getDescription(String threadName, Throwable t) {
                // A crash on the main thread is described as "{main}" followed by the full stack
                // trace.
                return "{" + threadName + "} " + Log.getStackTraceString(t);
            }
        };
        myHandler.setExceptionParser(exceptionParser);

        // Make myHandler the new default uncaught exception handler.
        Thread.setDefaultUncaughtExceptionHandler(myHandler);
    }

    /**
     * Sends a fixed event with category, action and label all "appstarted" and the value 100.
     */
    public void doGoogleAnalyticsStartupTracking() {
        logEvent("appstarted", "appstarted", "appstarted", 100);
    }

    /**
     * The program dimensions are fetched fresh for each hit, so the latest setProgramInfo values
     * apply.
     */
    public void logEvent(String category, String action, String label, long value) {
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(value);
        addCustomDimensionsToEventBuilder(eventBuilder, getAppSpecificCustomDimensions(tracker));
        tracker.send(eventBuilder.build());
    }
    public void logView(String screenname) {
        HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder();
        addCustomDimensionsToScreenViewBuilder(screenViewBuilder, getAppSpecificCustomDimensions(tracker));
        // The screen name is set on the tracker only around this send and cleared afterwards, so
        // it does not stick to later hits.
        tracker.setScreenName(screenname);
        tracker.send(screenViewBuilder.build());
        tracker.setScreenName(null);
    }

    /**
     * View-specific entries are added after the app-specific ones and win on the same index: app
     * {1:"prf:ABC", 2:"News"} with view {2:"Sport", 5:"x"} gives {1:"prf:ABC", 2:"Sport", 5:"x"}.
     */
    public void logView(String screenname, Map<Integer, String> viewSpecificCustomDimensions) {
        Map<Integer, String> combinedDimensions = new HashMap<>();

        Map<Integer, String> appSpecificDimensions = getAppSpecificCustomDimensions(tracker);
        if(appSpecificDimensions != null)
            combinedDimensions.putAll(appSpecificDimensions);

        if(viewSpecificCustomDimensions != null)
            combinedDimensions.putAll(viewSpecificCustomDimensions);

        HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder();
        addCustomDimensionsToScreenViewBuilder(screenViewBuilder, combinedDimensions);
        tracker.setScreenName(screenname);
        tracker.send(screenViewBuilder.build());
        tracker.setScreenName(null);
    }
    /**
     * Copies each entry into the builder and passes it to KLOVN.d; entries are removed as they are
     * copied, so the given map is empty afterwards.
     */
    public void addCustomDimensionsToScreenViewBuilder(HitBuilders.ScreenViewBuilder screenViewBuilder,
                                                       Map<Integer, String> customDimensionsArray) {
        if(customDimensionsArray != null) {
            Iterator iterator = customDimensionsArray.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry pair = (Map.Entry) iterator.next();
                // Unboxes the Integer key, so a null key would throw.
                int key = (int) pair.getKey();
                String value = (String) pair.getValue();
                screenViewBuilder.setCustomDimension(key, value);
                KLOVN.d(pair.getKey() + " = " + pair.getValue());
                iterator.remove(); // avoids a ConcurrentModificationException
            }
        }
    }

    /**
     * Works like the screen-view version, including leaving the given map empty.
     */
    public void addCustomDimensionsToEventBuilder(HitBuilders.EventBuilder eventBuilder,
                                                       Map<Integer, String> customDimensionsArray) {
        if(customDimensionsArray != null) {
            Iterator iterator = customDimensionsArray.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry pair = (Map.Entry) iterator.next();
                int key = (int) pair.getKey();
                String value = (String) pair.getValue();
                eventBuilder.setCustomDimension(key, value);
                KLOVN.d(pair.getKey() + " = " + pair.getValue());
                iterator.remove(); // avoids a ConcurrentModificationException
            }
        }
    }

    /**
     * Same as the four-argument logEvent but sets no value on the hit.
     */
    public void logEvent(String category, String action, String label) {
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label);

        Map<Integer, String> appSpecificCustomDimensions = getAppSpecificCustomDimensions(tracker);
        addCustomDimensionsToEventBuilder(eventBuilder, appSpecificCustomDimensions);


        tracker.send(eventBuilder.build());
    }

    /**
     * The public overloads below pass this class's own tracker to these subclass hooks.
     */
    protected abstract void addUserId(final Tracker tracker, final String userIdCategory);

    public void addUserId(final String userIdCategory) {
        addUserId(tracker, userIdCategory);
    }
    protected abstract void removeUserId(final Tracker tracker);

    public void removeUserId() {
        removeUserId(tracker);
    }

    /**
     * Events that carry view-specific dimensions are sent only as views; an EVENT or
     * EVENT_NO_VALUE with such a map sends nothing.
     */
    @Override
    void log(GaEvent gaEvent) {
        switch (gaEvent.getType()) {
            case VIEW:
                if (gaEvent.getViewSpecificDimensions() != null) {
                    logView(gaEvent.getScreenName(), gaEvent.getViewSpecificDimensions());
                } else {
                    logView(gaEvent.getScreenName());
                }
                break;
            case EVENT:
                if (gaEvent.getViewSpecificDimensions() == null) {
                    logEvent(gaEvent.getCategory(), gaEvent.getAction(), gaEvent.getLabel(), gaEvent.getValue());
                }
                break;
            case EVENT_NO_VALUE:
                if (gaEvent.getViewSpecificDimensions() == null) {
                    logEvent(gaEvent.getCategory(), gaEvent.getAction(), gaEvent.getLabel());
                }
                break;
        }
    }

    /**
     * Builds a new map on each call, so emptying it in the add methods leaves programId and
     * programTitle untouched. For example, an id "abc12" becomes "prf:ABC12" at index 1.
     */
    protected Map<Integer, String> getAppSpecificCustomDimensions(final Tracker tracker) {
        HashMap<Integer, String> customDimensions = new HashMap<>();
        if(programId != null)
            customDimensions.put(INDEX_1, setSourceToId(programId.toUpperCase()));
        if(programTitle != null)
            customDimensions.put(INDEX_2, programTitle);
        return customDimensions;
    }
    /**
     * Prefixes the given id with "prf:".
     */
    public String setSourceToId(String productSourceId) {
        return "prf:" + productSourceId;
    }

    /**
     * Passing null for either value leaves that dimension off the following hits.
     */
    public void setProgramInfo(String id, String title) {
        programId = id;
        programTitle = title;
    }
}
