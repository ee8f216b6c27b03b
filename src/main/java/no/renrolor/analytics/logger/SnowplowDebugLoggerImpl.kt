package no.renrolor.analytics.logger

import android.content.Context
import no.renrolor.analytics.Configuration
import no.renrolor.analytics.event.GaEvent

/**
 * Snowplow logger implementation for debugging.
 *
 */
internal class SnowplowDebugLoggerImpl(context: Context, val configuration: Configuration) :
    AbstractLogger<GaEvent>(context, configuration), SnowplowLogger {

    /**
     * Empty, so any event passed here is dropped rather than sent to Snowplow.
     */
    override fun log(event: GaEvent) {
        // Not logging any events to snowplow.
    }
}
