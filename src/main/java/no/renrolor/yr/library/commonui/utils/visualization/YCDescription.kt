/*
 * Maps each cloud layer type to the lowercase label used in image names such as average_low.
 */
package no.renrolor.yr.library.commonui.utils.visualization

class YCDescription {

    companion object {
        fun forType(type: YCType): String {
            return when (type) {
                YCType.low -> "low"
                YCType.med -> "med"
                YCType.high -> "high"
                YCType.precipitation -> "precipitation"
                YCType.fog -> "fog"
            }
        }
    }
}
