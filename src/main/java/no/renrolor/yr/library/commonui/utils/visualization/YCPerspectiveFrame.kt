/*
 * Pairs a frame with its perspective position and depth.
 */
package no.renrolor.yr.library.commonui.utils.visualization

internal class YCPerspectiveFrame(
    val frame: YCFrame,
    val position: YCPerspectivePosition,
    val perspectiveDepth: Int
)
