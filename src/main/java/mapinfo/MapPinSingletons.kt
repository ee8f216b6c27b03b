/*
 * Keeps composable lambdas for map pin visuals as properties of a single object, so every access
 * returns the same lambda instance. One draws the pin icon tinted with the base fill colour. One
 * is white subtitle-styled text for a Row slot. One composes MapPin for an area pin with three
 * nearby locations.
 */
package mapinfo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import location.LocationId
import no.renrolor.yr.domain.bo.map.MapModeValues
import no.renrolor.yr.domain.bo.map.MapPinBO
import no.renrolor.yr.domain.bo.map.MapPinLocation
import no.renrolor.yr.feature.map.MapIconRes
import no.renrolor.yr.feature.map.MapStringRes
import yr.theme.YrTheme

@Suppress("ObjectPropertyName")
object MapPinSingletons {
    /**
     * Kept private and handed out through getMapPinPreview, so callers get the lambda but cannot
     * reassign it.
     */
    private val _mapPinPreview = @Composable {
        Icon(
            painter = painterResource(MapIconRes.mapPin),
            contentDescription = stringResource(MapStringRes.mapPinIconDescription),
            tint = YrColors.colorFillBase
        )
    }
    fun getMapPinPreview(): @Composable () -> Unit = _mapPinPreview

    /**
     * The RowScope receiver lets this fill a Row-content slot. The copy call forces white text
     * over the subtitle style's own colour.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(MapStringRes.mapPinButton),
            modifier = Modifier.padding(vertical = 4.dp),
            style = YrTheme.typography.subtitle.copy(color = Color.White)
        )
    }

    private val _mapPinAreaPreview: @Composable () -> Unit = @Composable {
        val item = MapModeValues.Area
        val MapAreaPin = MapPinLocation(LocationId("id"), "Bodø", "Byområde, Bodø (Nordland)")
        val sublist = listOf(
            MapPinLocation(LocationId("id"), "Nordlandssykehuset", "", "0,1 km"),
            MapPinLocation(LocationId("id"), "Snippen", "", "0,3 km"),
            MapPinLocation(LocationId("id"), "Sneppen", "", "0,4 km")
        )
        // The area pin and its three nearby entries, each with a distance text, are wrapped as
        // MapPinBO.Weather and passed to MapPin with two empty lambdas.
        val data = MapPinBO.Weather(MapAreaPin, sublist)
        MapPin(
            item,
            data,
            {},
            {}
        )
    }
}
