package no.renrolor.analytics

import no.renrolor.analytics.event.TNSGallupEvent
import no.renrolor.analytics.logger.LinkPulseLogger
import no.renrolor.analytics.logger.TNSLogger

/**
 * Base of the app's analytics: reports the start and end of a session (the app entering and leaving
 * the foreground) to TNS Gallup.
 */
abstract class AbstractAnalytics(
    private val tnsGallupLogger: TNSLogger,
    private val linkPulseLogger: LinkPulseLogger,
) {
    open fun onStartup() {
        tnsGallupLogger.doLog(TNSGallupEvent.Builder(TNSGallupEvent.Type.START_UP).build())
    }

    open fun onShutDown() {
        tnsGallupLogger.doLog(TNSGallupEvent.Builder(TNSGallupEvent.Type.CLOSED).build())
    }
}
