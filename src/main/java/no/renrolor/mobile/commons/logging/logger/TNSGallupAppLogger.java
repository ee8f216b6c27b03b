/*
 * Sends app lifecycle events through a SpringMobile instance, built in the constructor from a
 * fixed site id and an application id from resources. After building the instance, the constructor
 * replaces its user agent by reflection. log maps each TNSGallupEvent type to one method, which
 * commits a one-entry map {"ac": "spring.<STATE>"} on a background task.
 */
package no.renrolor.mobile.commons.logging.logger;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import de.ixravan.mobile.SpringMobile;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import no.renrolor.mobile.commons.R;
import no.renrolor.mobile.commons.logging.NrkUserAgent;
import no.renrolor.mobile.commons.logging.event.TNSGallupEvent;

public class TNSGallupAppLogger extends AbstractLogger<TNSGallupEvent> {

    private static final String TNS_GALLUP_SITE_ID = "nrk";
    protected final SpringMobile logger;

    public TNSGallupAppLogger(final Context context) {
        super(context);
        final String applicationId = context.getString(R.string.tns_app_sensor);

        logger = new SpringMobile(TNS_GALLUP_SITE_ID, applicationId, context);
        setUserAgentApp(context);


    }

    private void setUserAgentApp(Context context) {
        // Replaces the SDK's private user agent with the NRK user agent via reflection

        try {
            // Depends on the SDK keeping a private field with this exact name; otherwise the catch
            // below runs.
            Field fieldUserAgent = SpringMobile.class.getDeclaredField("userAgentString");

            // Make the field accessible
            fieldUserAgent.setAccessible(true);

            // Set value in field
            fieldUserAgent.set(logger, NrkUserAgent.generateNrkUserAgent(context));

            Log.d(getClass().getName(), "UserAgent is set: " + fieldUserAgent.get(logger));

        } catch (Exception e) {
            // If reflection fails the logger still works with the SDK's own user agent.
            Log.d(getClass().getName(), "Failed to set userAgent");

        }
    }

    /**
     * Uses the shared thread pool, so separate lifecycle commits may run in parallel and finish
     * out of order.
     */
    public void logStartup() {
        new StatisticsAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "ac", "spring.STARTED");
    }

    public void logClosed() {
        new StatisticsAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "ac", "spring.CLOSED");
    }

    public void logBackground() {
        new StatisticsAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "ac", "spring.BACKGROUND");
    }

    public void logForeground() {
        new StatisticsAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "ac", "spring.FOREGROUND");
    }

    /**
     * Each of the four types maps to its own commit method.
     */
    @Override
    void log(TNSGallupEvent event) {
        switch (event.getType()) {
            case START_UP:
                logStartup();
                break;
            case CLOSED:
                logClosed();
                break;
            case BACKGROUND:
                logBackground();
                break;
            case FOREGROUND:
                logForeground();
                break;
        }
    }

    /**
     * Expects exactly a key and a value; fewer than two arguments would throw when indexing
     * mapArgs.
     */
    private class StatisticsAsyncTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... mapArgs) {
            Map<String, Object> map = new HashMap<String, Object>();

            map.put(mapArgs[0], mapArgs[1]);
            logger.commit(map);

            return null;
        }
    }
}
