/*
 * Fans one set of logging calls out to up to three trackers: Google Analytics, LinkPulse and TNS
 * Gallup. Each tracker exists only after its init method has been called. Every forwarding method
 * checks its logger for null, so a tracker that was never initialised is skipped without error.
 * Lifecycle calls go to TNS Gallup, plus GA at start-up; events and views go to GA; clicks and
 * page views go to LinkPulse; emptyQueueAndLogForReal flushes every initialised logger.
 */
package no.renrolor.mobile.commons.logging;

import android.content.Context;

import java.util.Map;

import no.renrolor.mobile.commons.logging.event.GaEvent;
import no.renrolor.mobile.commons.logging.event.LPEvent;
import no.renrolor.mobile.commons.logging.event.TNSGallupEvent;
import no.renrolor.mobile.commons.logging.logger.AbstractGoogleAnalyticsLogger;
import no.renrolor.mobile.commons.logging.logger.LinkPulseLogger;
import no.renrolor.mobile.commons.logging.logger.TNSGallupAppLogger;

public abstract class AbstractMultiLogger implements MultiLogger {


    /**
     * Kept from the constructor and handed to each logger when it is created.
     */
    private final Context context;
    private AbstractGoogleAnalyticsLogger gaLogger;
    private LinkPulseLogger linkPulseLogger;
    private TNSGallupAppLogger tnsGallupLogger;


    public AbstractMultiLogger(Context context) {
        this.context = context;
    }

    /**
     * The init methods must run before startUp or any log call, or those calls do nothing for the
     * matching logger. Calling one twice replaces the earlier instance.
     */
    public void initLinkPulseLogger() {
        linkPulseLogger = new LinkPulseLogger(context);
    }

    public void initTNSLogger() {
        tnsGallupLogger = createTNSGallupLogger(context);
    }

    public void initGoogleAnalytics() {
        gaLogger = createGoogleAnalyticsLogger(context);
    }

    @Override
    public void startUp() {
        // At start-up GA tracking runs first, then the TNS Gallup START_UP event is logged.
        if (gaLogger != null) {
            gaLogger.doGoogleAnalyticsStartupTracking();
        }
        if (tnsGallupLogger != null) {
            tnsGallupLogger.doLog(new TNSGallupEvent(TNSGallupEvent.Type.START_UP));
        }

    }

    @Override
    public void shutDown() {
        if (tnsGallupLogger != null) {
            tnsGallupLogger.doLog(new TNSGallupEvent(TNSGallupEvent.Type.CLOSED));
        }
    }

    @Override
    public void onResume() {
        if (tnsGallupLogger != null) {
            tnsGallupLogger.doLog(new TNSGallupEvent(TNSGallupEvent.Type.FOREGROUND));
        }
    }

    @Override
    public void onStop() {
        if (tnsGallupLogger != null) {
            tnsGallupLogger.doLog(new TNSGallupEvent(TNSGallupEvent.Type.BACKGROUND));
        }
    }

    @Override
    public void logEvent(String category, String action) {
        if (gaLogger != null) {
            // The two-argument form sends GA a null label and a value of 0.
            gaLogger.doLog(new GaEvent(category, action, null, 0L));
        }
    }


    @Override
    public void logEvent(String category, String action, String label, long value) {

        if (gaLogger != null) {
            gaLogger.doLog(new GaEvent(category, action, label, value));
        }
    }

    @Override
    public void logEvent(String category, String action, String label) {
        if (gaLogger != null) {
            gaLogger.doLog(new GaEvent(category, action, label));
        }
    }


    @Override
    public void logView(String s) {
        if (gaLogger != null) {
            gaLogger.doLog(new GaEvent(s));
        }
    }

    @Override
    public void logView(String s, Map<Integer, String> viewSpecificDimensions) {
        if (gaLogger != null) {
            // The dimensions are attached to this one view event only, before it is logged.
            GaEvent gaEvent = new GaEvent(s);
            gaEvent.setViewSpecificDimensions(viewSpecificDimensions);
            gaLogger.doLog(gaEvent);
        }
    }


    @Override
    public void logClick(String originUrl, String targetName, String destinationUrl) {
        if (linkPulseLogger != null) {
            linkPulseLogger.doLog(LPEvent.clickLPEvent(originUrl, targetName, destinationUrl));
        }
    }

    @Override
    public void logPageview(String url, String title) {
        if (linkPulseLogger != null) {
            linkPulseLogger.doLog(LPEvent.pageViewLPEvent(url, title));
        }
    }

    @Override
    public void addUserId(String userId) {
        if (gaLogger != null) {
            gaLogger.addUserId(userId);
        }
        // Flushes all queues after setting the user ID, even when no GA logger exists, so events
        // held by LinkPulse and TNS Gallup are sent too.
        emptyQueueAndLogForReal();

    }

    @Override
    public void removeUserId() {
        if (gaLogger != null) {
            gaLogger.removeUserId();
        }
    }

    /**
     * setProgramInfo and setReferrer do nothing here, and subclasses can override them.
     */
    @Override
    public void setProgramInfo(String programId, String programTitle) {
    }

    @Override
    public void setReferrer(String s) {
    }

    @Override
    public void emptyQueueAndLogForReal() {
        if (linkPulseLogger != null) {
            linkPulseLogger.emptyQueueAndLogForReal();
        }
        if (gaLogger != null) {
            gaLogger.emptyQueueAndLogForReal();
        }
        if (tnsGallupLogger != null) {
            tnsGallupLogger.emptyQueueAndLogForReal();
        }

    }

    /**
     * Called from initGoogleAnalytics with the stored context; each subclass decides which GA
     * logger is used.
     */
    protected abstract AbstractGoogleAnalyticsLogger createGoogleAnalyticsLogger(Context context);


    /**
     * The default TNS Gallup factory, which a subclass can override to supply another
     * TNSGallupAppLogger.
     */
    protected TNSGallupAppLogger createTNSGallupLogger(Context context) {
        return new TNSGallupAppLogger(context);
    }

}
