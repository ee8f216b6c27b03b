/*
 * Serializable holder for one mutable description string.
 */
package no.renrolor.yr.domain.dto

import java.io.Serializable

data class AreasDto(
    var description: String
) : Serializable
