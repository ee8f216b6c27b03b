/*
 * Computes a sky gradient, an overlay gradient, a cloud tint and a night alpha from sun elevation
 * and weather. createSkyState picks one of four elevation bands, and inside the two twilight bands
 * it interpolates between two palette entries by a 0..1 fraction. Each palette entry first passes
 * through blendSkyColor or blendCloudColor, which mix clear toward cloudy colors above 13% cover
 * and then layer precipitation and fog on top. All mixing ends in blendColors, a per-channel
 * linear blend whose ratio is clamped to 0..1.
 */
package app.sky

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import app.sky3.SkyIntervalColor
import app.sky3.SkyPalette
import no.renrolor.yr.domain.dto.ForecastIntervalDto

class SkyColorProvider(context: Context) {
    /**
     * Built once per provider from the context; every state draws its base colors from this
     * palette.
     */
    private val skyColors = SkyPalette(context)

    fun createSkyState(
        sunDegree: Float,
        cloudFraction: Float,
        precipitation: Float,
        fog: Float,
    ): SkyIntervalColor {
        val sunOpacity = when {
            // Below -14 degrees the opacity stays at 30%, between -14 and -6 degrees it fades out
            sunDegree < -14f -> 0.3f
            // At -10 degrees this gives ((-10 + 6) / -8) * 0.3 = 0.15; the ends give 0 at -6 and
            // 0.3 at -14, so the ramp meets the constant below it without a jump.
            sunDegree <= -6f && sunDegree >= -14f -> (((sunDegree + 6f) / -8f) * 0.3f)
            else -> 0.0f
        }

        // Branch order settles shared edges: 0 takes the first band with t = 0, and -18 takes the
        // twilight band with t = 1, so the night branch only sees values below -18. The bands give
        // equal colors at those edges, so colors change continuously with elevation.
        return when {
            // Sun between the horizon and 4 degrees above it
            sunDegree in 0f..4f -> {
                // For example, 1 degree gives t = 0.25, a quarter of the way from each from-color
                // to its to-color.
                val t = (sunDegree - 0f) / 4f // 0 at the horizon, 1 at 4 degrees

                val overlayGradient = interpolateSkyColors(
                    from = blendSkyColor(skyColors.nightSkyColor, cloudFraction, precipitation, fog),
                    to = blendSkyColor(skyColors.rainSkyColor, cloudFraction, precipitation, fog),
                    t,
                )
                val nightCloudColor = blendCloudColor(skyColors.nightCloudColor, cloudFraction, precipitation)
                val morningCloudColor = blendCloudColor(skyColors.dayCloudColor, cloudFraction, precipitation)
                // sunOpacity is 0 everywhere in this band, so nightAlpha is always 0 here.
                SkyIntervalColor(
                    skyColors =
                        interpolateSkyColors(
                            from = blendSkyColor(skyColors.daySkyColor, cloudFraction, precipitation, fog),
                            to = blendSkyColor(skyColors.clearSkyColor, cloudFraction, precipitation, fog),
                            t,
                        ),
                    overlayColors = overlayGradient,
                    cloudColor = blendColors(nightCloudColor, morningCloudColor, t),
                    nightAlpha = sunOpacity,
                )
            }

            // Sun between the horizon and 18 degrees below it
            sunDegree in -18f..0f -> {
                // Dividing by -18 makes t positive: -9 degrees gives t = 0.5.
                val t = (sunDegree - 0f) / -18f // 0 at the horizon, 1 at 18 degrees below it

                val night2DarkSkyGradient = interpolateSkyColors(
                    from = blendSkyColor(skyColors.daySkyColor, cloudFraction, precipitation, fog),
                    to = blendSkyColor(skyColors.cloudySkyColor, cloudFraction, precipitation, fog),
                    t,
                )

                val night2DarkCloudyOverlayGradient = interpolateSkyColors(
                    from = blendSkyColor(skyColors.nightSkyColor, cloudFraction, precipitation, fog),
                    to = blendSkyColor(skyColors.twilightSkyColor, cloudFraction, precipitation, fog),
                    t,
                )

                // nightAlpha stays 0 down to -6 degrees, then rises to 0.3 by -14 and holds there
                // to -18.
                SkyIntervalColor(
                    skyColors = night2DarkSkyGradient,
                    overlayColors = night2DarkCloudyOverlayGradient,
                    cloudColor =
                        blendColors(
                            blendCloudColor(skyColors.nightCloudColor, cloudFraction, precipitation),
                            blendCloudColor(skyColors.twilightCloudColor, cloudFraction, precipitation),
                            t,
                        ),
                    nightAlpha = sunOpacity,
                )
            }

            // Night time when sun is 18 degrees or more below the horizon
            sunDegree <= -18f -> {
                // These are the twilight band's colors at t = 1, so crossing -18 degrees causes no
                // jump in sky, overlay or cloud color.
                SkyIntervalColor(
                    skyColors = blendSkyColor(skyColors.cloudySkyColor, cloudFraction, precipitation, fog),
                    overlayColors = blendSkyColor(skyColors.twilightSkyColor, cloudFraction, precipitation, fog),
                    cloudColor = blendCloudColor(skyColors.twilightCloudColor, cloudFraction, precipitation),
                    nightAlpha = sunOpacity,
                )
            }

            // Day time when sun is more than 4 degrees above the horizon
            else -> {
                // These match the first band at t = 1, so crossing 4 degrees is seamless;
                // nightAlpha is 0 here.
                SkyIntervalColor(
                    skyColors = blendSkyColor(skyColors.clearSkyColor, cloudFraction, precipitation, fog),
                    overlayColors = blendSkyColor(skyColors.rainSkyColor, cloudFraction, precipitation, fog),
                    cloudColor = blendCloudColor(skyColors.dayCloudColor, cloudFraction, precipitation),
                    nightAlpha = sunOpacity,
                )
            }
        }
    }

