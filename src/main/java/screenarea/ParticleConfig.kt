package screenarea

import android.graphics.Rect

/**
 * A screen rectangle (pixels) that particles spawn in: spreadX/spreadY are its size, minStart its left and
 * maxStart its top edge.
 */
class ParticleConfig(width: Number, height: Number, x: Number, y: Number) {
    constructor(rect: Rect) : this(rect.width(), rect.height(), rect.left, rect.top)

    val spreadX: Float = width.toFloat()
    val spreadY: Float = height.toFloat()
    val minStart: Float = x.toFloat()
    val maxStart: Float = y.toFloat()
    val top: Float get() = maxStart

    /** Particle budget of the area: its size in dp squared per 1000, as the favourite header counts its particles. */
    fun toPixels(density: Float): Float = spreadX * spreadY / density / 1000f
}
