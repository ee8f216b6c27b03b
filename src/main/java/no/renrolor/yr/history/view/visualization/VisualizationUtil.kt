/*
 * Helpers for the weather visualization: a sun height on a daily sine curve, bitmap loading,
 * cloud-chart configuration, and sky colors keyed to the sun's elevation. The sky path starts at
 * getSkyGradient, which picks a color pair by sun degree. It runs through getSkyCloudyColor and
 * getCloudCloudyColor, which lay cloud, precipitation and fog tints over a clear base, and ends at
 * blendColors for per-channel mixing. getNightAlpha derives a night overlay strength from the same
 * sun degree, while getSkyGradient copies its nightAlpha argument unchanged into the result. No
 * state is kept; every function works only on its arguments.
 */
package no.renrolor.yr.history.view.visualization

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.ContextCompat
import kotlin.math.sin
import no.renrolor.yr.domain.bo.weathervisualization.SunVisualizationBO
import no.renrolor.yr.domain.bo.weathervisualization.WeatherVisualizationBO
import no.renrolor.yr.library.commonui.utils.visualization.YCConfig
import no.renrolor.yr.library.commonui.utils.visualization.YCForecast
import no.renrolor.yr.library.commonui.utils.visualization.YCSize
import no.renrolor.yr.library.commonui.utils.visualization.sky.SkyColors
import no.renrolor.yr.library.commonui.utils.visualization.sky.SkyIntervalColor

object VisualizationUtil {
    fun WeatherVisualizationBO.Celestial.getSunVisualizationData(
        intervalSize: Float,
        maxSunHeight: Float,
        celestialSize: Float,
    ): SunVisualizationBO {
        // Calculate the sun's position in the form of a sinus curve

        val amplitudeScale: Float = this.amplitude
        // One day spans 24 intervals, so the sine has that period, and the quarter-day correction
        // shifts its phase. Example: intervalSize 10 gives period 240 and correction 60. A
        // totalWidth of 60 makes the angle 0, so sunY equals centerLineY; a totalWidth of 0 makes
        // it π/2, so sunY is amplitude + centerLineY.
        val oneDayLength: Float = 24f * intervalSize
        val totalWidth: Float = intervalSize * this.offsetFraction * this.itemCount
        val offsetCorrection = oneDayLength / 4
        val offsetFromTop: Float = this.centerLineY
        val sunY =
            (((amplitudeScale * sin(((2 * Math.PI / oneDayLength).toFloat() * -(totalWidth - offsetCorrection)).toDouble())) + offsetFromTop).toFloat())

        // sunY is divided by 50, and the translation uses 1 minus that value. Example: sunY 25
        // gives 0.5; with maxSunHeight 100 and celestialSize 40 the translation is 0.5*100 -
        // 40*0.35 = 36.
        val celestial01 = sunY / 50f
        val lowestSunHeight = (2 - (1 + celestial01))
        val sunYTranslation = lowestSunHeight * maxSunHeight - celestialSize * 0.35f

        return SunVisualizationBO(
            sunY,
            celestial01,
            sunYTranslation
        )
    }

    fun Context.getBitmap(id: Int): Bitmap {
        // The cast throws if the resource is not a BitmapDrawable, so ids must point at bitmap
        // drawables.
        return (ContextCompat.getDrawable(this, id) as BitmapDrawable).bitmap
    }

    fun initCloudConfig(
        clouds: List<WeatherVisualizationBO.CloudInterval>,
        density: Float,
        width: Int,
        height: Int,
        intervalSize: Float,
    ): YCConfig {
        // Pixel sizes are divided by density to give the chart size in dp.
        val size = YCSize(width.toDouble() / density, height.toDouble() / density)
        val forecasts = mutableListOf<YCForecast>()
        var position = 0.0
        // Each cloud interval becomes a forecast whose date is its index times intervalSize: three
        // intervals at 5 give dates 0, 5 and 10.
        clouds.forEach {

            val forecast = YCForecast(
                date = position,
                low = it.low,
                med = it.middle,
                high = it.high,
                value = it.value,
                precipitation = it.precipitation,
                fog = it.fog,
            )
            forecasts.add(forecast)
            position += intervalSize
        }
        return YCConfig(size, forecasts){}
    }