    /**
     * Each of the three gradient stops is blended on its own with the same fraction.
     */
    private fun interpolateSkyColors(
        from: SkyPalette.SkyGradientColors,
        to: SkyPalette.SkyGradientColors,
        interpolate: Float,
    ): SkyPalette.SkyGradientColors = SkyPalette.SkyGradientColors(
        topColor = blendColors(from.topColor, to.topColor, interpolate),
        middleColor = blendColors(from.middleColor, to.middleColor, interpolate),
        bottomColor = blendColors(from.bottomColor, to.bottomColor, interpolate),
    )

    private fun blendCloudColor(
        cloudColor: SkyPalette.CloudColor,
        cloudFactor: Float,
        precipitation: Float,
    ): Int {
        // Cover up to 0.13 keeps the clear color; above it cloudOverlayRatio rescales the
        // remaining range, so 0.565 gives (0.565 - 0.13) / 0.87 = 0.5, a half-way mix.
        val cloudication =
            when {
                // Blend between clear and cloudy colors based on cloudFactor percentage.
                cloudFactor > 0.13f -> {
                    val baseCloudRatio = cloudOverlayRatio(cloudFactor)
                    blendColors(cloudColor.clear, cloudColor.cloudy, baseCloudRatio)
                }

                else -> {
                    cloudColor.clear
                }
            }

        // Add a precipitation overlay if provided
        return when {
            // Precipitation itself is the blend ratio and is clamped in blendColors, so values of
            // 1 or more give the full precipitation color.
            cloudColor.precipitation != null && precipitation > 0 ->
                blendColors(cloudication, cloudColor.precipitation, precipitation)

            else -> cloudication
        }
    }

    /**
     * Maps 0.13 to 0 and 1.0 to 1; inputs above 1 give ratios above 1, which blendColors clamps.
     */
    private fun cloudOverlayRatio(cloudFactor: Float): Float = (cloudFactor - 0.13f) / (1.0f - 0.13f)

