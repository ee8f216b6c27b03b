/*
 * Draws one visualization item as layered views: a sky gradient with an overlay, stars, sun,
 * clouds, fog and precipitation. Non-null data first makes the child views visible. The fog and
 * precipitation steps may then hide their views again, so that order matters. Null data shows a
 * plain cloudy-day background and hides the layers. The views come from a binding set in
 * onFinishInflate, so bindTo must not run before inflation finishes.
 */
package no.renrolor.yr.main.history.view.adapter.visualization

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import no.renrolor.yr.R
import viewutil.DeviceInfo
import no.renrolor.yr.databinding.LayoutVisualizationItemBinding
import no.renrolor.yr.feature.weatherwarnings.warnings.models.visualization.VisualizationItemData
import java.util.Random

class VisualizationItemView : FrameLayout {

    private lateinit var binding: LayoutVisualizationItemBinding
    /**
     * Read once at construction and added to the sun's own vertical offset.
     */
    private var sunMarginTop = resources.getDimensionPixelSize(R.dimen.sun_margin_top_item)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LayoutVisualizationItemBinding.bind(this)
    }

    fun bindTo(visualizationItemData: VisualizationItemData?) {
        if (visualizationItemData != null) {
            binding.sunView.visibility = VISIBLE
            binding.imageViewFog.visibility = VISIBLE
            binding.precipitationItemView.visibility = VISIBLE
            binding.cloudsView.visibility = VISIBLE

            val clearOutColor = 3f
            // Night lowers the value and cloud cover raises it three times as fast. For example,
            // nightAlpha 0.8 and cloudFraction 0.1 give 1 - 0.8 + 0.3 = 0.5. The same value sets
            // the sky's opacity and decides whether stars are loaded.
            val skyAlpha = 1 - visualizationItemData.skyColor.nightAlpha + visualizationItemData.cloudFraction * clearOutColor

            setFog(visualizationItemData)
            setClouds(visualizationItemData, visualizationItemData.skyColor.cloudColor)
            setSky(skyAlpha, visualizationItemData)
            setSun(visualizationItemData)
            setPrecipitation(visualizationItemData)
            setStars(skyAlpha)
        } else {
            setBackgroundColor(ContextCompat.getColor(context, R.color.sky_cloudy_day_top))
            // Removes the sky overlay, so the next non-null bind builds a new gradient drawable.
            foreground = null
            // Stars are hidden by opacity rather than visibility, and setStars sets them back to
            // fully opaque.
            binding.imageViewStars.alpha = 0f
            binding.sunView.visibility = GONE
            binding.imageViewFog.visibility = GONE
            binding.precipitationItemView.visibility = GONE
            binding.cloudsView.visibility = GONE
        }
    }

    private fun setFog(visualizationItemData: VisualizationItemData) {
        // A positive fog value doubles as the image's opacity; zero or less clears and hides the
        // fog layer.
        if (visualizationItemData.fog > 0f) {
            binding.imageViewFog.alpha = visualizationItemData.fog
            binding.imageViewFog.setImageResource(R.drawable.image_fog_list)
        } else {
            binding.imageViewFog.setImageBitmap(null)
            binding.imageViewFog.visibility = GONE
        }
    }

    private fun setClouds(visualizationItemData: VisualizationItemData, cloudColor: Int) {
        binding.cloudsView.bindTo(visualizationItemData.cachedClouds, true, cloudColor)
    }

    private fun setPrecipitation(visualizationItemData: VisualizationItemData) {
        binding.precipitationItemView.bindTo(visualizationItemData.precipitationItemData)
        // Precipitation fades by the night alpha alone; cloud cover does not affect it.
        val alpha = 1 - visualizationItemData.skyColor.nightAlpha
        binding.precipitationItemView.alpha = alpha
    }

    private fun setStars(skyAlpha: Float) {
        // The stars image is loaded only when the sky is partly transparent.
        if (skyAlpha < 1f) {
            binding.imageViewStars.setImageResource(R.drawable.image_stars_list)
        }

        binding.imageViewStars.alpha = 1f
        // A 50% chance of turning the stars by 180 degrees varies the pattern between items.
        val randomFlip = Random().nextFloat() > .5f
        binding.imageViewStars.rotation = if (randomFlip) 180f else 0f
    }

    private fun setSun(visualizationItemData: VisualizationItemData) {
        binding.sunView.y = sunMarginTop + visualizationItemData.sunVData.sunY
        binding.sunView.bindTo(0, visualizationItemData.sunVData)
    }

    private fun setSky(skyAlpha: Float, visualizationItemData: VisualizationItemData) {
        binding.skyView.alpha = skyAlpha

        val skyColors = visualizationItemData.skyColor.skyColors
        val overlayColors = visualizationItemData.skyColor.overlayColors

        val colors = intArrayOf(skyColors.top, skyColors.middle, skyColors.bottom)
        // The overlay runs left to right from the full top color to versions faded with fadeColor
        // at 0.5 and 0.1.
        val overlayGradient = intArrayOf(
            overlayColors.top,
            DeviceInfo.fadeColor(overlayColors.top, 0.5f),
            DeviceInfo.fadeColor(overlayColors.top, 0.1f)
        )

        setGradientBackground(colors)
        setGradientOverlayBackground(overlayGradient)
    }

    private fun setGradientOverlayBackground(colorsGradient: IntArray) {
        val drawable = foreground

        // An existing gradient is recolored in place instead of allocating a new drawable on every
        // bind.
        if (drawable is GradientDrawable) {
            drawable.setColors(colorsGradient)
        } else {
            foreground =
                GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    colorsGradient
                )
        }
    }

    private fun setGradientBackground(colors: IntArray) {
        val background = binding.skyView.background

        // Same reuse as the overlay: a GradientDrawable already on skyView is recolored; any other
        // background is replaced with a top-to-bottom gradient.
        if (background is GradientDrawable) {
            background.setColors(colors)
        } else {
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                colors
            )

            binding.skyView.background = gradient
        }
    }
}
