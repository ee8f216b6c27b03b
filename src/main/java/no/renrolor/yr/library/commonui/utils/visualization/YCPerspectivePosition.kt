/*
 * Holds a screen position with its perspective depth and line offset.
 */
package no.renrolor.yr.library.commonui.utils.visualization

internal class YCPerspectivePosition(
    val perspectiveDepth: Int,
    val relativeLineOffset: Double,
    val screenPosition: YCPosition
)
