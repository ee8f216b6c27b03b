/*
 * Models the air-pollution widget's load state as a sealed hierarchy: Loading and
 * AirPollutionFailed carry no data, while AirPollutionBO holds the widget title, link parts and
 * timed intervals, each with a severity.
 */
package app.airquality

import java.time.ZonedDateTime

sealed interface AirPollutionState {

    data object Loading : AirPollutionState

    data object AirPollutionFailed : AirPollutionState

    data class AirPollutionBO(
        val widgetTitle: String,
        val intervals: List<Interval>,
        val urlName: String,
        val urlPath: String,
        val is24HourFormat: Boolean,
    ) : AirPollutionState {

        data class Interval(
            val time: ZonedDateTime,
            val relativeTimeStamp: String,
            val xAxisLabel: String,
            val severity: Severity,
        )

        data class Severity(
            val value: Float,
            val level: SeverityLevel,
            val description: String?,
        )

        /**
         * Declared from Low to Extreme, so comparing ordinals ranks severity.
         */
        enum class SeverityLevel {
            Low,
            Moderate,
            Severe,
            Extreme,
        }
    }
}
