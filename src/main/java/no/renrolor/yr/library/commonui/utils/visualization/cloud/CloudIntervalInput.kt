/*
 * Offsets, type and value for one cloud layer; only scale can be reassigned after construction.
 */
package no.renrolor.yr.library.commonui.utils.visualization.cloud

data class CloudIntervalInput(
    val offsetX: Float,
    val offsetY: Float,
    var scale: Float,
    val cloudType: Int,
    val value: Int
)
