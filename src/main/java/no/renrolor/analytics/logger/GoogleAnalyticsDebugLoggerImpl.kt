package no.renrolor.analytics.logger

import android.content.Context
import no.renrolor.analytics.Configuration
import no.renrolor.analytics.event.GaEvent

/**
 * Implementation for testing google analytics logger.
 *
 */
class GoogleAnalyticsDebugLoggerImpl(context: Context, val configuration: Configuration) :
    AbstractLogger<GaEvent>(context, configuration), GoogleAnalyticsLogger {

    /**
     * Left empty so no hits are sent; in debug configuration doLog never calls this.
     */
    override fun log(event: GaEvent) {
        // Not logging any events to google analytics.
    }
}
