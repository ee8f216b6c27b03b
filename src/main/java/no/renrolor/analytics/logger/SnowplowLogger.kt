/*
 * Declares the single call through which a GaEvent is handed to a logger.
 */
package no.renrolor.analytics.logger

import no.renrolor.analytics.event.GaEvent

interface SnowplowLogger {
    fun doLog(event: GaEvent)
}
