/*
 * Positions and classifies one cloud layer; only scale can change after construction.
 */
package cloud

data class CloudIntervalInput(
    val offsetX: Float,
    val offsetY: Float,
    var scale: Float,
    val cloudType: Int,
    val value: Int
)
