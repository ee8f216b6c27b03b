/*
 * Axis-aligned rectangle built from a size and a position. top is position.y and bottom is y plus
 * height.
 */
package app.clouds

class Rect2(
    val size: Size,
    val position: Point,
) {
    constructor(x: Double, y: Double, width: Double, height: Double) : this(Size(width, height), Point(x, y))

    val right: Double get() = position.x + size.width
    val bottom: Double get() = position.y + size.height
    val left: Double get() = position.x
    val top: Double get() = position.y

    /**
     * Builds a new Size and Point, so moving the copy leaves this rect unchanged.
     */
    fun copy(): Rect2 {
        return Rect2(this.position.x, this.position.y, this.size.width, this.size.height)
    }

    /**
     * Multiplies the x and y intersections and returns 0 when either is zero or negative, so
     * touching edges count as no overlap. For example, (0,0,10,10) and (5,5,10,10) give 25.
     */
    fun overlapArea(rect: Rect2): Double {
        val xOverlap = MathUtil.min(this.right, rect.right) - MathUtil.max(this.left, rect.left);
        if (xOverlap <= 0) {
            return 0.0;
        }
        val yOverlap = MathUtil.min(this.bottom, rect.bottom) - MathUtil.max(this.top, rect.top);
        if (yOverlap <= 0) {
            return 0.0;
        }
        return xOverlap * yOverlap;
    }
}
