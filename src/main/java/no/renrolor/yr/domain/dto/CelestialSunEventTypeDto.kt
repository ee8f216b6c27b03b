package no.renrolor.yr.domain.dto

import uc.c_2

/**
 * Annotation strings are lowercase and hyphenated, e.g. PolarNightUntil carries
 * "polar-night-until".
 */
enum class CelestialSunEventTypeDto {
    @c_2("sunrise")
    Sunrise,

    @c_2("sunset")
    Sunset,

    @c_2("min")
    Min,

    @c_2("max")
    Max,

    @c_2("polar-night-until")
    PolarNightUntil,

    @c_2("midnight-sun-until")
    MidnightSunUntil,
}
