package no.renrolor.yr.domain.dto

import uc.c_2

/**
 * The c_2 strings are hyphenated and differ from the constant names.
 */
enum class SolsticeDto {
    @c_2("summer-solstice")
    Summer,

    @c_2("winter-solstice")
    Winter
}
