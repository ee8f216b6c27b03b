/*
 * Describes one webcam by name, distance, elevation, source and its views.
 */
package no.renrolor.yr.domain.dto.webcams

data class WebcamDto(
    val name: String,
    val distance: Int,
    val elevation: Int,
    val source: String,
    val views: List<CameraViewsDto>
)
