/*
 * Serializable pair of a URL and a description, left open so other classes can extend it.
 */
package no.renrolor.yr.domain.dto

import java.io.Serializable

open class ImageDto
(
        val url: String,
        val description: String
) : Serializable {
}
