package no.renrolor.analytics.logger

import no.renrolor.analytics.event.GaEvent

/**
 * Logger for google analytics
 *
 */
interface GoogleAnalyticsLogger {

    /**
     * Log a GA event
     *
     * @param event a google analytics event with GA specific structure
     */
    fun doLog(event: GaEvent)
}
