/*
 * Builds the text log line shared by the event classes.
 */
package no.renrolor.analytics.event

internal class EventUtil {

    fun generateLogMessage(
        className: String,
        type: Enum<*>,
        vararg params: String
    ): String {
        var logMessage = ""
        logMessage += "Class: $className \n Type: $type"
        // No separator goes before the first param, so type EVENT with the single param "{x}"
        // gives "... Type: EVENT{x}".
        logMessage += params.joinToString("\n")
        return logMessage
    }

}
