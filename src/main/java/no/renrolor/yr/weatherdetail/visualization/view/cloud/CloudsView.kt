/*
 * Shows cloud images as child views, one per cache entry, each placed from its entry's frame in
 * dp. setClouds stores the list and posts a layout request. onLayout then creates or reuses each
 * entry's view by cache id, sets its alpha, depth and tint, and positions the visible ones. The id
 * map and the child list must stay in step.
 */
package no.renrolor.yr.weatherdetail.visualization.view.cloud

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.SparseArray
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.clouds.CacheEntry
import logging.Logger
import cloud.CloudImageView

class CloudsView(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {
    private val viewsById = SparseArray<CloudImageView>()

    private var clouds: List<CacheEntry>? = null
    private var animate: Boolean = false
    private var colorIndex: Int = 0

    private fun dpToPx(dp: Double) = (dp * resources.displayMetrics.density).toInt()

    private fun tintCloud(index: Int, cloud: CacheEntry, cloudView: CloudImageView) {
        // Packs the colour index above the brightness bits, so an unchanged pair skips re-tinting.
        val tag = (index.toLong() shl 32) or cloud.instance.brightness.toBits()
        if (cloudView.tag is Long && tag == cloudView.tag as Long) {
            return
        }

        cloudView.tag = tag

        val hsv = floatArrayOf(0f, 0f, 0f)
        // The colour index is read as a colour int, and brightness scales only its HSV value: 0.5
        // halves it.
        Color.colorToHSV(index, hsv)
        hsv[2] *= cloud.instance.brightness.toFloat()

        cloudView.setColorFilter(Color.HSVToColor(hsv), PorterDuff.Mode.MULTIPLY)
    }

    private fun updateCloudViews() {
        val clouds = clouds ?: return

        for (cloud in clouds) {
            // Views are reused by cloud id, and onLayout looks each cloud's view up by that id.
            val cloudView = viewsById.get(cloud.cacheId.toInt()) ?: CloudImageView(context, cloud.instance, animate).apply {
                id = cloud.cacheId.toInt()
                viewsById.put(cloud.cacheId.toInt(), this)

                val bounds = cloud.instance.frame.size
                // Passing true adds the child without requesting another layout, since this runs
                // inside onLayout.
                addViewInLayout(
                    this, childCount,
                    ViewGroup.LayoutParams(bounds.width.toInt(), bounds.height.toInt()),
                    true
                )
            }

            if (cloud.instance.alpha >= 0) {
                cloudView.alpha = cloud.instance.alpha.toFloat()
                // Nearer clouds sit higher: distance 5 gives Z 15, which is above distance 8 at Z
                // 12.
                ViewCompat.setZ(cloudView, 20f - cloud.instance.distance.toFloat())
                tintCloud(colorIndex, cloud, cloudView)
            } else {
                // A negative alpha hides the view but keeps it as a child, so the child count
                // still matches the list.
                cloudView.alpha = 0f
            }
        }
    }

    fun setClouds(screenClouds: List<CacheEntry>, animate: Boolean, colorIndex: Int) {
        this.clouds = screenClouds
        this.animate = animate
        this.colorIndex = colorIndex
        post { requestLayout() }
    }

    fun clearClouds() {
        // The stored list stays, so the next onLayout recreates a view for every entry.
        viewsById.clear()
        removeAllViews()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        updateCloudViews()

        val childCount = childCount
        val clouds = clouds
        // Elvis binds before !=, so a null list counts as 0. Any mismatch, such as leftover views
        // from a list with other ids, skips layout.
        if (childCount != clouds?.size ?: 0) {
            Logger.log("Clouds and cache clouds does not match up")
            return
        }
        if (clouds == null || childCount <= 0) {
            return
        }

        var index = 0
        while (true) {
            val cloud = clouds[index]
            val child = viewsById.get(cloud.cacheId.toInt())

            if (cloud.instance.isVisible) {
                val bounds = cloud.instance.frame
                // dpToPx truncates: 10.3 dp at density 1.5 gives 15 px.
                val left = dpToPx(bounds.left)
                val top = dpToPx(bounds.top)
                val right = dpToPx(bounds.right)
                val bottom = dpToPx(bounds.bottom)
                child.layout(left, top, right, bottom)
            }

            index++
            if (index >= childCount) {
                return
            }
        }
    }
}
