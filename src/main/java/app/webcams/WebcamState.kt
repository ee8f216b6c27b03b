/*
 * Describes webcam lookup results as one of three states: loading, no webcams, or a list of
 * cameras. Each camera holds display strings and its views, and each view pairs an image with an
 * optional direction.
 */
package app.webcams

interface WebcamState {

    data class CameraImage(
            val url: String,
            /** Height of the image */
            private val height: Int)

    data class Direction(val short: String, val long: String, val degrees: Int) {
        override fun toString() = "Direction(short=$short, long=$long, degrees=$degrees)"
    }

    /**
     * The direction may be null, so callers must handle views without a known heading.
     */
    data class CameraViews(
            val image: CameraImage,
            val direction: Direction?,
            private val description: String,
    )

    data class Webcam(
            val locationName: String,
            val name: String,
            val distance: String,
            val elevation: String,
            val source: String,
            val views: List<CameraViews>,
    )

    data class WebcamsState(val cameras: List<Webcam>) : WebcamState {
        override fun toString() = "Webcams(cameras=$cameras)"
    }

    data object LoadingState : WebcamState {
        override fun toString() = "Loading"
    }

    data object NoWebcamsState : WebcamState {
        override fun toString() = "NoWebcams"
    }

}
