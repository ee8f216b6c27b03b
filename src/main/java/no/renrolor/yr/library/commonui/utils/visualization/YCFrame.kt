/*
 * Rectangle built from a size and its minimum-corner position, with edge getters, an independent
 * copy, a text form, and the overlap area with another frame.
 */
package no.renrolor.yr.library.commonui.utils.visualization

class YCFrame(val size: YCSize, val position: YCPosition) {

    constructor(x: Double, y: Double, width: Double, height: Double) : this(
        YCSize(width, height),
        YCPosition(x, y)
    )

    val maxX: Double
        get() = this.position.x + this.size.width

    val minX: Double
        get() = this.position.x

    val minY: Double
        get() = this.position.y

    val maxY: Double
        get() = this.position.y + this.size.height

    /**
     * Builds new size and position objects, so changing the copy leaves this frame unchanged.
     */
    val clone: YCFrame
        get() = YCFrame(this.position.x, this.position.y, this.size.width, this.size.height)

    /**
     * Overlap width is the smaller right edge minus the larger left edge, e.g. [0,100] and
     * [80,200] give 20; no overlap in either axis returns 0.0.
     */
    fun intersectionArea(rect: YCFrame): Double {
        val intersectionWidth = YCTools.min(this.maxX, rect.maxX) - YCTools.max(this.minX, rect.minX)
        if (intersectionWidth <= 0) {
            return 0.0
        }
        val intersectionHeight = YCTools.min(this.maxY, rect.maxY) - YCTools.max(this.minY, rect.minY)
        if (intersectionHeight <= 0) {
            return 0.0
        }
        return intersectionHeight * intersectionWidth
    }

    val description: String
        get() = "(${this.size.description}) [${this.position.description}]"
}
