/*
 * Turns sun elevation, cloud, precipitation and fog values into sky gradients, cloud tints, a
 * night overlay alpha and celestial positions for the weather scene. Every colour result comes
 * from one linear ARGB blend. skyColorAt layers a palette entry in a fixed order: clear toward
 * cloudy, then rain, then fog. buildSkyState picks palette entries by sun-elevation band and mixes
 * them by progress within that band. The last two functions place a sun or moon on a sine curve
 * and map cloud intervals to Forecast items for a CloudScene.
 */
package app.weather

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.clouds.CloudScene
import app.clouds.Forecast
import app.clouds.Size
import app.sky3.SkyIntervalColor as SkyIntervalSkyState
import app.sky3.SkyPalette
import app.sky3.SkyPalette.CloudColor
import app.sky3.SkyPalette.SkyGradientColors as GradientColors
import app.sky3.SkyPalette.SkyColor
import app.weather.visualization.SunVisualizationBO
import app.weather.visualization.WeatherVisualizationBO
import kotlin.math.PI
import kotlin.math.sin

internal object SkyColors {

    /**
     * Blends each ARGB channel linearly and truncates the result. For example, red 200 to 100 at
     * ratio 0.25 gives 200*0.75 + 100*0.25 = 175. The ratio is clamped first, so 1.5 returns `to`
     * and -0.2 returns `from`.
     */
    private fun blendColor(from: Int, to: Int, ratio: Float): Int {
        // Keep the ratio within 0..1
        val clampedRatio = ratio.coerceIn(0f, 1f)
        val inverseRatio = 1f - clampedRatio
        val blendedRed = ((Color.red(from) * inverseRatio) + (Color.red(to) * clampedRatio)).toInt()
        val blendedGreen = ((Color.green(from) * inverseRatio) + (Color.green(to) * clampedRatio)).toInt()
        val blendedBlue = ((Color.blue(from) * inverseRatio) + (Color.blue(to) * clampedRatio)).toInt()
        val blendedAlpha = ((Color.alpha(from) * inverseRatio) + (Color.alpha(to) * clampedRatio)).toInt()
        return Color.argb(blendedAlpha, blendedRed, blendedGreen, blendedBlue)
    }

    private fun blendSkyColor(
        from: GradientColors,
        to: GradientColors,
        interpolate: Float,
    ): GradientColors {
        return GradientColors(
            topColor = blendColor(from.topColor, to.topColor, interpolate),
            middleColor = blendColor(from.middleColor, to.middleColor, interpolate),
            bottomColor = blendColor(from.bottomColor, to.bottomColor, interpolate),
        )
    }

    /**
     * Up to a cloud factor of 0.13 the clear colour is used unchanged. Above that, the factor is
     * rescaled before blending toward cloudy. Any precipitation above zero then tints the result,
     * with precipitation itself as the ratio.
     */
    private fun cloudBlendColor(
        cloudColor: CloudColor,
        cloudFactor: Float,
        precipitation: Float,
    ): Int {
        val baseCloud = when {
            cloudFactor > 0.13f -> {
                val normalized = normalizeCloudFactor(cloudFactor)
                blendColor(cloudColor.clear, cloudColor.cloudy, normalized)
            }

            else -> cloudColor.clear
        }

        return when {
            cloudColor.precipitation != null && precipitation > 0f -> {
                blendColor(baseCloud, cloudColor.precipitation, precipitation)
            }

            else -> baseCloud
        }
    }

    /**
     * Maps 0.13..1 onto 0..1, so 0.565 gives (0.565-0.13)/0.87 = 0.5. Inputs above 1 give more
     * than 1, which blendColor clamps.
     */
    private fun normalizeCloudFactor(
        cloudFactor: Float,
    ): Float {
        val start = 0.13f
        val end = 1.00f
        val normalizedCloud = (cloudFactor - start) / (end - start)
        return normalizedCloud
    }

    /**
     * The resource must be a BitmapDrawable; any other drawable type makes the cast throw.
     */
    fun Context.drawableToBitmap(@DrawableRes id: Int): Bitmap {
        return (ContextCompat.getDrawable(this, id) as BitmapDrawable).bitmap
    }

    /**
     * Fades linearly from 0 at -6 degrees to 0.3 at -14 degrees, so -10 gives (-4)/(-8)*0.3 =
     * 0.15. It holds at 0.3 below -14 and is 0 above -6.
     */
    fun sunAlpha(sunDegree: Float): Float {
        return when {
            sunDegree < -14f -> 0.3f
            sunDegree in -14f..-6f -> (sunDegree - -6f) / (-14f - -6f) * 0.3f
            else -> 0f
        }
    }

