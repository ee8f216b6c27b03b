/*
 * Paints this FrameLayout's background as a three-stop sky gradient, reusing an existing
 * GradientDrawable when one is present. setSkyColor applies the palette's three colors directly.
 * updateSkyColor picks the middle stop from a scroll offset: DeviceInfo.fadeColor of the top color
 * at 0.5, then a shrinking factor, then the palette's middle color.
 */
package no.renrolor.yr.weatherdetail.visualization.view.sky

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import no.renrolor.yr.R
import app.sky3.SkyPalette.SkyGradientColors
import viewutil.DeviceInfo

class SkyView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
	private var scrollInterval = resources.getDimensionPixelSize(R.dimen.cloud_scroll_interval_detail)
	/**
	 * Offset where the middle-stop blend ends, which is the scroll interval plus the fade
	 * dimension.
	 */
	private var fadeEnd = scrollInterval + resources.getDimensionPixelSize(R.dimen.visualization_fade_summary)

	private fun applyColors(
			colors: IntArray?,
			orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM
	) {
		// Copied into a local so the is-check smart-casts; the inherited background property is
		// not stable.
		val background = background
		// An existing GradientDrawable gets the new colors and the given orientation.
		if (background is GradientDrawable) {
			background.orientation = orientation
			background.colors = colors
		} else
			setBackground(GradientDrawable(orientation, colors))
	}

	fun setSkyColor(skyColor: SkyGradientColors) {
		applyColors(
				intArrayOf(
						skyColor.topColor,
						skyColor.middleColor,
						skyColor.bottomColor
				)
		)
	}

	fun updateSkyColor(skyColor: SkyGradientColors, offset: Int) {
		val scrollInterval = scrollInterval

		val fadeEnd = fadeEnd

		// With scrollInterval 100 and fadeEnd 300, offset 200 gives factor (1 - 100/200) * 0.5 =
		// 0.25, and offset 300 gives 0.
		val colors = if (offset <= scrollInterval) {
			intArrayOf(
					skyColor.topColor,
					DeviceInfo.fadeColor(skyColor.topColor, 0.5f),
					skyColor.bottomColor
			)
		} else if (offset <= fadeEnd) {
			// Fade the middle color out linearly between the scroll interval and the fade end
			intArrayOf(
					skyColor.topColor,
					DeviceInfo.fadeColor(
							skyColor.topColor,
							(1 - (offset.toFloat() - scrollInterval) / (fadeEnd.toFloat() - scrollInterval)) * 0.5f
					),
					skyColor.bottomColor
			)
		} else {
			intArrayOf(
					skyColor.topColor,
					skyColor.middleColor,
					skyColor.bottomColor
			)
		}


		// Only landscape phones turn the gradient left-to-right.
		if(resources.getBoolean(R.bool.isTablet) || resources.getBoolean(R.bool.isPortrait)) {
			applyColors(colors)
		} else {
			applyColors(colors, GradientDrawable.Orientation.LEFT_RIGHT)
		}
	}
}
