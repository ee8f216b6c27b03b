/*
 * Draws a round, raised button with an info icon that calls onInfoClick when tapped. The layer
 * only changes the icon's content description, so the button looks and acts the same on every
 * layer. Colours come from YrColors, and the caller's modifier is applied to the button itself.
 */
package app.map.slider

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import no.renrolor.yr.domain.bo.map.MapModeValues
import no.renrolor.yr.feature.map.MapIconRes
import no.renrolor.yr.feature.map.MapStringRes

@Composable
fun MapInfoButton(
    currentLayer: MapModeValues,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The click goes straight to onInfoClick; the button keeps no state and sends no intent of its
    // own.
    Button(
        onClick = onInfoClick,
        modifier = modifier,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = YrColors.colorBackgroundBase
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 4.dp
        ),
        contentPadding = PaddingValues(8.dp)
    ) {
        Icon(
            painter = painterResource(MapIconRes.ic_info),
            contentDescription = when (currentLayer) {
                // Only Wind gets its own description; Precipitation and every other layer share
                // map_info, so the Precipitation branch gives the same result as else.
                MapModeValues.Wind -> stringResource(MapStringRes.map_info_wind)
                MapModeValues.Precipitation -> stringResource(MapStringRes.map_info)
                else -> stringResource(MapStringRes.map_info)
            },
            tint = YrColors.colorButtonBleedNeutralForeground,
            modifier = Modifier.size(24.dp)
        )
    }
}
