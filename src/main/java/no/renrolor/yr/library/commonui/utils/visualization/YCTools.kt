/*
 * Small arithmetic helpers on doubles; lerp blends a toward b by ix, so lerp(2, 4, 0.25) is 2.5.
 */
package no.renrolor.yr.library.commonui.utils.visualization

class YCTools {
    companion object {
        fun abs(x: Double) = if (x >= 0.0) x else -x
        fun lerp(a: Double, b: Double, ix: Double) = a + (b - a) * ix
        fun max(a: Double, b: Double) = if (a > b) a else b
        fun min(a: Double, b: Double) = if (a < b) a else b
    }
}
