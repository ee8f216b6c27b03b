package no.renrolor.yr.domain.dto

import java.io.Serializable

/**
 * An id with its display name, such as a location's category, region or country.
 */
data class ValueDto(
    val id: String = "",
    val name: String = ""
) : Serializable
