/*
 * Groups sunrise and sunset times by day of year and records the sun's polar state. parse walks
 * the events once. It creates a DaySunTimes the first time each day appears and fills its start or
 * end, then reads the polar state from the initial states.
 */
package app.forecast9

import android.util.SparseArray
import app.util3.DateFormatter
import java.time.LocalDateTime
import java.util.Locale
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.PolarState

object CelestialEventMapper {

    /**
     * Either time stays null when that event is absent for the day.
     */
    class DaySunTimes {
        var start: LocalDateTime? = null
        var end: LocalDateTime? = null

        fun formatStart(): String = DateFormatter.formatTime(start)
        fun formatEnd(): String = DateFormatter.formatTime(end)
    }

    class SunTimesByDay {
        val byDay = SparseArray<DaySunTimes>()
        var polarState: PolarState = PolarState.NoEffect
    }

    /**
     * Gives -1 for a null time, so parse can skip the event.
     */
    private fun LocalDateTime?.dayOfYear(): Int =
        this?.dayOfYear ?: -1

    fun parse(celestialEventDto: CelestialEventsDto?): SunTimesByDay {

        val result = SunTimesByDay()

        celestialEventDto?.events?.forEach { event ->

            val (body, time, type) = event

            // Only sunrise and sunset events are collected
            if (body != "Sun" || (type != "Rise" && type != "Set")) return@forEach

            val dateTime = time.toLocalDateTime()
            val day = dateTime.dayOfYear()

            if (day == -1) return@forEach

            // Events are keyed by day of year alone, so events on one date share an entry. A later
            // Rise or Set on that day overwrites an earlier one.
            val item = result.byDay[day]
                ?: DaySunTimes().also { created ->
                    result.byDay.append(day, created)
                }

            when {
                type == "Rise" -> item.start = dateTime
                type == "Set" -> item.end = dateTime
            }
        }

        // The sun entry is matched case-insensitively. With no payload or no sun entry, the state
        // stays NoEffect.
        result.polarState =
            celestialEventDto
                ?.initialStates
                ?.firstOrNull { it.body.lowercase(Locale.getDefault()) == "sun" }
                ?.polarState
                ?: PolarState.NoEffect

        return result
    }
}
