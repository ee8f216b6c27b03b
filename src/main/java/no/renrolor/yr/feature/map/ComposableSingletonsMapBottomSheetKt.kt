/*
 * Holds nine fixed composable lambdas, each of which renders one map bottom sheet piece with
 * hard-coded arguments. Each value is built once, when the object is first accessed, and is read
 * by other code in this package. The lambdas call the info views, the wind-direction and
 * temperature-pin views, a single grid item and the full layer grid. They share no state with one
 * another.
 */
package no.renrolor.yr.feature.map

import androidx.compose.runtime.Composable
import app.settings.TemperatureUnit
import no.renrolor.yr.domain.bo.map.MapInteractionBO
import no.renrolor.yr.domain.bo.map.MapModeValues
import no.renrolor.yr.domain.bo.map.MapTemperatureLegends
import no.renrolor.yr.domain.bo.map.MapWebViewType
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yrcommon.utils.extensions.Cinque
import no.renrolor.yrcommon.utils.extensions.Quattro

object ComposableSingletonsMapBottomSheetKt {

    internal val lambda1: @Composable () -> Unit = { InfoViewPrecipitation() }

    internal val lambda2: @Composable () -> Unit = { InfoLightning() }

    internal val lambda3: @Composable () -> Unit = { InfoViewWind() }

    /**
     * The legend is built with the Celsius unit and eleven labels, from ">50°" down to "<-50°" in
     * steps of ten degrees. The two end labels use > and < because they cover everything beyond
     * fifty degrees.
     */
    internal val lambda4: @Composable () -> Unit = {
        InfoViewTemperature(
            MapTemperatureLegends(
                TemperatureUnit.Celsius,
                ">50°",
                "40°",
                "30°",
                "20°",
                "10°",
                "0°",
                "-10°",
                "-20°",
                "-30°",
                "-40°",
                "<-50°"
            )
        )
    }

    /**
     * The wind-direction view takes one five-value argument: a map position, a speed text, a time
     * text, the number 180 and a direction text.
     */
    internal val lambda5: @Composable () -> Unit = {
        InfoWindDirection(
            Cinque(
                MapWebViewType.Position(60.804, 7.616),
                "3 m/s",
                "26. mar kl 07:00",
                180,
                "Nord øst"
            )
        )
    }

    /**
     * The temperature pin takes the same position and time texts, a "10°" label and a true flag,
     * four values in all.
     */
    internal val lambda6: @Composable () -> Unit = {
        InfoTemperaturePin(
            Quattro(
                MapWebViewType.Position(60.804, 7.616),
                "10°",
                "26. mar kl 07:00",
                true
            )
        )
    }

    internal val lambda7: @Composable () -> Unit = {
        InfoItem(
            color = YrTheme.colors.themeBlue,
            text = ">32,6 m/s (orkan)"
        )
    }

    internal val lambda8: @Composable () -> Unit = {
        MapGridItem(
            mapModeValue = MapModeValues.Precipitation,
            isSelected = true,
            clickListener = {}
        )
    }

    /**
     * The current layer Area is the same as the start layer, and it is one of the three offered
     * modes, so the grid has a matching entry to show as selected.
     */
    internal val lambda9: @Composable () -> Unit = {
        MapGrid(
            currentLayer = MapModeValues.Area,
            mapLayer = MapInteractionBO.MapInteraction.MapLayer(
                startLayer = MapModeValues.Area,
                mapModes = listOf(
                    MapModeValues.Area,
                    MapModeValues.Wind,
                    MapModeValues.Precipitation
                )
            ),
            onClickListener = {}
        )
    }
}
