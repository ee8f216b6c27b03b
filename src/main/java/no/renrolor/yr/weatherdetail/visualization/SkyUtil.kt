/*
 * Computes the colours for the sky visualisation from sun elevation and weather: a sky gradient,
 * an overlay gradient, a cloud tint and a star opacity. getSkyInterval picks a phase by sun angle:
 * day above 4 degrees, a dawn-to-day blend from 0 to 4, a dawn-to-evening blend from -18 to 0, and
 * pure evening at or below -18. It mixes the matching palettes from skyColors by the progress
 * through that phase. Each palette is first adjusted for clouds, precipitation and fog by the
 * private helpers. All mixing goes through blendColors.
 */
package no.renrolor.yr.weatherdetail.visualization

import android.content.Context
import android.graphics.Color
import javax.inject.Inject
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.library.commonui.utils.visualization.sky.SkyColors
import no.renrolor.yr.library.commonui.utils.visualization.sky.SkyIntervalColor

class SkyUtil @Inject constructor(context: Context) {

    /**
     * Built once per instance from the context; every palette used below comes from here.
     */
    private val skyColors: SkyColors = SkyColors(context)

    /**
     * precipitation and fog are used directly as blend ratios, and blendColors clamps them to
     * 0..1.
     */
    fun getSkyInterval(sunDegree: Float, cloudFraction: Float, precipitation: Float, fog: Float): SkyIntervalColor {

        // Tracing the fade: at -10 degrees the alpha is 0.3 * (-4 / -8) = 0.15, at -6 it is 0 and
        // at -14 it is 0.3.
        val starAlpha: Float = when {
            // Full night
            sunDegree < FULL_NIGHT -> STAR_MAX_ALPHA

            // When the sun is between -6 and -14 degrees the stars should slowly fade
            sunDegree in FULL_NIGHT..NIGHT_START -> STAR_MAX_ALPHA * ((sunDegree - NIGHT_START) / (FULL_NIGHT - NIGHT_START))

            // Above -6 degrees no stars should be visible
            else -> 0F
        }

        // Branches are tested in order, so exactly 0 takes the dawn branch as pure dawn, and
        // exactly -18 takes the evening blend with progress 1.
        return when {
            // Between 0 and 4 is dawn
            sunDegree in DAWN_END..DAWN_START -> {
                // Runs from 0 at the horizon to 1 at 4 degrees; for example, 2 degrees gives 0.5,
                // half dawn and half day.
                val progressDawn = (sunDegree - DAWN_END) / (DAWN_START - DAWN_END)

                val sky = blendSkyColor(
                    getSkyCloudyColor(skyColors.dawn, cloudFraction, precipitation, fog),
                    getSkyCloudyColor(skyColors.day, cloudFraction, precipitation, fog),
                    progressDawn)

                val skyOverlay = blendSkyColor(
                    getSkyCloudyColor(skyColors.dawnOverlay, cloudFraction, precipitation, fog),
                    getSkyCloudyColor(skyColors.dayOverlay, cloudFraction, precipitation, fog),
                    progressDawn)

                // The cloud tint moves from the dawn cloud colour toward the day cloud colour with
                // the same progress; fog is never applied to cloud tints.
                val cloud = getCloudCloudyColor(skyColors.dawnCloud, cloudFraction, precipitation)
                val cloutOverlay = getCloudCloudyColor(skyColors.dayCloud, cloudFraction, precipitation)

                val cloudSunColor =
                    blendColors(cloud, cloutOverlay, progressDawn)

                SkyIntervalColor(sky, skyOverlay, cloudSunColor, starAlpha)
            }

            // Evening
            sunDegree in EVENING_START..DAWN_END -> {
                // Grows from 0 at the horizon to 1 at -18 degrees; -9 degrees gives -9 / -18 =
                // 0.5.
                val progressEve = ((sunDegree - DAWN_END) / (EVENING_START - DAWN_END))

                val sky =
                    blendSkyColor(
                        getSkyCloudyColor(skyColors.dawn, cloudFraction, precipitation, fog),
                        getSkyCloudyColor(skyColors.evening, cloudFraction, precipitation, fog),
                        progressEve
                    )

                val skyOverlay =
                    blendSkyColor(
                        getSkyCloudyColor(skyColors.dawnOverlay, cloudFraction, precipitation, fog),
                        getSkyCloudyColor(skyColors.eveningOverlay, cloudFraction, precipitation, fog),
                        progressEve
                    )

                val cloud = getCloudCloudyColor(skyColors.dawnCloud, cloudFraction, precipitation)
                val cloudOverlay = getCloudCloudyColor(skyColors.eveningCloud, cloudFraction, precipitation)

                val cloudSunColor = blendColors(cloud, cloudOverlay, progressEve)

                SkyIntervalColor(sky, skyOverlay, cloudSunColor, starAlpha)
            }

            // Below the blend range the evening palette is used unmixed.
            sunDegree <= EVENING_START -> {
                val sky =
                    getSkyCloudyColor(skyColors.evening, cloudFraction, precipitation, fog)

                val skyOverlay =
                    getSkyCloudyColor(skyColors.eveningOverlay, cloudFraction, precipitation, fog)

                val cloudSunColor = getCloudCloudyColor(skyColors.eveningCloud, cloudFraction, precipitation)

                SkyIntervalColor(sky, skyOverlay, cloudSunColor, starAlpha)
            }

            else -> {
                // Angles above 4 degrees reach this branch and use the day palette unmixed.
                val sky =
                    getSkyCloudyColor(skyColors.day, cloudFraction, precipitation, fog)

                val skyOverlay =
                    getSkyCloudyColor(skyColors.dayOverlay, cloudFraction, precipitation, fog)

                val cloudSunColor = getCloudCloudyColor(skyColors.dayCloud, cloudFraction, precipitation)

                SkyIntervalColor(sky, skyOverlay, cloudSunColor, starAlpha)
            }
        }
    }

