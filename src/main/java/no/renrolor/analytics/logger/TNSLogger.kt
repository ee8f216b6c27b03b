package no.renrolor.analytics.logger

import no.renrolor.analytics.event.TNSGallupEvent

/**
 * Logger for TNS Gallup session events.
 */
interface TNSLogger {
    fun doLog(event: TNSGallupEvent)
}
