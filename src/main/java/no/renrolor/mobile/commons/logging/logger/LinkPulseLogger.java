/*
 * Adapts LPEvent to LP4Logger: the constructor reads the installation id, app id and channel from
 * string resources and builds one LP4Logger. log then sends a page view or a click with those
 * values.
 */
package no.renrolor.mobile.commons.logging.logger;

import android.content.Context;
import android.util.Log;

import no.renrolor.mobile.commons.R;
import no.renrolor.mobile.commons.logging.event.LPEvent;

public class LinkPulseLogger extends AbstractLogger<LPEvent> {

    private static final String TAG = LinkPulseLogger.class.getCanonicalName();

    private final LP4Logger logger;
    private final String installationId;
    private final String appId;
    private final String channel;

    public LinkPulseLogger(final Context context) {
        super(context);
        installationId = context.getString(R.string.linkpulse_installation_id);
        appId = context.getString(R.string.linkpulse_app_id);
        channel = context.getString(R.string.linkpulse_channel);
        logger = new LP4Logger(installationId, appId);
    }

    /**
     * Both branches catch the Exception the LP4Logger methods throw when a required page is
     * missing or empty and write it to the debug log, so a bad event is dropped rather than thrown
     * to doLog. Page views always send the channel from resources.
     */
    @Override
    void log(LPEvent event) {
        switch (event.getType()) {
            case PAGE_VIEW:
                try {
                    logger.logPageview(event.getPage(), event.getTitle(), channel);
                } catch (Exception e) {
                    Log.d(TAG, "Exception: " + e.getMessage());
                }
                break;
            case CLICK:
                try {
                    logger.logClick(event.getFromPage(), event.getPosition(), event.getToPage());
                } catch (Exception e) {
                    Log.d(TAG, "Exception: " + e.getMessage());
                }
                break;
        }
    }
}
