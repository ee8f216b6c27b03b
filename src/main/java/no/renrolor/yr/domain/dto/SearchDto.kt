package no.renrolor.yr.domain.dto

import uc.c_2

/**
 * locations is tagged with c_2 as "_embedded" and stays null when not supplied.
 */
data class SearchDto(
    @c_2("_embedded")
    val locations: LocationsDto? = null
)