    private fun blendSkyColor(
        from: SkyColors.SkyGradientColors,
        to: SkyColors.SkyGradientColors,
        interpolate: Float
    ): SkyColors.SkyGradientColors {
        return SkyColors.SkyGradientColors(
            blendColors(from.top, to.top, interpolate),
            blendColors(from.middle, to.middle, interpolate),
            blendColors(from.bottom, to.bottom, interpolate),
        )
    }

    /**
     * Layers are applied in a fixed order: clear, then cloudy, then precipitation, then fog, each
     * blending over the previous result.
     */
    private fun getSkyCloudyColor(
        skyColor: SkyColors.SkyColor,
        cloudFactor: Float,
        precipitation: Float,
        fog: Float
    ): SkyColors.SkyGradientColors {
        var skyTopColor = skyColor.clear.top
        var skyMiddleColor = skyColor.clear.middle
        var skyBottomColor = skyColor.clear.bottom

        // At or below CLEAR the clear gradient is kept untouched.
        if (cloudFactor > CLEAR) {
            val cloudInterpolator = getCloudInterpolator(cloudFactor)
            skyTopColor =
                blendColors(skyColor.clear.top, skyColor.cloudy.top, cloudInterpolator)
            skyMiddleColor =
                blendColors(skyColor.clear.middle, skyColor.cloudy.middle, cloudInterpolator)
            skyBottomColor =
                blendColors(skyColor.clear.bottom, skyColor.cloudy.bottom, cloudInterpolator)
        }

        val precipitationColor = skyColor.precipitation
        // Precipitation above 0.2 is the blend ratio itself, so 0.6 moves each stop 60% toward the
        // precipitation gradient; palettes without a precipitation gradient skip this step.
        if (precipitationColor != null && precipitation > PRECIPITATION_SKY_LIMIT) {
            skyTopColor = blendColors(skyTopColor, precipitationColor.top, precipitation)
            skyMiddleColor = blendColors(skyMiddleColor, precipitationColor.middle, precipitation)
            skyBottomColor =
                blendColors(skyBottomColor, precipitationColor.bottom, precipitation)
        }

        val fogColor = skyColor.fog
        // Fog is applied last, so a fog value of 1 replaces the cloud and precipitation tint
        // completely.
        if (fogColor != null && fog > 0) {
            skyTopColor = blendColors(skyTopColor, fogColor.top, fog)
            skyMiddleColor = blendColors(skyMiddleColor, fogColor.middle, fog)
            skyBottomColor =
                blendColors(skyBottomColor, fogColor.bottom, fog)
        }

        return SkyColors.SkyGradientColors(skyTopColor, skyMiddleColor, skyBottomColor)
    }