    /**
     * The three steps run in order and each step blends from the previous result, so fog always
     * has the last word. A palette without rain or fog colours skips that step.
     */
    private fun skyColorAt(
        skyColor: SkyColor,
        cloudFactor: Float,
        precipitation: Float,
        fog: Float,
    ): GradientColors {
        val noonClear = skyColor.clearColors
        val foggy = skyColor.fogColors
        val raining = skyColor.precipitationColors
        val cloudy = skyColor.cloudyColors

        var top: Int
        var mid: Int
        var bottom: Int

        // Normalize cloudFactor from 0.13..1 to 0..1
        val cloudMix = if (cloudFactor > 0.13f) {
            normalizeCloudFactor(cloudFactor)
        } else null

        // --- Step 1: clear sky + clouds ---
        if (cloudMix != null) {
            top =
                blendColor(noonClear.topColor, cloudy.topColor, cloudMix)
            mid =
                blendColor(
                    noonClear.middleColor,
                    cloudy.middleColor,
                    cloudMix,
                )
            bottom =
                blendColor(
                    noonClear.bottomColor,
                    cloudy.bottomColor,
                    cloudMix,
                )
        } else {
            top = noonClear.topColor
            mid = noonClear.middleColor
            bottom = noonClear.bottomColor
        }

        // --- Step 2: rain / storm overlay ---
        if (
            raining != null &&
            precipitation > 0.2f
        ) {
            top =
                blendColor(top, raining.topColor, precipitation)
            mid =
                blendColor(
                    mid,
                    raining.middleColor,
                    precipitation,
                )
            bottom =
                blendColor(
                    bottom,
                    raining.bottomColor,
                    precipitation,
                )
        }

        // --- Step 3: fog dullness (independent overlay) ---
        if (foggy != null && fog > 0f) {
            top = blendColor(top, foggy.topColor, fog)
            mid = blendColor(mid, foggy.middleColor, fog)
            bottom = blendColor(bottom, foggy.bottomColor, fog)
        }

        return GradientColors(top, mid, bottom)
    }

    fun SkyPalette.buildSkyState(
        sunDegree: Float,
        cloudFraction: Float,
        precipitation: Float,
        fog: Float,
        nightAlpha: Float,
    ): SkyIntervalSkyState {
        // Sun between 0 and 4 degrees: progressDay runs from 0 at 0 degrees to 1 at 4, so 2
        // degrees blends both gradient pairs and both cloud tints half and half. Exactly 0 lands
        // here, because this band is checked first.
        if (sunDegree in 0f..4f) {
            val progressDay = (sunDegree - 0f) / (4f - 0f)
            val dayGradient = skyColorAt(daySkyColor, cloudFraction, precipitation, fog)
            val dayCloudGradient = skyColorAt(clearSkyColor, cloudFraction, precipitation, fog)
            val dawnGradient = blendSkyColor(dayGradient, dayCloudGradient, progressDay)

            val twilightGradient = skyColorAt(nightSkyColor, cloudFraction, precipitation, fog)
            val dayLightGradient = skyColorAt(rainSkyColor, cloudFraction, precipitation, fog)
            val nightGradient = blendSkyColor(twilightGradient, dayLightGradient, progressDay)
            val twilightBlend = cloudBlendColor(nightCloudColor, cloudFraction, precipitation)
            val cloudyColor = cloudBlendColor(dayCloudColor, cloudFraction, precipitation)
            val cloudColorFinal = blendColor(twilightBlend, cloudyColor, progressDay)
            return SkyIntervalSkyState(
                skyColors = dawnGradient,
                overlayColors = nightGradient,
                cloudColor = cloudColorFinal,
                nightAlpha = nightAlpha
            )
        } else if (sunDegree in -18f..0f) {
            // Twilight band: progressTwilight is 0 at 0 degrees and 1 at -18, so -9 gives 0.5.
            // Exactly -18 lands here, before the night branch.
            val progressTwilight = (sunDegree - 0f) / (-18f - 0f)
            val daySkyColor = skyColorAt(this.daySkyColor, cloudFraction, precipitation, fog)
            val dayCloudColor = skyColorAt(cloudySkyColor, cloudFraction, precipitation, fog)
            val dayGradient = blendSkyColor(daySkyColor, dayCloudColor, progressTwilight)

            val nightSkyColor = skyColorAt(this.nightSkyColor, cloudFraction, precipitation, fog)
            val twilightSkyColor = skyColorAt(this.twilightSkyColor, cloudFraction, precipitation, fog)
            val dawnGradient = blendSkyColor(nightSkyColor, twilightSkyColor, progressTwilight)
            val nightColorBlend = cloudBlendColor(nightCloudColor, cloudFraction, precipitation)
            val twilightColorBlend =
                cloudBlendColor(twilightCloudColor, cloudFraction, precipitation)
            val cloudColorFinal = blendColor(nightColorBlend, twilightColorBlend, progressTwilight)
            return SkyIntervalSkyState(
                skyColors = dayGradient,
                overlayColors = dawnGradient,
                cloudColor = cloudColorFinal,
                nightAlpha = nightAlpha
            )
        } else if (sunDegree <= -18f) {
            val nightSkyColor = skyColorAt(cloudySkyColor, cloudFraction, precipitation, fog)
            val twilightSkyColor = skyColorAt(this.twilightSkyColor, cloudFraction, precipitation, fog)
            val cloudColorFinal = cloudBlendColor(twilightCloudColor, cloudFraction, precipitation)
            return SkyIntervalSkyState(
                skyColors = nightSkyColor,
                overlayColors = twilightSkyColor,
                cloudColor = cloudColorFinal,
                nightAlpha = nightAlpha
            )
        } else {
            val nightSkyColor = skyColorAt(clearSkyColor, cloudFraction, precipitation, fog)
            val twilightSkyColor = skyColorAt(rainSkyColor, cloudFraction, precipitation, fog)
            val cloudColorFinal = cloudBlendColor(dayCloudColor, cloudFraction, precipitation)
            return SkyIntervalSkyState(
                skyColors = nightSkyColor,
                overlayColors = twilightSkyColor,
                cloudColor = cloudColorFinal,
                nightAlpha = nightAlpha
            )
        }
    }

