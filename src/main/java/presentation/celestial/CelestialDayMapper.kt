/*
 * Turns one day's celestial data into a pair of UI states, one for the sun and one for the moon.
 * Every label comes from the string provider, and every time goes through the injected date and
 * time formatters. mapDay calls sunSection and moonSection separately, and each hands off to small
 * builders for event rows, info lines and per-minute intervals. On the sun side, polar night is
 * checked before midnight sun, and both before ordinary rise and set; sunDetails uses the same
 * order to choose its info lines. The class keeps no mutable state, but sunSection reads the
 * system clock to choose the preselected interval.
 */
package presentation.celestial

import astro.ui.ControlPoints
import astro.ui.MoonBO
import astro.ui.MoonEvent
import astro.ui.MoonNowBO
import astro.ui.MoonState
import astro.ui.ShadowBO
import astro.ui.SunEvent
import astro.ui.SunInterval
import astro.ui.SunState
import astro.ui.TwilightClassifier
import astro.ui.TwilightPhase
import app.core.StringProvider
import flowextensions.stripMarkup
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import kotlin.math.roundToInt
import no.renrolor.yr.domain.dto.BodyStateDto
import no.renrolor.yr.domain.dto.CelestialEventsSingleDayDto
import no.renrolor.yr.domain.dto.CelestialEventsSingleDayMinuteDto
import no.renrolor.yr.domain.dto.CelestialEventsSingleDayMoonDto
import no.renrolor.yr.domain.dto.CelestialEventsSingleDaySunDto
import no.renrolor.yr.domain.dto.CelestialMoonEventDto
import no.renrolor.yr.domain.dto.CelestialMoonEventTypeDto
import no.renrolor.yr.domain.dto.CelestialSunEventTypeDto
import no.renrolor.yr.domain.dto.EclipseTypeDto
import no.renrolor.yr.domain.dto.SolsticeDto
import strings.StringKey
import app.units.DateFormatter
import app.units.TimeFormatter

/**
 * Needs only its three collaborators and holds nothing between calls, so one instance can map any
 * number of days.
 */
