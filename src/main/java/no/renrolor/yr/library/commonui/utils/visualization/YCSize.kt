/*
 * Mutable width and height with a derived area, text form and aspect ratio.
 */
package no.renrolor.yr.library.commonui.utils.visualization

class YCSize(var width: Double, var height: Double) {
    val area: Double
        get() = width * height

    val description: String
        get() = "$width x $height"

    val aspectRatio: Double
        get() {
            // A zero height gives a ratio of 0 instead of Infinity or NaN.
            if (height == 0.0) return 0.0
            return width / height
        }

    companion object {
        var zero = YCSize(0.0, 0.0)
    }
}
