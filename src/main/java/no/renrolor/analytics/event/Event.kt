/*
 * Base for events that each expose a text log message.
 */
package no.renrolor.analytics.event

abstract class Event {
    abstract val logMessage: String
}
