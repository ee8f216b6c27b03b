package no.renrolor.analytics.logger

/**
 * Logger for LinkPulse: one page view for each tracked screen or event.
 */
interface LinkPulseLogger {
    fun doLog()
}
