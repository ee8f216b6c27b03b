/*
 * Mutable 2D point with an "x, y" text description.
 */
package no.renrolor.yr.library.commonui.utils.visualization

class YCPosition(var x: Double, var y: Double) {
    val description: String
        get() = "$x, $y"

    companion object {
        /**
         * A shared, mutable instance: changing it changes it for every caller.
         */
        var zero = YCPosition(0.0, 0.0)
    }
}
