package no.renrolor.yr.weatherdetail.map.view.scalebar

import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

/** The bar's length in pixels and its distance text. */
class ScaleBarLabel(val barWidth: Float, val text: String)

/**
 * Ground distance per pixel from the zoom and latitude (256 dp Web Mercator tiles), and the longest
 * round distance (1, 2 or 5 times a power of ten) that fits the bar's maximum width.
 */
class ScaleBarCalculator(private val density: Float) {
    private var metersPerPixel = 0.0
    private var maxWidth = 0

    fun update(zoom: Float, latitude: Double) {
        metersPerPixel = 156543.03392 * cos(Math.toRadians(latitude)) / 2.0.pow(zoom.toDouble()) / density
    }

    fun setMaxWidth(width: Int) {
        maxWidth = width
    }

    /** Null until update and setMaxWidth have given a scale. */
    fun createLabel(metric: Boolean): ScaleBarLabel? {
        val maxMeters = metersPerPixel * maxWidth
        if (maxMeters <= 0) return null
        val miles = maxMeters / 1609.344
        return when {
            metric && maxMeters >= 1000 -> label(maxMeters / 1000, 1000.0, "km")
            metric -> label(maxMeters, 1.0, "m")
            miles >= 1 -> label(miles, 1609.344, "mi")
            else -> label(maxMeters / 0.3048, 0.3048, "ft")
        }
    }

    private fun label(max: Double, metersPerUnit: Double, unit: String): ScaleBarLabel {
        val power = 10.0.pow(floor(log10(max)))
        val step = listOf(5.0, 2.0, 1.0).first { it * power <= max } * power
        return ScaleBarLabel((step * metersPerUnit / metersPerPixel).toFloat(), "${step.toLong()} $unit")
    }
}
