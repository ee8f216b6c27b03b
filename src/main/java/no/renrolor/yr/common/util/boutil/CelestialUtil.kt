package no.renrolor.yr.common.util.boutil

import android.util.SparseArray

import java.time.LocalDateTime
import java.util.Locale

import no.renrolor.yr.common.util.HourFormatUtil
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.CelestialInitialStateDto
import no.renrolor.yr.domain.dto.PolarState
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil

/**
 * Helper class to deal with Celestial (Sun) and Moon data
 */
@Deprecated("Old architecture. Don't use static utils. Logic should be in business logic layer")
object CelestialUtil {
    private const val DATE_NOT_AVAILABLE = -1
    /**
     * Builds sunrise and sunset per day plus the sun's polar state. A null dto gives an empty day
     * list and NoEffect.
     */
    fun getCelestialInfo(celestialEventDto: CelestialEventsDto?): SunInfo {
        val sunInfo = SunInfo()
        // process event data
        val events = celestialEventDto?.events
        if (events != null) {
            // Destructuring is positional, so reordering the event DTO's properties would silently
            // swap body, time and type.
            for ((body, time, type) in events) {
                // we are only interested in sun data
                if (body == "Sun" && (type == "Rise" || type == "Set")) {
                    val dateTime = time?.toLocalDateTime()
                    // Days are keyed by day of year only, so events on the same calendar day of
                    // different years share one entry.
                    val dateNumber = getDayOfYear(dateTime)
                    // check for valid date and ignore other events
                    if (dateNumber != DATE_NOT_AVAILABLE) {
                        var sunDayInfo: SunDayInfo
                        // build the map and add all the sun events
                        sunDayInfo =
                            if (sunInfo.sunDayInfoList[dateNumber, null] != null) sunInfo.sunDayInfoList[dateNumber] else {
                                val tmpSunDayInfo = SunDayInfo()
                                // add a new entry for a date that hasn't been added yet
                                sunInfo.sunDayInfoList.append(dateNumber, tmpSunDayInfo)
                                tmpSunDayInfo
                            }
                        if (type == "Rise") {
                            sunDayInfo.sunRise = dateTime
                        } else if (type == "Set") {
                            sunDayInfo.sunSet = dateTime
                        }
                    }
                }
            }
        }
        // set up the polar state
        val initialStates = celestialEventDto?.initialStates
        if (initialStates != null) {
            var sunInitialState: CelestialInitialStateDto? = null
            for (celestialInitialStateDto in initialStates) {
                // filter the sun data only
                if (celestialInitialStateDto.body.lowercase(Locale.getDefault()) == "sun") {
                    sunInitialState = celestialInitialStateDto
                    break
                }
            }
            if (sunInitialState != null) {
                // A missing polar state falls back to NoEffect. Without any sun entry, the
                // NoEffect default from SunInfo stays.
                sunInfo.polarState = sunInitialState.polarState ?: PolarState.NoEffect
            }
        }
        return sunInfo
    }

    /**
     * to identify events by date
     * @param date LocalDateTime the date to get the day of the year for
     * @return Int day of the year
     */
    private fun getDayOfYear(date: LocalDateTime?): Int {
        return date?.dayOfYear ?: DATE_NOT_AVAILABLE
    }

    /**
     * sunrise and sunset info for a single day
     *
     */
    class SunDayInfo {
        var sunRise: LocalDateTime? = null
        var sunSet: LocalDateTime? = null

        fun getSunRiseHour(): String {
            return HourFormatUtil.formatHour(sunRise)
        }

        fun getSunSetHour(): String {
            return HourFormatUtil.formatHour(sunSet)
        }
    }

    /**
     *  model object to encapsulate all the sun info
     */
    class SunInfo {
        /**
         * data on each day
         */
        val sunDayInfoList = SparseArray<SunDayInfo>()

        /**
         * polar state
         */
        var polarState = PolarState.NoEffect
    }
}
