/*
 * An empty ComScoreLogger implementation that does nothing when created.
 */
package no.renrolor.analytics.logger

class ComScoreDebugLoggerImpl : ComScoreLogger {
}
