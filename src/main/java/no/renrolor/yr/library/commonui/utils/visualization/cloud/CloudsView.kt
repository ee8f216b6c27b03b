/*
 * Draws a set of clouds as child image views, one per cache entry, each placed at its cloud's
 * frame. setClouds (or bindTo, for YCCachedCloud lists) stores the entries, size flag and tint
 * colour and then asks for a new layout. Each onLayout first runs updateCloudViews, which creates
 * any missing views and appends them, and refreshes alpha, Z order and tint. It then places each
 * visible entry's view at its frame, converted from dp to pixels. The cacheViews map and the child
 * list change together in only two places: view creation and reset.
 */
package no.renrolor.yr.library.commonui.utils.visualization.cloud

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.SparseArray
import android.view.ViewGroup
import cloud.CloudImageView
import app.clouds.CacheEntry
import app.clouds.Cloud
import app.clouds.CloudImage
import app.clouds.CloudType
import app.clouds.Point
import app.clouds.Rect2
import app.clouds.Size
import logging.Logger
import androidx.core.view.ViewCompat
import no.renrolor.yr.library.commonui.utils.visualization.YCCachedCloud
import no.renrolor.yr.library.commonui.utils.visualization.YCScreenCloud

/**
 * Lays out one CloudImageView per cache entry at that entry's frame. Each entry's view is
 * looked up by its cacheId, so child order does not need to match list order.
 */
class CloudsView : ViewGroup {
    /**
     * Null until setClouds is called; onLayout then expects zero children.
     */
    private var clouds: List<CacheEntry>? = null
    /**
     * Passed only to the CloudImageView constructor, so changing it does not alter views that
     * already exist.
     */
    private var smallClouds = false
    /**
     * Base tint colour; applyTint darkens it for each cloud by that cloud's brightness.
     */
    private var cloudColor = 0
    /**
     * Views keyed by cacheId.toInt(), so an id seen again in a later list reuses its view.
     */
    private val cacheViews = SparseArray<CloudImageView>()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    /**
     * Truncates toward zero, e.g. 10.3 dp at density 2.0 gives 20.6, so 20 px.
     */
    private fun dpToPx(dpValue: Double): Int {
        val scale = resources.displayMetrics.density
        return (dpValue * scale).toInt()
    }

    fun setClouds(
        screenClouds: List<CacheEntry>,
        smallClouds: Boolean,
        cloudColor: Int
    ) {
        this.clouds = screenClouds
        this.smallClouds = smallClouds
        this.cloudColor = cloudColor

        // The layout request goes onto the view's message queue, so the new list is applied in a
        // later layout pass, where updateCloudViews builds views for it.
        this.post { this@CloudsView.requestLayout() }
    }

    /** The older cloud model (YCController, the MVP history rows): the same clouds, laid out by setClouds. */
    fun bindTo(cachedClouds: List<YCCachedCloud>, smallClouds: Boolean, cloudColor: Int) =
        setClouds(cachedClouds.map { CacheEntry(it.cacheId, it.instance.toCloud()) }, smallClouds, cloudColor)

    /**
     * The constructor takes centerFrame as the rest frame; current alpha and frame position are
     * then copied onto the new cloud. CloudType.valueOf throws IllegalArgumentException when no
     * enum constant has the same name.
     */
    private fun YCScreenCloud.toCloud(): Cloud {
        val image = CloudImage(image.name, Size(image.size.width, image.size.height), image.fillRate, CloudType.valueOf(image.type.name))
        val rest = Rect2(Size(centerFrame.size.width, centerFrame.size.height), Point(centerFrame.position.x, centerFrame.position.y))
        return Cloud(image, rest, id, brightness, distance).also { cloud ->
            cloud.alpha = alpha
            cloud.frame.position.x = frame.position.x
            cloud.frame.position.y = frame.position.y
        }
    }

