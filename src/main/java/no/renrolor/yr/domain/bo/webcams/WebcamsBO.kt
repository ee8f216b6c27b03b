/*
 * Models webcam state as a sealed set, so a `when` over it can cover loaded cameras, the
 * no-cameras case and loading without an else branch. A camera holds a list of views, and each
 * view pairs one image in three sizes with a description and an optional direction.
 */
package no.renrolor.yr.domain.bo.webcams

sealed interface WebcamsBO {
    data class Webcams(val cameras: List<Webcam>) : WebcamsBO

    data object NoWebcams : WebcamsBO

    data object Loading : WebcamsBO

    data class Webcam(
        val locationName: String,
        val name: String,
        val distance: String,
        val elevation: String,
        val source: String,
        val views: List<CameraViews>
    )

    data class CameraViews(
        val images: CameraView,
        val direction: Direction?,
        val description: String
    )

    data class CameraView(
        val small: CameraSize,
        val medium: CameraSize,
        val large: CameraSize
    )

    data class CameraSize(
        val url: String,
        val width: Int,
        val height: Int
    )

    data class Direction(
        val short: String,
        val long: String,
        val degrees: Int
    )
}