    fun SkyColors.getSkyGradient(sunDegree: Float, cloudFraction: Float, precipitation: Float, fog:Float, nightAlpha: Float): SkyIntervalColor {
        // Sun degree picks the branch: 0 to 4 blends dawn into day, -18 to 0 blends dawn into
        // evening, below -18 is pure evening, and above 4 is pure day. Exactly 0 matches the first
        // range with fraction 0, pure dawn. Exactly -18 matches the second with fraction 1, pure
        // evening, so the branches meet without jumps.
        return if (sunDegree in 0f..4f) {
            // Example: sunDegree 2 gives fraction 0.5, half dawn and half day.
            val fraction = ((sunDegree-0f) / 4f)
            SkyIntervalColor(
                skyColors = blendSkyColor(
                    getSkyCloudyColor(dawn, cloudFraction, precipitation, fog),
                    getSkyCloudyColor(day, cloudFraction, precipitation, fog),
                    fraction
                ),
                overlayColors = blendSkyColor(
                    getSkyCloudyColor(dawnOverlay, cloudFraction, precipitation, fog),
                    getSkyCloudyColor(dayOverlay,cloudFraction, precipitation, fog),
                    fraction
                ),
                cloudColor = blendColors(
                    getCloudCloudyColor(dawnCloud, cloudFraction, precipitation),
                    getCloudCloudyColor(dayCloud, cloudFraction, precipitation),
                    fraction
                ),
                nightAlpha = nightAlpha
            )
        } else if (sunDegree in -18f..0f) {
            // The fraction grows as the sun sinks: -9 gives 0.5, and -18 gives 1, all evening.
            val fraction = ((sunDegree-0f) / -18f)
            SkyIntervalColor(
                skyColors = blendSkyColor(
                    getSkyCloudyColor(dawn, cloudFraction, precipitation, fog),
                    getSkyCloudyColor(evening,cloudFraction, precipitation, fog),
                    fraction
                ),
                overlayColors = blendSkyColor(
                    getSkyCloudyColor(dawnOverlay, cloudFraction, precipitation, fog),
                    getSkyCloudyColor(eveningOverlay, cloudFraction, precipitation, fog),
                    fraction
                ),
                cloudColor = blendColors(
                    getCloudCloudyColor(dawnCloud, cloudFraction, precipitation),
                    getCloudCloudyColor(eveningCloud, cloudFraction, precipitation),
                    fraction
                ),
                nightAlpha = nightAlpha
            )
        } else if (sunDegree <= -18f) {
            SkyIntervalColor(
                skyColors = getSkyCloudyColor(evening, cloudFraction, precipitation, fog),
                overlayColors = getSkyCloudyColor(eveningOverlay, cloudFraction, precipitation, fog),
                cloudColor = getCloudCloudyColor(eveningCloud, cloudFraction, precipitation),
                nightAlpha = nightAlpha
            )
        } else {
            SkyIntervalColor(
                skyColors = getSkyCloudyColor(day, cloudFraction, precipitation, fog),
                overlayColors = getSkyCloudyColor(dayOverlay, cloudFraction, precipitation, fog),
                cloudColor = getCloudCloudyColor(dayCloud, cloudFraction, precipitation),
                nightAlpha = nightAlpha
            )
        }
    }

    /**
     * Blends each of the three gradient stops separately with the same ratio.
     */
    private fun blendSkyColor(a: SkyColors.SkyGradientColors, b: SkyColors.SkyGradientColors, interpolate: Float ) = SkyColors.SkyGradientColors(
        top = blendColors(a.top, b.top, interpolate),
        middle = blendColors(a.middle, b.middle, interpolate),
        bottom = blendColors(a.bottom, b.bottom, interpolate)
    )

