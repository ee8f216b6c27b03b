/*
 * Loads every sky gradient and cloud color the sky renderer needs from color resources, once, when
 * the palette is constructed, and hands them out through read-only getters. The init block
 * resolves each resource ID through resolveColor and groups the results. Each SkyGradientColors
 * holds three colors, each SkyColor holds one gradient per weather condition, and each CloudColor
 * holds one color per condition. Six SkyColor sets and three CloudColor sets are built. Only the
 * day and clear sets carry a fog gradient, and no cloud set carries a precipitation color. Nothing
 * is resolved again later, so a palette keeps the colors its context gave at construction.
 */
package app.sky3

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.locale.ColorResources

/**
 * Defines and manages color palettes for the sky.
 * Provides gradient colors for the sky and colors for clouds, resolved from color resources.
 *
 * @param context Android context for resolving color resources
 */
class SkyPalette(private val context: Context) {

    /**
     * Contains gradient colors for sky rendering.
     *
     * @property top Color at the top of the sky gradient
     * @property middle Color in the middle of the sky gradient
     * @property bottom Color at the bottom of the sky gradient
     */
    data class SkyGradientColors(
        var topColor: Int,
        var middleColor: Int,
        var bottomColor: Int
    )

    /**
     * Each SkyColor field holds one gradient per weather condition for one sky state. Each is
     * assigned exactly once in init, which Kotlin requires before the getters below may read it.
     */
    private val daySkyColors: SkyColor
    private val twilightSkyColors: SkyColor
    private val nightSkyColors: SkyColor
    private val clearSkyColors: SkyColor
    private val cloudySkyColors: SkyColor
    private val rainSkyColors: SkyColor
    /**
     * Cloud color fields hold one color per condition. Their precipitation slot stays null because
     * init never passes one.
     */
    private val dayCloudColors: CloudColor
    private val nightCloudColors: CloudColor
    private val twilightCloudColors: CloudColor

    /**
     * Runs after the context constructor property is set, so resolveColor can use it here. Each
     * getColor call reads the color as this context resolves it at construction time.
     */
    init {
        // Day and clear are the only two sets given a fog gradient. The other four leave fog at
        // its null default, so callers reading fogColors must handle null.
        daySkyColors = SkyColor(
            clear = SkyGradientColors(
                resolveColor(ColorResources.daySkyClearTop),
                resolveColor(ColorResources.daySkyClearMiddle),
                resolveColor(ColorResources.daySkyClearBottom)
            ),
            cloudy = SkyGradientColors(
                resolveColor(ColorResources.daySkyCloudyTop),
                resolveColor(ColorResources.daySkyCloudyMiddle),
                resolveColor(ColorResources.daySkyCloudyBottom)
            ),
            precipitation = SkyGradientColors(
                resolveColor(ColorResources.daySkyPrecipitationTop),
                resolveColor(ColorResources.daySkyPrecipitationMiddle),
                resolveColor(ColorResources.daySkyPrecipitationBottom)
            ),
            fog = SkyGradientColors(
                resolveColor(ColorResources.daySkyFogTop),
                resolveColor(ColorResources.daySkyFogMiddle),
                resolveColor(ColorResources.daySkyFogBottom)
            )
        )
        // Twilight supplies clear, cloudy and precipitation gradients but no fog, so its fogColors
        // is null.
        twilightSkyColors = SkyColor(
            clear = SkyGradientColors(
                resolveColor(ColorResources.twilightSkyClearTop),
                resolveColor(ColorResources.twilightSkyClearMiddle),
                resolveColor(ColorResources.twilightSkyClearBottom)
            ),
            cloudy = SkyGradientColors(
                resolveColor(ColorResources.twilightSkyCloudyTop),
                resolveColor(ColorResources.twilightSkyCloudyMiddle),
                resolveColor(ColorResources.twilightSkyCloudyBottom)
            ),
            precipitation = SkyGradientColors(
                resolveColor(ColorResources.twilightSkyPrecipitationTop),
                resolveColor(ColorResources.twilightSkyPrecipitationMiddle),
                resolveColor(ColorResources.twilightSkyPrecipitationBottom)
            )
        )
        // Night, like twilight, has no fog gradient.
        nightSkyColors = SkyColor(
            clear = SkyGradientColors(
                resolveColor(ColorResources.nightSkyClearTop),
                resolveColor(ColorResources.nightSkyClearMiddle),
                resolveColor(ColorResources.nightSkyClearBottom)
            ),
            cloudy = SkyGradientColors(
                resolveColor(ColorResources.nightSkyCloudyTop),
                resolveColor(ColorResources.nightSkyCloudyMiddle),
                resolveColor(ColorResources.nightSkyCloudyBottom)
            ),
            precipitation = SkyGradientColors(
                resolveColor(ColorResources.nightSkyPrecipitationTop),
                resolveColor(ColorResources.nightSkyPrecipitationMiddle),
                resolveColor(ColorResources.nightSkyPrecipitationBottom)
            )
        )
        // The clear set has all four conditions, the same shape as the day set but with its own
        // resource IDs.
        clearSkyColors = SkyColor(
            clear = SkyGradientColors(
                resolveColor(ColorResources.clearSkyClearTop),
                resolveColor(ColorResources.clearSkyClearMiddle),
                resolveColor(ColorResources.clearSkyClearBottom)
            ),
            cloudy = SkyGradientColors(
                resolveColor(ColorResources.clearSkyCloudyTop),
                resolveColor(ColorResources.clearSkyCloudyMiddle),
                resolveColor(ColorResources.clearSkyCloudyBottom)
            ),
            precipitation = SkyGradientColors(
                resolveColor(ColorResources.clearSkyPrecipitationTop),
                resolveColor(ColorResources.clearSkyPrecipitationMiddle),
                resolveColor(ColorResources.clearSkyPrecipitationBottom)
            ),
            fog = SkyGradientColors(
                resolveColor(ColorResources.clearSkyFogTop),
                resolveColor(ColorResources.clearSkyFogMiddle),
                resolveColor(ColorResources.clearSkyFogBottom)
            )
        )
        // The cloudy and rain sets follow the twilight shape, with three gradients and a null fog.
        cloudySkyColors = SkyColor(
            clear = SkyGradientColors(
                resolveColor(ColorResources.cloudySkyClearTop),
                resolveColor(ColorResources.cloudySkyClearMiddle),
                resolveColor(ColorResources.cloudySkyClearBottom)
            ),
            cloudy = SkyGradientColors(
                resolveColor(ColorResources.cloudySkyCloudyTop),
                resolveColor(ColorResources.cloudySkyCloudyMiddle),
                resolveColor(ColorResources.cloudySkyCloudyBottom)
            ),
            precipitation = SkyGradientColors(
                resolveColor(ColorResources.cloudySkyPrecipitationTop),
                resolveColor(ColorResources.cloudySkyPrecipitationMiddle),
                resolveColor(ColorResources.cloudySkyPrecipitationBottom)
            )
        )
        rainSkyColors = SkyColor(
            clear = SkyGradientColors(
                resolveColor(ColorResources.rainSkyClearTop),
                resolveColor(ColorResources.rainSkyClearMiddle),
                resolveColor(ColorResources.rainSkyClearBottom)
            ),
            cloudy = SkyGradientColors(
                resolveColor(ColorResources.rainSkyCloudyTop),
                resolveColor(ColorResources.rainSkyCloudyMiddle),
                resolveColor(ColorResources.rainSkyCloudyBottom)
            ),
            precipitation = SkyGradientColors(
                resolveColor(ColorResources.rainSkyPrecipitationTop),
                resolveColor(ColorResources.rainSkyPrecipitationMiddle),
                resolveColor(ColorResources.rainSkyPrecipitationBottom)
            )
        )
        // Cloud colors have only clear and cloudy entries, so CloudColor.precipitation defaults to
        // null for day, night and twilight alike.
        dayCloudColors = CloudColor(
            clear = resolveColor(ColorResources.dayCloudClear),
            cloudy = resolveColor(ColorResources.dayCloudCloudy)
        )
        nightCloudColors = CloudColor(
            clear = resolveColor(ColorResources.nightCloudClear),
            cloudy = resolveColor(ColorResources.nightCloudCloudy)
        )
        twilightCloudColors = CloudColor(
            clear = resolveColor(ColorResources.twilightCloudClear),
            cloudy = resolveColor(ColorResources.twilightCloudCloudy)
        )
    }