class CelestialDayMapper(
    private val dateMapper: DateFormatter,
    private val hourMapper: TimeFormatter,
    private val resources: StringProvider,
) {
    /**
     * Builds the sun state first, then the moon state, and returns both eagerly even if the caller
     * only needs one.
     */
    fun mapDay(
        dto: CelestialEventsSingleDayDto,
        is24HourFormat: Boolean,
    ): Pair<SunState, MoonState> =
        sunSection(dto.sun, dto.minutes, is24HourFormat) to moonSection(dto.moon, is24HourFormat)

    private fun sunSection(
        sun: CelestialEventsSingleDaySunDto,
        minutes: List<CelestialEventsSingleDayMinuteDto>,
        is24HourFormat: Boolean,
    ): SunState {
        // The clock is read once, so every minute is measured against the same instant, and the
        // selected index depends on when mapping runs.
        val now = ZonedDateTime.now()
        // The minute closest to now is preselected; falls back to the first one.
        val current = minutes.minByOrNull { abs(ChronoUnit.MILLIS.between(it.time, now)) }
        // An empty minute list gives a null current, so indexOf returns -1, which is raised to 0.
        // Example: with minutes at 10:00 and 10:15 and now at 10:09, the distances are 9 and 6
        // minutes, so the index is 1. On a tie, minByOrNull keeps the earlier minute.
        val selectedIndex = minutes.indexOf(current).coerceAtLeast(0)
        // Details and intervals are built before branching because all three return paths share
        // them.
        val details = sunDetails(sun, is24HourFormat)
        val intervals = minuteItems(minutes, is24HourFormat)
        // Polar night is checked first, so if both polar events are present, only polar night is
        // shown.
        val polarNight = sun.events.firstOrNull { it.type == CelestialSunEventTypeDto.PolarNightUntil }
        if (polarNight != null) {
            return SunState.Success2(
                intervals = intervals,
                sunEvents = listOf(polarNight(polarNight.time)),
                sunInfo = details,
                closestIntervalIndex = selectedIndex,
            )
        }
        // Only reached when there is no polar-night event; a single midnight-sun row replaces the
        // rise and set rows.
        val midnightSun = sun.events.firstOrNull { it.type == CelestialSunEventTypeDto.MidnightSunUntil }
        if (midnightSun != null) {
            return SunState.Success2(
                intervals = intervals,
                sunEvents = listOf(polarDay(midnightSun.time)),
                sunInfo = details,
                closestIntervalIndex = selectedIndex,
            )
        }
        val rise = sun.events.filter { it.type == CelestialSunEventTypeDto.Sunrise }
        val set = sun.events.filter { it.type == CelestialSunEventTypeDto.Sunset }
        // Rises and sets are merged and sorted by time, so a day with a sunset at 00:40 and a
        // sunrise at 03:10 lists the sunset first. Any other event type, such as Max, never
        // reaches this list.
        val sunEvents =
            (rise + set)
                .sortedBy { it.time }
                .mapNotNull { event ->
                    when (event.type) {
                        CelestialSunEventTypeDto.Sunrise -> sunriseItem(event.time, is24HourFormat)
                        CelestialSunEventTypeDto.Sunset -> sunsetItem(event.time, is24HourFormat)
                        else -> null
                    }
                }
        return SunState.Success2(
            intervals = intervals,
            sunEvents = sunEvents,
            sunInfo = details,
            closestIntervalIndex = selectedIndex,
        )
    }

    private fun moonSection(
        moon: CelestialEventsSingleDayMoonDto,
        is24HourFormat: Boolean,
    ): MoonState {
        // Up and Down each give one all-day row. UpDown takes at most the first moonset and the
        // first moonrise; listOfNotNull drops the missing ones, so it gives zero to two rows in
        // time order.
        val moonEvents =
            when (moon.bodyState) {
                BodyStateDto.Up ->
                    listOf(MoonEvent.OverHorizonAllDay(resources.getFormattedString(StringKey.MoonOverHorizon)))
                BodyStateDto.Down ->
                    listOf(MoonEvent.UnderHorizonAllDay(resources.getFormattedString(StringKey.MoonUnderHorizon)))
                BodyStateDto.UpDown ->
                    listOfNotNull(
                        findMoonEvent(moon, CelestialMoonEventTypeDto.Moonset),
                        findMoonEvent(moon, CelestialMoonEventTypeDto.Moonrise),
                    ).sortedBy { it.time }.map {
                        // This when has no else branch, so Moonset and Moonrise are the only
                        // values of the moon event type.
                        when (it.type) {
                            CelestialMoonEventTypeDto.Moonset -> moonsetItem(it.time, it.azimuthLabelLong, is24HourFormat)
                            CelestialMoonEventTypeDto.Moonrise -> moonriseItem(it.time, it.azimuthLabelLong, is24HourFormat)
                        }
                    }
            }
        val moonNowTime = moon.moonNow.time
        // Markup is stripped from the relative date before it is joined with the time by a single
        // space.
        val nowDate = dateMapper.formatRelativeDate(moonNowTime, true).stripMarkup()
        val formattedTime = hourMapper.formatZonedTime(moonNowTime, is24HourFormat)
        val dateAndTime = "$nowDate $formattedTime"
        // Stays null when no elevation is known. Exactly 0 counts as over the horizon. The sign is
        // tested before rounding, so -0.4 still picks the under-horizon text even though it shows
        // as 0. A missing azimuth becomes an empty string.
        val stateLine =
            moon.moonNow.elevation?.let {
                val elevation = it
                when {
                    elevation < 0 -> resources.getFormattedString(
                        StringKey.MoonNowUnderHorizon,
                        elevation.roundToInt(),
                        moon.moonNow.azimuthLabelLong?.lowercase() ?: "",
                    )
                    else -> resources.getFormattedString(
                        StringKey.MoonNowOverHorizon,
                        elevation.roundToInt(),
                        moon.moonNow.azimuthLabelLong?.lowercase() ?: "",
                    )
                }
            }
        // Illumination is rounded, so 73.6 gives "74% " followed by the illuminated text and the
        // lowercased phase label. A missing elevation is drawn as 0f.
        val moonUi =
            MoonNowBO(
                time = dateAndTime,
                horizonText = stateLine,
                illuminationAndPhaseText =
                    "${moon.illuminationPercentage.roundToInt()}% ${resources.getFormattedString(
                        StringKey.MoonIlluminated,
                    )}, ${moon.phase.label.lowercase()}",
                elevation = moon.moonNow.elevation?.toFloat() ?: 0f,
            )
        // Always three month-level lines: full moon, new moon and eclipse.
        val otherInfo = moonMonthSummary(moon, is24HourFormat)
        return MoonState.Success(
            data = MoonBO(
                moonEvents = moonEvents,
                moonInfo = otherInfo,
                moonNow = moonUi,
                shadow =
                    ShadowBO(
                        rotation = moon.rotation,
                        tilt = moon.shadow.tilt,
                        controlPoints =
                            moon.shadow.controlPoints.map { ControlPoints((it.x), (it.y)) },
                    ),
            ),
        )
    }

    /**
     * Builds nullable candidate lines, picks a set based on the polar state, then drops the nulls.
     */
    private fun sunDetails(
        day: CelestialEventsSingleDaySunDto,
        is24HourFormat: Boolean,
    ): List<String> {
        // Null when the day length is missing, which can happen during polar periods.
        val lengthOfDay =
            day.lengthOfDay?.let { length ->
                val formattedLength = hourMapper.formatDuration(length, false)
                resources.getFormattedString(StringKey.LengthOfDay, formattedLength)
            }

        val lengthOfDayLabel =
            day.differenceFromYesterday?.let { length ->
                val lengthFormatted = hourMapper.formatDuration(length, true)
                resources.getFormattedString(StringKey.DifferenceFromYesterday, lengthFormatted)
            }
        // Exhaustive over the two solstice types, so this always yields a term.
        val solsticeTerm =
            when (day.differenceFromSolstice.type) {
                SolsticeDto.Summer -> resources.getFormattedString(StringKey.SummerSolstice)
                SolsticeDto.Winter -> resources.getFormattedString(StringKey.WinterSolstice)
            }
        val formatOffset =
            hourMapper.formatOffset(day.differenceFromSolstice.difference, true)
        // Assembled as label, space, solstice term, colon and formatted offset.
        val diffFromSolstice =
            resources.getFormattedString(StringKey.DifferenceFromSolstice) + " " + solsticeTerm + ": " + formatOffset

        // Null when the day has no Max event; it is formatted like the rise and set times.
        val maxTime: String? =
            day.events.firstOrNull { it.type == CelestialSunEventTypeDto.Max }?.let { event ->
                val formattedTime = formatTime(event.time, is24HourFormat)
                "${resources.getFormattedString(StringKey.SolarNoonAt)}: $formattedTime"
            }

        // The solar eclipse is always present in the data, so this line is never null.
        val nextLunarEclipse = day.nextSolarEclipse
        val formattedDate =
            dateMapper.formatDayMonthYear(nextLunarEclipse.time, true)
        val eclipseType = nextLunarEclipse.type

        val eclipseEvent =
            when (eclipseType) {
                EclipseTypeDto.Total -> resources.getFormattedString(StringKey.TotalSolarEclipse)
                EclipseTypeDto.Partial -> resources.getFormattedString(StringKey.PartialSolarEclipse)
                EclipseTypeDto.Annular -> resources.getFormattedString(StringKey.AnnularSolarEclipse)
            } + " " + formattedDate

        // Follows the same priority as sunSection. Polar night shows only the eclipse; midnight
        // sun adds solar noon; an ordinary day lists day length, change from yesterday, solstice
        // offset, solar noon and eclipse, in that order.
        val items =
            when {
                day.events.any {
                    it.type ==
                        CelestialSunEventTypeDto.PolarNightUntil
                } -> listOf(eclipseEvent)

                day.events.any {
                    it.type ==
                        CelestialSunEventTypeDto.MidnightSunUntil
                } -> listOf(maxTime, eclipseEvent)

                else -> listOf(
                    lengthOfDay,
                    lengthOfDayLabel,
                    diffFromSolstice,
                    maxTime,
                    eclipseEvent,
                )
            }

        // Removes the missing day-length, change-from-yesterday and solar-noon entries while
        // keeping the order.
        return items.filterNotNull()
    }

    /**
     * Produces one interval per minute in input order, so positions match closestIntervalIndex
     * from sunSection.
     */
    private fun minuteItems(
        minutes: List<CelestialEventsSingleDayMinuteDto>,
        is24HourFormat: Boolean,
    ): List<SunInterval> =
        minutes.map { minute ->
            val elevation = minute.sun.elevation
            val time = minute.time.let {
                // The relative date with its short and tomorrow options, then a space and the time
                // of day.
                dateMapper.formatRelativeDate(it, useShortName = true, useTomorrowInsteadOfDate = true) +
                    " " + hourMapper.formatTimeOfDayZoned(it, is24HourFormat)
            }
            // The title puts the server's twilight text, with markup stripped and a trailing
            // space, in front when present. The phase word comes from TwilightClassifier based on
            // elevation alone.
            SunInterval(
                time = time,
                title =
                    "${minute.twilight?.stripMarkup()?.plus(" ") ?: ""}" + when (
                        TwilightClassifier.phaseFor(
                            elevation,
                        )
                    ) {
                        // The when covers all five phases with no else, so every elevation maps to
                        // exactly one string.
                        TwilightPhase.Day -> resources.getFormattedString(StringKey.Daylight)
                        // Civil twilight uses its own string; the phase itself is chosen only by
                        // TwilightClassifier from the minute's elevation.
                        TwilightPhase.CivilTwilight -> resources.getFormattedString(StringKey.CivilTwilight)
                        TwilightPhase.NauticalTwilight -> resources.getFormattedString(StringKey.NauticalTwilight)
                        TwilightPhase.AstronomicalTwilight -> resources.getFormattedString(StringKey.AstronomicalTwilight)
                        TwilightPhase.Night -> resources.getFormattedString(StringKey.Night)
                    },
                subtitle = resources.getFormattedString(
                    StringKey.Degrees,
                    abs(elevation.toInt()),
                ) + " " + if (elevation >= 0) resources.getFormattedString(StringKey.AboveHorizon) else resources.getFormattedString(StringKey.BelowHorizon),
                elevation = elevation,
            )
        }

    /**
     * Returns a fixed three-item list; none of these fields is nullable, so nothing is filtered.
     */
    private fun moonMonthSummary(
        dayDto: CelestialEventsSingleDayMoonDto,
        is24HourFormat: Boolean,
    ): List<String> {
        // Label, day and month, then time of day, separated by spaces.
        val next =
            dayDto.nextFullMoon.let { time ->
                resources.getFormattedString(StringKey.NextFullmoon) + " " + dateMapper.formatDayMonth(time) +
                    " " + hourMapper.formatTimeOfDayZoned(time, is24HourFormat)
            }
        val newMoon =
            dayDto.nextNewMoon.let { time ->
                resources.getFormattedString(StringKey.NewMoon) + " " + dateMapper.formatDayMonth(time) +
                    " " + hourMapper.formatTimeOfDayZoned(time, is24HourFormat)
            }

        // Formatted like the solar eclipse but with the lunar string keys.
        val nextLunarEclipse = dayDto.nextLunarEclipse
        val formattedDate =
            dateMapper.formatDayMonthYear(nextLunarEclipse.time)
        val eclipseType = nextLunarEclipse.type

        val eclipseEvent =
            when (eclipseType) {
                EclipseTypeDto.Total -> resources.getFormattedString(StringKey.LunarEclipseTotal)
                EclipseTypeDto.Partial -> resources.getFormattedString(StringKey.LunarEclipsePartial)
                EclipseTypeDto.Annular -> resources.getFormattedString(StringKey.LunarEclipseAnnular)
            } + " " + formattedDate

        return listOf(
            next,
            newMoon,
            eclipseEvent,
        )
    }

    /**
     * Returns only the first matching event, so a second event of the same type on the same day is
     * ignored.
     */
    private fun findMoonEvent(
        events: CelestialEventsSingleDayMoonDto,
        type: CelestialMoonEventTypeDto,
    ): CelestialMoonEventDto? = events.events.firstOrNull { it.type == type }

    /**
     * Shows only the day and month of the end date, with no time of day.
     */
    private fun polarDay(until: ZonedDateTime): SunEvent.MidnightSun =
        SunEvent.MidnightSun(resources.getFormattedString(StringKey.PolarDay, dateMapper.formatDayMonth(until)))

    /**
     * Shows only the day and month of the date polar night lasts until.
     */
    private fun polarNight(until: ZonedDateTime): SunEvent.PolarNight =
        SunEvent.PolarNight(resources.getFormattedString(StringKey.PolarNight, dateMapper.formatDayMonth(until)))

    /**
     * The title and the time are passed separately, so the UI controls how they are laid out.
     */
    private fun sunsetItem(time: ZonedDateTime, is24HourFormat: Boolean): SunEvent.Sunset {
        val formattedTime = formatTime(time, is24HourFormat)
        return SunEvent.Sunset(resources.getFormattedString(StringKey.SunsetAt), formattedTime)
    }

    /**
     * Mirrors sunsetItem, differing only in string key and event type.
     */
    private fun sunriseItem(time: ZonedDateTime, is24HourFormat: Boolean): SunEvent.Sunrise {
        val formattedTime = formatTime(time, is24HourFormat)
        return SunEvent.Sunrise(resources.getFormattedString(StringKey.SunriseAt), formattedTime)
    }

    /**
     * The azimuth label is passed through as given and may be null; unlike the moon-now line, it
     * is not lowercased.
     */
    private fun moonsetItem(
        time: ZonedDateTime,
        azimuthLabelLong: String?,
        is24HourFormat: Boolean,
    ): MoonEvent.Moonset {
        val formattedTime = formatTime(time, is24HourFormat)
        return MoonEvent.Moonset(
            title =
                resources.getFormattedString(
                    StringKey.MoonsetAt,
                ),
            time = formattedTime,
            label = azimuthLabelLong,
        )
    }

    /**
     * Mirrors moonsetItem with the moonrise string key.
     */
    private fun moonriseItem(
        time: ZonedDateTime,
        azimuthLabelLong: String?,
        is24HourFormat: Boolean,
    ): MoonEvent.Moonrise {
        val formattedTime = formatTime(time, is24HourFormat)
        return MoonEvent.Moonrise(
            title =
                resources.getFormattedString(
                    StringKey.MoonriseAt,
                ),
            time = formattedTime,
            label = azimuthLabelLong,
        )
    }

    /**
     * Shared by the event rows and solar noon. minuteItems and moonMonthSummary call the formatter
     * directly with the same arguments.
     */
    private fun formatTime(
        time: ZonedDateTime,
        is24HourFormat: Boolean,
    ): String =
        hourMapper.formatTimeOfDayZoned(time, is24HourFormat)
}
