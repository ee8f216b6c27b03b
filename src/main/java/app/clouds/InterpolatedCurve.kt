/*
 * Piecewise linear curve over appended points. interpolate clamps to the first or last y outside
 * the x range and blends linearly between neighbours.
 */
package app.clouds

class InterpolatedCurve {
    private val x = mutableListOf<Double>()
    private val y = mutableListOf<Double>()

    /**
     * Takes the y value first and x second. An x below the previous one is logged but still added.
     */
    fun addPoint(item: Double, x: Double) {
        if (this.x.isNotEmpty() && x < this.x.last()) {
            DebugLogHolder.getLogger().invoke("Error: $x is smaller than last offset value")
        }
        this.x.add(x)
        y.add(item)
    }

    fun interpolate(xPos: Double): Double {
        if (x.isEmpty()) {
            DebugLogHolder.getLogger().invoke("Empty x offsets")
            return 0.0
        }
        // One point, or a position at or before the first x, clamps to the first y.
        if (x.size == 1 || xPos <= x[0]) {
            return y[0]
        }
        // Index of the last offset that lies below xPos
        var intervalIndex = 0
        for (i in x.indices) {
            if (xPos <= x[i]) {
                break
            }
            intervalIndex  = i
        }
        // Every x lies below xPos, so the curve clamps to the last y.
        if (intervalIndex == x.size - 1) {
            return y.last()
        }
        val startX = x[intervalIndex]
        val endX = x[intervalIndex + 1]
        // With points (0, 0.2) and (400, 0.6), xPos 100 gives t 0.25 and a result of 0.3.
        val t = (xPos - startX) / (endX - startX)
        val startY = y[intervalIndex]
        val endY = y[intervalIndex + 1]
        return MathUtil.lerp(startY, endY, t)
    }
}
