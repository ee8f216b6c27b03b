/*
 * Groups optional high, middle, low and fog cloud layers with one overall cloud value.
 */
package cloud

data class CloudItemVData(
    val cloudHigh: CloudIntervalInput?,
    val cloudMiddle: CloudIntervalInput?,
    val cloudLow: CloudIntervalInput?,
    val cloudFog: CloudIntervalInput?,
    val cloudValue: Int
)
