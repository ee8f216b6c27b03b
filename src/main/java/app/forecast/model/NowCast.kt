/*
 * Models the possible results of a short-term precipitation forecast as a closed set: timed
 * intensity points, no precipitation up to a given time, disabled, or error. A when over it can be
 * exhaustive without an else branch.
 */
package app.forecast.model

import java.time.LocalDateTime

sealed interface NowCast {
    data class NowCastAvailable(
        val points: List<Point>
    ) : NowCast {
        data class Point(
            val time: LocalDateTime,
            val label: String,
            val precipitation: Precipitation,
        ) {
            data class Precipitation(
                val intensity: Float,
            )
        }
    }

    data class NowCastNoPrecipitation(
        val until: LocalDateTime
    ) : NowCast

    object NowCastDisabled : NowCast

    object NowCastError : NowCast
}
