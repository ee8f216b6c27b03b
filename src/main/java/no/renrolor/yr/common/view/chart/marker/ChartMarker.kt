package no.renrolor.yr.common.view.chart.marker

import android.graphics.Bitmap

class ColoredLabel(val text: String, val color: Int)

class MarkerImage(private val bitmap: Bitmap?, private val rotation: Float) {
    fun bitmap() = bitmap

    fun rotation() = rotation
}

/** What a chart draws at an entry: a label yOffset pixels from the point, an image, a vertical line. */
class ChartMarker(
        private val label: ColoredLabel? = null,
        private val yOffset: Float? = null,
        private val image: MarkerImage? = null,
        private val lineMarker: Boolean = false) {
    fun label() = label

    fun offset() = yOffset

    fun image() = image

    fun lineMarker() = if (lineMarker) this else null
}
