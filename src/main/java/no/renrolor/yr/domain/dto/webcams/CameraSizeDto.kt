/*
 * Describes one image size by its URL and its pixel width and height.
 */
package no.renrolor.yr.domain.dto.webcams

data class CameraSizeDto(val url: String, val width: Int, val height: Int)