    private fun getCloudCloudyColor(
        cloudColor: SkyColors.CloudColor,
        cloudFactor: Float,
        precipitation: Float
    ): Int {
        var color = cloudColor.clear
        if (cloudFactor > CLEAR) {
            val cloudInterpolator = getCloudInterpolator(cloudFactor)
            color =
                blendColors(cloudColor.clear, cloudColor.cloudy, cloudInterpolator)
        }

        val precipitationColor = cloudColor.precipitation
        // Unlike the sky gradient, the cloud tint reacts to any positive precipitation, without
        // the 0.2 limit.
        if (precipitationColor != null && precipitation > 0) {
            color = blendColors(color, precipitationColor, precipitation)
        }

        return color
    }

    /**
     * Rescales CLEAR..1 onto 0..1; for example, 0.565 gives 0.435 / 0.87 = 0.5.
     */
    private fun getCloudInterpolator(cloudFactor: Float): Float = (cloudFactor - CLEAR) / (1F - CLEAR)

    companion object {

        private const val STAR_MAX_ALPHA = .3f

        // When the sun is under the horizon (negative degree)
        private const val FULL_NIGHT = -14F
        // Boundary between the evening blend and the pure evening palette.
        private const val EVENING_START = -18F
        // Stars begin to appear below this angle.
        private const val NIGHT_START = -6F
        // The sky gradient only takes the precipitation tint when precipitation is above this
        // value.
        private const val PRECIPITATION_SKY_LIMIT = .2f

        // Dawn colors are blended towards day while the sun is between 0 and 4 degrees
        private const val DAWN_START = 4F
        // Shared boundary of the dawn and evening blends.
        private const val DAWN_END = 0F

        // Cloud cover
        const val CLEAR = 0.13f
        const val PARTLY_CLOUDY = 0.38f
        const val CLOUDY = 0.86f

        fun getCloudFraction(currentForecast: ForecastIntervalDto): Float {
            // Converts a percentage to a fraction, so 50 becomes 0.5; the !! throws if the
            // forecast has no cloud cover.
            return currentForecast.cloudCover!!.value / 100F
        }

        fun blendColors(from: Int, to: Int, ratio: Float): Int {
            // Clamps the ratio so out-of-range inputs, such as precipitation above 1, give one of
            // the end colours instead of overshooting.
            val ratioFinal = when {
                ratio > 1F -> 1F
                ratio < 0F -> 0F
                else -> ratio
            }

            val inverseRatio = 1F - ratioFinal
            // Each ARGB channel is mixed linearly and then truncated; a channel going from 0 to
            // 255 at ratio 0.5 gives 127.5, which becomes 127.
            val a = Color.alpha(to) * ratioFinal + Color.alpha(from) * inverseRatio
            val r = Color.red(to) * ratioFinal + Color.red(from) * inverseRatio
            val g = Color.green(to) * ratioFinal + Color.green(from) * inverseRatio
            val b = Color.blue(to) * ratioFinal + Color.blue(from) * inverseRatio
            return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
        }
    }

}
