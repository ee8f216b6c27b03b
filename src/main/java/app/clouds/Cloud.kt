/*
 * A cloud in the scene whose frame starts as a copy of centerFrame and which counts as visible
 * once alpha is above 0.
 */
package app.clouds

class Cloud(
    val image: CloudImage,
    val centerFrame: Rect2,
    val id: String,
    val brightness: Double,
    val distance: Double
) {
    var alpha: Double = 0.0
    val frame: Rect2 = centerFrame.copy()

    val isVisible: Boolean
        get() {
            return alpha > 0.0;
        }
}
