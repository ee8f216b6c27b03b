/*
 * Describes a cloud image by name, size, fill rate and type, and computes the square root of the
 * fill rate once.
 */
package app.clouds

class CloudImage(
    val name: String,
    val size: Size,
    var fillRate: Double,
    val type: CloudType,
) {
    /**
     * A negative value means not yet computed, since a square root is never negative.
     */
    private var cachedSqrtFill = -1.0
    val sqrtFillRate: Double get() {
        if (cachedSqrtFill < 0) {
            cachedSqrtFill = Math.sqrt(fillRate)
        }
        return cachedSqrtFill
    }

    companion object {
        val empty = CloudImage("", Size.Companion.zero, 0.0, CloudType.low)
    }

}