    private fun getSkyCloudyColor(skyColor: SkyColors.SkyColor, cloudFactor: Float, precipitation: Float, fog: Float): SkyColors.SkyGradientColors {
        var top: Int
        var middle: Int
        var bottom: Int

        // Cloud cover at or below 0.13 keeps the clear colors. Above it, getCloudInterpolator maps
        // 0.13..1 onto 0..1, so cover 0.565 mixes clear and cloudy half and half.
        if (cloudFactor > 0.13f) {
            val interpolate = getCloudInterpolator(cloudFactor)
            top = blendColors(skyColor.clear.top, skyColor.cloudy.top, interpolate)
            middle = blendColors(skyColor.clear.middle, skyColor.cloudy.middle, interpolate)
            bottom = blendColors(skyColor.clear.bottom, skyColor.cloudy.bottom, interpolate)
        } else {
            top = skyColor.clear.top
            middle = skyColor.clear.middle
            bottom = skyColor.clear.bottom
        }

        // The precipitation tint applies only above 0.2, and it uses the precipitation value
        // itself as the ratio, clamped to 1 by blendColors. Fog is applied afterwards, so its tint
        // lies over both the cloud and precipitation mixes.
        if (skyColor.precipitation != null && precipitation > 0.2f) {
            top = blendColors(top, skyColor.precipitation!!.top, precipitation)
            middle = blendColors(middle, skyColor.precipitation!!.middle, precipitation)
            bottom = blendColors(bottom, skyColor.precipitation!!.bottom, precipitation)
        }

        if (skyColor.fog != null && fog > 0f){
            top = blendColors(top, skyColor.fog!!.top, fog)
            middle = blendColors(middle, skyColor.fog!!.middle, fog)
            bottom = blendColors(bottom, skyColor.fog!!.bottom, fog)
        }

        return SkyColors.SkyGradientColors(
            top,
            middle,
            bottom
        )
    }

    private fun getCloudCloudyColor(cloudColor: SkyColors.CloudColor, cloudFactor: Float, precipitation: Float):Int {
        var color: Int

        if (cloudFactor > 0.13f) {
            color = blendColors(cloudColor.clear, cloudColor.cloudy, getCloudInterpolator(cloudFactor))
        } else {
            color = cloudColor.clear
        }

        // Unlike the sky, clouds take a precipitation tint for any value above zero, and fog does
        // not change them.
        if (cloudColor.precipitation != null && precipitation > 0f) {
            color = blendColors(color, cloudColor.precipitation!!, precipitation)
        }
        return color
    }

    private fun blendColors(color1: Int, color2: Int, ratio: Float): Int {
        // Clamp the ratio to 0..1
        val clampedRatio = if (ratio > 1f) 1f else if (ratio < 0f) 0f else ratio
        val inverseRatio = 1f - clampedRatio

        // Each channel, alpha included, is mixed linearly and truncated: red 200 and 100 at ratio
        // 0.25 give 200*0.75 + 100*0.25 = 175.
        val a = (Color.alpha(color1) * inverseRatio) + (Color.alpha(color2) * clampedRatio)
        val r = (Color.red(color1) * inverseRatio) + (Color.red(color2) * clampedRatio)
        val g = (Color.green(color1) * inverseRatio) + (Color.green(color2) * clampedRatio)
        val b = (Color.blue(color1) * inverseRatio) + (Color.blue(color2) * clampedRatio)

        return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
    }

    /**
     * Expects cloudFactor above 0.13, which both callers check first; a cloudFactor of 1 gives 1.
     */
    private fun getCloudInterpolator(cloudFactor: Float) = (cloudFactor - 0.13f) / 0.87f

    /**
     * Night alpha is 0.3 below -14 degrees and 0 above -6, with a linear ramp between: -14 gives
     * 0.3, -10 gives 0.15 and -6 gives 0, so neither edge jumps.
     */
    fun getNightAlpha(sunDegree: Float): Float = if (sunDegree < -14f) {
        0.3f
    } else if (sunDegree in -14f..-6f) {
        0.3f * ((sunDegree-(-6f)) / -8f)
    } else {
        0f
    }
}
