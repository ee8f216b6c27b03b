/*
 * Holds two float cut-off values, medium and high, for aurora levels.
 */
package app.aurora

data class AuroraThresholds(
    val medium: Float,
    val high: Float
)
