/*
 * Holds a depth, a line offset and a private screen point, with no behavior.
 */
package app.clouds

class ScenePosition (
    val perspectiveDepth: Int,
    val relativeLineOffset: Double,
    private val screenPosition: Point,
)
