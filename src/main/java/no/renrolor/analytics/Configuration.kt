package no.renrolor.analytics

/**
 * App facts and flags the analytics loggers read; in a debug configuration events are only printed.
 */
class Configuration(
    val appName: String,
    val appIdentifier: String,
    val appVersion: String,
    val platform: String,
    val tabletApp: Boolean,
    debugVariant: Boolean,
    val logType: LogType,
) {
    val isDebug: Boolean = debugVariant
    val packageName: String get() = appIdentifier

    enum class LogType { LOG_TYPE_NORMAL, LOG_TYPE_UI }
}
