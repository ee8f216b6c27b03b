/*
 * Holds an optional UV value that is null when absent, and can be sent through Java serialization.
 */
package no.renrolor.yr.domain.dto.map

import java.io.Serializable

data class UVIndexDto (
        val value: Float? = null
): Serializable