    /**
     * Clears the map and the children together, so the next layout builds every view again from
     * the current list.
     */
    fun reset() {
        cacheViews.clear()
        removeAllViews()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Runs before the count check so that views for newly added entries already count as
        // children in this pass.
        updateCloudViews()

        val count = childCount
        val clouds = clouds
        val expectedCount = clouds?.size ?: 0

        // On a mismatch only the log happens: no child is moved in this pass.
        if (count != expectedCount) {
            Logger.log("Clouds and cache clouds does not match up")
            return
        }

        clouds?.let { clouds ->
            for (i in 0 until count) {
                val cacheEntry = clouds[i]
                // Found by id, not by index, because child i need not belong to entry i.
                val childView = cacheViews.get(cacheEntry.cacheId.toInt())

                // Hidden entries are not laid out again and keep their last bounds.
                if (cacheEntry.instance.isVisible) {
                    val cloudFrame = cacheEntry.instance.frame
                    // Frame edges are in dp, e.g. left 10 at density 3 becomes 30 px.
                    val cloudFrameLeft = dpToPx(cloudFrame.left)
                    val cloudFrameRight = dpToPx(cloudFrame.right)
                    val cloudFrameTop = dpToPx(cloudFrame.top)
                    val cloudFrameBottom = dpToPx(cloudFrame.bottom)
                    childView.layout(
                        cloudFrameLeft,
                        cloudFrameTop,
                        cloudFrameRight,
                        cloudFrameBottom
                    )
                }
            }
        }
    }

    companion object {
        private fun applyTint(
            cloudColor: Int,
            entry: CacheEntry,
            cloudView: CloudImageView
        ) {
            // The tag caches colour and brightness so the filter is only rebuilt when either changes
            val key = (cloudColor.toLong() shl 32) or
                entry.instance.brightness.toBits().toLong()
            val t = cloudView.getTag()
            // Only a Long tag equal to the key skips the work; a new view has no such tag, so it
            // always gets its filter on first use.
            if (t is Long && key == t) {
                return
            }
            cloudView.setTag(key)

            val c = FloatArray(3)
            // Scales the HSV value by brightness, e.g. value 0.8 with brightness 0.5 gives 0.4, a
            // darker shade of the same hue.
            Color.colorToHSV(cloudColor, c)
            c[2] *= entry.instance.brightness.toFloat()
            val brightenedColor = Color.HSVToColor(c)

            // MULTIPLY scales each image pixel by the colour, so white parts take the full tint
            // and darker parts stay darker.
            cloudView.setColorFilter(
                brightenedColor,
                PorterDuff.Mode.MULTIPLY
            )
        }

        /**
         * A member extension in the companion, so it can read the class's private fields; called
         * only from onLayout.
         */
        private fun CloudsView.updateCloudViews() {
            clouds?.let { clouds ->
                clouds.forEach { entry ->
                    var cloudView = cacheViews.get(entry.cacheId.toInt())
                    if (cloudView == null) {
                        // The cloud instance and smallClouds are fixed at construction; later
                        // passes only update alpha, Z and tint.
                        cloudView = CloudImageView(context, entry.instance, smallClouds)
                        cloudView.id = entry.cacheId.toInt()
                        this.cacheViews.put(entry.cacheId.toInt(), cloudView)

                        val cloudFrame = entry.instance.frame
                        val frameWidth = cloudFrame.size.width
                        val frameHeight = cloudFrame.size.height
                        // Appended at the end of the child list; addViewInLayout with true avoids
                        // requesting another layout while onLayout is running.
                        val childIndex = this.childCount
                        this.addViewInLayout(
                            cloudView,
                            childIndex,
                            ViewGroup.LayoutParams(frameWidth.toInt(), frameHeight.toInt()),
                            true
                        )
                    }
                    // A negative alpha hides the view; otherwise alpha, depth and tint are
                    // refreshed on every layout.
                    if (entry.instance.alpha >= 0) {
                        cloudView.alpha = entry.instance.alpha.toFloat()
                        // Nearer clouds get a higher Z and are drawn on top, e.g. distance 3 gives
                        // Z 17 and distance 8 gives Z 12.
                        ViewCompat.setZ(cloudView, 20f - entry.instance.distance.toFloat())
                        CloudsView.applyTint(this.cloudColor, entry, cloudView)
                    } else {
                        cloudView.alpha = 0.0f
                    }
                }
            }
        }
    }
}