    /**
     * positions a celestial body along a sine curve spanning 24 intervals
     */
    fun WeatherVisualizationBO.Celestial.sunPosition(
        intervalSize: Float,
        maxSunHeight: Float,
        celestialSize: Float
    ): SunVisualizationBO {
        // The curve spans 24 intervals. The quarter-period shift and the negation put the peak,
        // centerLineY + amplitude, at x = 0 and the lowest point half a period later. For example,
        // x = period/2 gives sin(-π/2) = -1.
        val amplitude = this.amplitude
        val centerLineY = this.centerLineY
        val period = (intervalSize * 24f)
        val horizontalDistance = intervalSize
        // x is how far along the timeline the body sits: offsetFraction times itemCount intervals.
        val x = horizontalDistance * this.offsetFraction * this.itemCount
        val angularFrequency = (2 * PI / period).toFloat()
        val sunYPosition =
            (amplitude * sin((angularFrequency * -(x - period / 4f)).toDouble()) + centerLineY).toFloat()
        val height = sunYPosition // Y-position of the dot
        // The curve height divided by 50 serves as both the returned ratio and the vertical
        // progress. yPosition = maxSunHeight*(1 - progress) - 0.35*celestialSize, so a height of
        // 50 gives -0.35*celestialSize and a height of 0 gives maxSunHeight minus that.
        val adjustedProgress = height / 50
        val alpha =
            adjustedProgress
        val yPosition = maxSunHeight * (2f - (1f + adjustedProgress)) - celestialSize * .35f
        return SunVisualizationBO(
            sunY = yPosition,
            sunRatio = alpha,
            sunDegree = sunYPosition,
        )
    }

    /**
     * map each interval to a [Forecast] item which is used on each interval
     */
    fun List<WeatherVisualizationBO.CloudInterval>.toCloudLayer(
        density: Float,
        width: Int,
        height: Int,
        intervalSize: Float,
    ): CloudScene {
        // date is the interval's horizontal offset, so with intervalSize 20 the item at index 3
        // gets 60.
        val forecasts =
            mapIndexed { index, interval ->
                Forecast(
                    date = index * intervalSize.toDouble(),
                    low = interval.low,
                    med = interval.middle,
                    high = interval.high,
                    value = interval.value,
                    precipitation = interval.precipitation,
                    fog = interval.fog
                )
            }
        // The scene size is the pixel width and height divided by density. The trailing lambda is
        // empty.
        return CloudScene(
            Size(
                width / density.toDouble(),
                height / density.toDouble()
            ),
            forecasts = forecasts
        ) { }
    }
}
