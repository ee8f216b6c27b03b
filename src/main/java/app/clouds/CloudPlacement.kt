/*
 * Plain holder that pairs a frame with a scene position and a depth.
 */
package app.clouds

class CloudPlacement (
    val frame: Rect2,
    val position: ScenePosition,
    private val perspectiveDepth: Int,
) {

}
