package no.renrolor.yr.domain.dto

import uc.c_2

/**
 * Each constant carries a lowercase annotation string distinct from its name.
 */
enum class CelestialMoonEventTypeDto {
    @c_2("moonrise")
    Moonrise,

    @c_2("moonset")
    Moonset,
}
