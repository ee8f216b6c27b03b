/*
 * A cloud placed on screen with its image, center frame and id, plus a working frame started from
 * the center frame and an alpha that decides visibility.
 */
package no.renrolor.yr.library.commonui.utils.visualization

class YCScreenCloud(
    val image: YCImage,
    val centerFrame: YCFrame,
    val id: String,
    brightness: Double,
    distance: Double
) {

    val brightness: Double
    val distance: Double
    var alpha: Double = 0.0
    var frame: YCFrame

    init {
        this.brightness = brightness
        this.distance = distance
        this.frame = centerFrame.clone
    }

    val isVisible: Boolean
        get() = alpha > 0

    /**
     * The new instance starts with alpha 0 and its own frame from centerFrame, so the current
     * alpha and frame are not carried over.
     */
    fun getClone(): YCScreenCloud {
        return YCScreenCloud(
            image,
            centerFrame,
            id,
            brightness,
            distance
        )
    }
}
