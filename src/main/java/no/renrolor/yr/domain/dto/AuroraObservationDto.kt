/*
 * Describes one camera observation: only the distance is required, and every text field may be
 * null.
 */
package no.renrolor.yr.domain.dto

data class AuroraObservationDto(
    val cameraName: String?,
    val locationName: String?,
    val distanceInMeters: Int,
    val imageUrl: String?,
    val videoUrl: String?,
    val footer: String?,
    val observationTime: String?,
)
