/*
 * Describes a cloud image by name, size, fill rate and layer type, computing the fill rate's
 * square root on first read and caching it, with -1 meaning not yet computed.
 */
package no.renrolor.yr.library.commonui.utils.visualization

import kotlin.math.sqrt

class YCImage(val name: String, val size: YCSize, var fillRate: Double, val type: YCType) {
    private var _fillRateSqrt: Double = -1.0
    val fillRateSqrt: Double
        get() {
            if (this._fillRateSqrt < 0.0) {
                this._fillRateSqrt = sqrt(this.fillRate)
            }
            return this._fillRateSqrt
        }

    companion object {
        var dummy: YCImage = YCImage("", YCSize.zero, 0.0, YCType.low)
    }
}
