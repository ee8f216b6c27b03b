package no.renrolor.analytics.logger

import android.content.Context
import no.renrolor.analytics.Configuration
import no.renrolor.analytics.event.GaEvent
import no.renrolor.analytics.event.TNSGallupEvent

/**
 * TNS Gallup logger implementation for debugging.
 *
 */
class TNSDebugLoggerImpl(context: Context, configuration: Configuration) :
    AbstractLogger<GaEvent>(context, configuration), TNSLogger {

    override fun log(event: GaEvent) {
        // Not logging any events.
    }

    /**
     * Empty: TNS Gallup events arriving through TNSLogger are discarded, as GaEvents are in log().
     */
    override fun doLog(event: TNSGallupEvent) {

    }
}
