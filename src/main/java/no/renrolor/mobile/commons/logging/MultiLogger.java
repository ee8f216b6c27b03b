/*
 * Declares the logging calls the app makes: lifecycle hooks, events and views, clicks and page
 * views, user ID handling, program and referrer info, and a flush of queued events.
 */
package no.renrolor.mobile.commons.logging;

import java.util.Map;

public interface MultiLogger {

    void startUp();

    void shutDown();

    void onResume();

    void onStop();

    void logEvent(String s, String s2);

    void logEvent(String s, String s2, String s3, long l);

    void logEvent(String s, String s2, String s3);

    void logView(String s);


    /**
     * This method uses user defined dimension.
     */
    void logView(String s, Map<Integer, String> viewSpecificDimensions);

    /**
     * In AbstractMultiLogger these three arguments become the origin URL, target name and
     * destination URL of a LinkPulse click event.
     */
    void logClick(String fromPage, String position, String toPage);

    void logPageview(String page, String title);

    void addUserId(String x);

    void removeUserId();

    void setProgramInfo(String programId, String programTitle);

    void setReferrer(String referrer);

    void emptyQueueAndLogForReal();

}
