/*
 * Holds the air pollution state for a location: loading, failed, or loaded data with intervals, a
 * URL name and path, and a clock-format flag.
 */
package no.renrolor.yr.domain.bo.airpollution

import java.time.ZonedDateTime

sealed interface PollutionBO {
    data object Loading : PollutionBO

    data object AirPollutionFailed : PollutionBO

    data class AirPollutionBO(
        val intervals: List<Interval>,
        val urlName: String,
        val urlPath: String,
        val is24HourFormat: Boolean,
    ) : PollutionBO {
        /**
         * One timed reading whose severity may be null, and getInterval treats it as spanning one
         * hour from its time.
         */
        data class Interval(
            val time: ZonedDateTime,
            val relativeTimeStamp: String,
            val label: String,
            val severity: Severity?,
        )

        data class Severity(
            val value: Float,
            val level: SeverityLevel,
            val description: String?,
        )

        enum class SeverityLevel {
            Low,
            Moderate,
            Severe,
            Extreme,
        }
    }
}
