/*
 * Groups up to four optional cloud layers (high, middle, low, fog), any of which may be null, with
 * one overall cloud value.
 */
package no.renrolor.yr.library.commonui.utils.visualization.cloud

data class CloudItemVData(
    val cloudHigh: CloudIntervalInput?,
    val cloudMiddle: CloudIntervalInput?,
    val cloudLow: CloudIntervalInput?,
    val cloudFog: CloudIntervalInput?,
    val cloudValue: Int
)
