/*
 * Paints its background as a three-colour gradient taken from a sky palette. setSkyColors uses the
 * palette's three colours as they are. setSkyColorAt picks the middle colour from a scroll
 * position. At or below detailInterval it uses a half fade of the top colour. Up to fadeLimit that
 * fade factor falls linearly to zero. Beyond fadeLimit it uses the palette's own middle colour.
 */
package no.renrolor.yr.weatherdetail.visualization

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import viewutil.DeviceInfo
import no.renrolor.yr.R
import app.sky3.SkyPalette

class SkyView : FrameLayout {
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    /**
     * Pixel sizes are read once at construction; fadeLimit lies the summary fade distance beyond
     * detailInterval.
     */
    private var detailInterval = resources.getDimensionPixelSize(R.dimen.cloud_scroll_interval_detail)
    private var fadeLimit = detailInterval + resources.getDimensionPixelSize(R.dimen.visualization_fade_summary)

    private fun applyColors(colors: IntArray, orientation: GradientDrawable.Orientation) {
        // Reusing an existing gradient avoids creating a new drawable on every scroll update.
        val background = this.background
        // An existing gradient gets new colours and the given orientation.
        if (background is GradientDrawable) {
            background.orientation = orientation
            background.colors = colors
        } else {
            this.background = GradientDrawable(orientation, colors)
        }
    }

    /**
     * Set sky colors in gradient from top to bottom
     */
    fun setSkyColors(skyColor: SkyPalette.SkyGradientColors) {
        applyColors(
            intArrayOf(skyColor.topColor, skyColor.middleColor, skyColor.bottomColor),
            GradientDrawable.Orientation.TOP_BOTTOM
        )
    }

    /**
     * Set sky colors for scroll position posC; left to right on phones in landscape, otherwise top to bottom
     */
    fun setSkyColorAt(skyColor: SkyPalette.SkyGradientColors, posC: Int) {
        val colors = when {
            posC <= detailInterval -> intArrayOf(
                skyColor.topColor,
                DeviceInfo.fadeColor(skyColor.topColor, 0.5f),
                skyColor.bottomColor
            )
            // With detailInterval 100 and fadeLimit 300, posC 200 gives 0.5 * (1 - 100/200) =
            // 0.25. At 100 it gives 0.5, which matches the first branch. If fadeLimit equals
            // detailInterval, this branch is never reached, so there is no division by zero.
            posC <= fadeLimit -> intArrayOf(
                skyColor.topColor,
                DeviceInfo.fadeColor(
                    skyColor.topColor,
                    0.5f * (1 - ((posC.toFloat() - detailInterval) / (fadeLimit.toFloat() - detailInterval)))
                ),
                skyColor.bottomColor
            )
            else -> intArrayOf(
                skyColor.topColor,
                skyColor.middleColor,
                skyColor.bottomColor
            )
        }
        // Only a phone in landscape gets a left-to-right gradient.
        if (resources.getBoolean(R.bool.isTablet) || resources.getBoolean(R.bool.isPortrait))
            applyColors(colors, GradientDrawable.Orientation.TOP_BOTTOM)
        else
            applyColors(colors, GradientDrawable.Orientation.LEFT_RIGHT)
    }
}