    /**
     * Resolves a color resource ID to an actual color integer.
     *
     * @param colorResId The color resource ID
     * @return The color as an integer
     */
    private fun resolveColor(@ColorRes colorResId: Int): Int = ContextCompat.getColor(context, colorResId)

    /**
     * The getters return the same instances built in init, not copies. SkyGradientColors has var
     * fields, so a caller that changes topColor, middleColor or bottomColor alters what every
     * later caller of this palette reads.
     */
    val clearSkyColor: SkyColor
        get() = clearSkyColors

    val cloudySkyColor: SkyColor
        get() = cloudySkyColors

    val rainSkyColor: SkyColor
        get() = rainSkyColors

    /**
     * Cloud color getters expose the CloudColor instances directly. CloudColor has only val
     * properties, so they cannot be changed through these getters.
     */
    val dayCloudColor: CloudColor
        get() = dayCloudColors

    val nightCloudColor: CloudColor
        get() = nightCloudColors

    val twilightCloudColor: CloudColor
        get() = twilightCloudColors

    val daySkyColor: SkyColor
        get() = daySkyColors

    val twilightSkyColor: SkyColor
        get() = twilightSkyColors

    val nightSkyColor: SkyColor
        get() = nightSkyColors

    /**
     * Contains color information for sky rendering.
     *
     * @property clear Gradient colors for clear sky conditions
     * @property cloudy Gradient colors for cloudy conditions
     * @property precipitation Gradient colors for precipitation
     * @property fog Gradient colors for fog conditions
     */
    data class SkyColor(
        private var clear: SkyGradientColors,
        private var cloudy: SkyGradientColors,
        private var precipitation: SkyGradientColors?,
        private var fog: SkyGradientColors? = null
    ) {
        /**
         * These public vals copy the constructor references once, at construction. The private
         * vars are never reassigned inside SkyColor, so both always point to the same gradients.
         * The generated equals, hashCode and copy use the private constructor properties, not
         * these vals.
         */
        val clearColors: SkyGradientColors = clear
        val cloudyColors: SkyGradientColors = cloudy
        /**
         * fogColors and precipitationColors are nullable. With the sets built above, fogColors is
         * non-null only for the day and clear sets, while precipitationColors is set for all six.
         */
        val fogColors: SkyGradientColors? = fog
        val precipitationColors: SkyGradientColors? = precipitation
    }

    /**
     * Contains color information for cloud rendering.
     *
     * @property clear Color for clear cloud areas
     * @property cloudy Color for cloudy areas
     * @property precipitation Color for precipitation, if any
     */
    data class CloudColor(val clear:Int, val cloudy:Int, val precipitation:Int? = null)

}
