/*
 * Describes the moon for a single day: its events, body state, next new and full moon times,
 * illumination, rotation, next lunar eclipse, phase and shadow. Gson reads the JSON key "now" into
 * moonNow, because the annotation targets the backing field.
 */
package no.renrolor.yr.domain.dto

import java.time.ZonedDateTime

import com.google.gson.annotations.SerializedName

data class CelestialEventsSingleDayMoonDto(
    val events: List<CelestialMoonEventDto>,
    val bodyState: BodyStateDto,
    val nextNewMoon: ZonedDateTime,
    val nextFullMoon: ZonedDateTime,
    val illuminationPercentage: Float,
    val rotation: Float,
    val nextLunarEclipse: EclipseDto,
    val phase: PhaseRepresentation,
    val shadow: MoonShadow,
    @field:SerializedName(value = "now") val moonNow: MoonNow
)
