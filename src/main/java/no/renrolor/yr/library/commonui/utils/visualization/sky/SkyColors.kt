/*
 * Resolves a fixed palette of sky, overlay and cloud colors from Android color resources once,
 * while a SkyColors is being constructed, and holds them as color ints grouped by time of day and
 * weather state. Each property initializer calls resolveColor with the constructor's context, so
 * the values reflect that context's resources at creation and do not follow later configuration
 * changes. SkyColor holds one SkyGradientColors per weather state, a SkyGradientColors holds the
 * top, middle and bottom stops of one gradient, and CloudColor holds a single int per state.
 */
package no.renrolor.yr.library.commonui.utils.visualization.sky

import android.content.Context
import androidx.core.content.ContextCompat
import no.renrolor.yr.library.commonui.R

/**
 * Sky colors for different states and times of day
 */
class SkyColors(
    val context: Context
) {

    // Base sky colors
    val day = SkyColor(
        clear = SkyGradientColors(
            top = resolveColor(R.color.sky_day_top),
            middle = resolveColor(R.color.sky_day_middle),
            bottom = resolveColor(R.color.sky_day_bottom)
        ),
        cloudy = SkyGradientColors(
            top = resolveColor(R.color.sky_cloudy_day_top),
            middle = resolveColor(R.color.sky_cloudy_day_middle),
            bottom = resolveColor(R.color.sky_cloudy_day_bottom)
        ),
        precipitation = SkyGradientColors(
            top = resolveColor(R.color.sky_precipitation_day_top),
            middle = resolveColor(R.color.sky_precipitation_day_middle),
            bottom = resolveColor(R.color.sky_precipitation_day_bottom)
        ),
        fog = SkyGradientColors(
            top = resolveColor(R.color.fog_day_top),
            middle = resolveColor(R.color.fog_day_middle),
            bottom = resolveColor(R.color.fog_day_bottom),
        )
    )

    /**
     * Dawn has no fog gradient, so fog is null here and in evening, dawnOverlay and
     * eveningOverlay. Code reading fog must handle null for every set except day and dayOverlay.
     */
    val dawn = SkyColor(
        clear = SkyGradientColors(
            top = resolveColor(R.color.sky_dawn_top),
            middle = resolveColor(R.color.sky_dawn_middle),
            bottom = resolveColor(R.color.sky_dawn_bottom)
        ),
        cloudy = SkyGradientColors(
            top = resolveColor(R.color.sky_cloudy_dawn_top),
            middle = resolveColor(R.color.sky_cloudy_dawn_middle),
            bottom = resolveColor(R.color.sky_cloudy_dawn_bottom)
        ),
        precipitation = SkyGradientColors(
            top = resolveColor(R.color.sky_precipitation_dawn_top),
            middle = resolveColor(R.color.sky_precipitation_dawn_middle),
            bottom = resolveColor(R.color.sky_precipitation_dawn_bottom)
        ),
        fog = null
    )

    /**
     * Evening follows the same layout as dawn but reads its own sky_*evening* resources for the
     * clear, cloudy and precipitation gradients.
     */
    val evening = SkyColor(
        clear = SkyGradientColors(
            top = resolveColor(R.color.sky_evening_top),
            middle = resolveColor(R.color.sky_evening_middle),
            bottom = resolveColor(R.color.sky_evening_bottom)
        ),
        cloudy = SkyGradientColors(
            top = resolveColor(R.color.sky_cloudy_evening_top),
            middle = resolveColor(R.color.sky_cloudy_evening_middle),
            bottom = resolveColor(R.color.sky_cloudy_evening_bottom)
        ),
        precipitation = SkyGradientColors(
            top = resolveColor(R.color.sky_precipitation_evening_top),
            middle = resolveColor(R.color.sky_precipitation_evening_middle),
            bottom = resolveColor(R.color.sky_precipitation_evening_bottom)
        ),
        fog = null
    )

    // Overlay colors
    val dayOverlay = SkyColor(
        clear = SkyGradientColors(
            top = resolveColor(R.color.overlay_day_top),
            middle = resolveColor(R.color.overlay_day_middle),
            bottom = resolveColor(R.color.overlay_day_bottom)
        ),
        cloudy = SkyGradientColors(
            top = resolveColor(R.color.overlay_cloudy_day_top),
            middle = resolveColor(R.color.overlay_cloudy_day_middle),
            bottom = resolveColor(R.color.overlay_cloudy_day_bottom)
        ),
        precipitation = SkyGradientColors(
            top = resolveColor(R.color.overlay_precipitation_day_top),
            middle = resolveColor(R.color.overlay_precipitation_day_middle),
            bottom = resolveColor(R.color.overlay_precipitation_day_bottom)
        ),
        fog = SkyGradientColors(
            top = resolveColor(R.color.overlay_fog_day_top),
            middle = resolveColor(R.color.overlay_fog_day_middle),
            bottom = resolveColor(R.color.overlay_fog_day_bottom),
        )
    )

    /**
     * The overlay sets mirror the base sets state for state, reading the overlay_* resources. That
     * includes the null fog for dawn and evening, so a base set and its overlay have the same
     * nullable fields.
     */
    val dawnOverlay = SkyColor(
        clear = SkyGradientColors(
            top = resolveColor(R.color.overlay_dawn_top),
            middle = resolveColor(R.color.overlay_dawn_middle),
            bottom = resolveColor(R.color.overlay_dawn_bottom)
        ),
        cloudy = SkyGradientColors(
            top = resolveColor(R.color.overlay_cloudy_dawn_top),
            middle = resolveColor(R.color.overlay_cloudy_dawn_middle),
            bottom = resolveColor(R.color.overlay_cloudy_dawn_bottom)
        ),
        precipitation = SkyGradientColors(
            top = resolveColor(R.color.overlay_precipitation_dawn_top),
            middle = resolveColor(R.color.overlay_precipitation_dawn_middle),
            bottom = resolveColor(R.color.overlay_precipitation_dawn_bottom)
        ),
        fog = null
    )

    val eveningOverlay = SkyColor(
        clear = SkyGradientColors(
            top = resolveColor(R.color.overlay_evening_top),
            middle = resolveColor(R.color.overlay_evening_middle),
            bottom = resolveColor(R.color.overlay_evening_bottom)
        ),
        cloudy = SkyGradientColors(
            top = resolveColor(R.color.overlay_cloudy_evening_top),
            middle = resolveColor(R.color.overlay_cloudy_evening_middle),
            bottom = resolveColor(R.color.overlay_cloudy_evening_bottom)
        ),
        precipitation = SkyGradientColors(
            top = resolveColor(R.color.overlay_precipitation_evening_top),
            middle = resolveColor(R.color.overlay_precipitation_evening_middle),
            bottom = resolveColor(R.color.overlay_precipitation_evening_bottom)
        ),
        fog = null
    )

    /**
     * Cloud colors take only the middle resource of each state. Precipitation is null in all three
     * cloud sets, so a lookup for precipitation needs a fallback. The arguments are named, so
     * listing cloudy before clear does not swap them.
     */
    val dayCloud = CloudColor(
        cloudy = resolveColor(R.color.cloudy_day_middle),
        clear = resolveColor(R.color.partly_cloudy_day_middle),
        precipitation = null
    )

    val dawnCloud = CloudColor(
        cloudy = resolveColor(R.color.cloudy_dawn_middle),
        clear = resolveColor(R.color.partly_cloudy_dawn_middle),
        precipitation = null
    )

    val eveningCloud = CloudColor(
        cloudy = resolveColor(R.color.cloudy_evening_middle),
        clear = resolveColor(R.color.partly_cloudy_evening_middle),
        precipitation = null
    )

    /**
     * Runs during property initialization. This works because the context constructor property is
     * assigned before the class body's initializers run. An id that is missing from the resources
     * makes getColor throw, and that aborts construction of the whole SkyColors.
     */
    private fun resolveColor(id: Int): Int {
        // Returns the resolved color value, not the resource id passed in.
        return ContextCompat.getColor(context, id)
    }

    /**
     * All fields are var, and the palette properties hand out these same instances. Assigning to a
     * field therefore changes that color for everything holding this SkyColors. Equality and copy
     * compare and duplicate by value because this is a data class.
     */
    data class SkyColor(
        var clear: SkyGradientColors,
        var cloudy: SkyGradientColors,
        var precipitation: SkyGradientColors?,
        var fog: SkyGradientColors?
    )

    /**
     * Holds one color int per weather state instead of a gradient. Only precipitation is nullable,
     * so clear and cloudy must be supplied.
     */
    data class CloudColor(
        var clear: Int,
        var cloudy: Int,
        var precipitation: Int?,
    )

    /**
     * top, middle and bottom are resolved color ints as returned by resolveColor, ordered from the
     * top of the gradient to its bottom.
     */
    data class SkyGradientColors(
        var top: Int,
        var middle: Int,
        var bottom: Int
    )
}