    private fun blendSkyColor(
        skyColor: SkyPalette.SkyColor,
        cloudFactor: Float,
        precipitation: Float,
        fog: Float,
    ): SkyPalette.SkyGradientColors {
        // Destructuring the three-element list keeps stops in top, middle, bottom order, and each
        // later stage reads the previous stage's output.
        val (topColor, middleColor, bottomColor) =
            when {
                // Blend between clear and cloudy colors based on cloudFactor percentage.
                cloudFactor > 0.13f -> {
                    val baseCloudRatio = cloudOverlayRatio(cloudFactor)
                    listOf(
                        blendColors(skyColor.clearColors.topColor, skyColor.cloudyColors.topColor, baseCloudRatio),
                        blendColors(skyColor.clearColors.middleColor, skyColor.cloudyColors.middleColor, baseCloudRatio),
                        blendColors(skyColor.clearColors.bottomColor, skyColor.cloudyColors.bottomColor, baseCloudRatio),
                    )
                }

                else -> {
                    // For cloudFactor <= 0.13f, use clear colors
                    listOf(
                        skyColor.clearColors.topColor,
                        skyColor.clearColors.middleColor,
                        skyColor.clearColors.bottomColor,
                    )
                }
            }

        // Add a precipitation overlay if provided
        val (withPrecipTop, withPrecipMiddle, withPrecipBottom) =
            when {
                // The sky needs more than 0.2 precipitation to change while clouds react to any
                // positive amount, so 0.15 tints clouds but leaves this gradient as it is.
                skyColor.precipitationColors != null && precipitation > 0.2f ->
                    listOf(
                        blendColors(topColor, skyColor.precipitationColors.topColor, precipitation),
                        blendColors(middleColor, skyColor.precipitationColors.middleColor, precipitation),
                        blendColors(bottomColor, skyColor.precipitationColors.bottomColor, precipitation),
                    )

                else ->
                    listOf(
                        topColor,
                        middleColor,
                        bottomColor,
                    )
            }

        // Add a fog overlay if provided
        val (withFogTop, withFogMiddle, withFogBottom) =
            when {
                // Fog is applied last, so it mixes over the precipitation result; fog of 1 or more
                // gives the fog colors outright.
                skyColor.fogColors != null && fog > 0f ->
                    listOf(
                        blendColors(withPrecipTop, skyColor.fogColors.topColor, fog),
                        blendColors(withPrecipMiddle, skyColor.fogColors.middleColor, fog),
                        blendColors(withPrecipBottom, skyColor.fogColors.bottomColor, fog),
                    )

                else ->
                    listOf(
                        withPrecipTop,
                        withPrecipMiddle,
                        withPrecipBottom,
                    )
            }

        return SkyPalette.SkyGradientColors(
            topColor = withFogTop,
            middleColor = withFogMiddle,
            bottomColor = withFogBottom,
        )
    }

    /**
     * Provides mathematical utilities for blending colors and returning values for clouds.
     */
    companion object {
        const val DEFAULT_SKY_SIZE = app.sky2.SkyDataProvider.DEFAULT_HEIGHT

        /**
         * Linearly interpolates between two colors.
         *
         * @param from The starting color.
         * @param to The target color.
         * @param ratio The interpolation factor (0.0 = fully `from`, 1.0 = fully `to`).
         * @return The blended ARGB color as an Int.
         */
        fun blendColors(
            @ColorInt from: Int,
            @ColorInt to: Int,
            ratio: Float,
        ): Int {
            // Clamping keeps every channel in 0..255; ratio 0.25 from red 0 to red 200 gives 200 *
            // 0.25 + 0 * 0.75 = 50, and toInt truncates fractions toward zero.
            val clampedRatio = ratio.coerceIn(0f, 1f)
            val alpha = (1f - clampedRatio)

            return Color.argb(
                (Color.alpha(to) * clampedRatio + Color.alpha(from) * alpha).toInt(),
                (Color.red(to) * clampedRatio + Color.red(from) * alpha).toInt(),
                (Color.green(to) * clampedRatio + Color.green(from) * alpha).toInt(),
                (Color.blue(to) * clampedRatio + Color.blue(from) * alpha).toInt(),
            )
        }

        /**
         * Turns a percentage into 0..1, so 65 becomes 0.65; the !! throws NullPointerException
         * when the forecast has no cloud cover.
         */
        fun getCloudCoverFraction(currentForecast: ForecastIntervalDto): Float = currentForecast.cloudCover!!.value / 100f
    }
}
