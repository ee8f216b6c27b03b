/*
 * Holds a maximum x, maximum y and an origin.
 */
package nearby.modals

data class Rect2(
    val maxX: Float,
    val maxY: Float,
    val origin: Origin
) {
    override fun toString(): String = "Rect(maxX=$maxX, maxY=$maxY, origin=$origin)"
}
