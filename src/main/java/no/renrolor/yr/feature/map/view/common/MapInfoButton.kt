/*
 * Draws a round, raised button with a fixed info icon and calls onInfoClick when it is tapped. The
 * current layer changes only the accessibility text read for the icon, not how the button looks or
 * what it does. A private preview shows the button inside the app theme, using a layer that falls
 * through to the default text.
 */
package no.renrolor.yr.feature.map.view.common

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.map.MapModeValues
import no.renrolor.yr.feature.map.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun MapInfoButton(
    currentLayer: MapModeValues,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    Button(
        onClick = onInfoClick,
        modifier = modifier,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = YrTheme.colors.surface
        ),
        elevation = ButtonDefaults.elevatedButtonElevation(
            defaultElevation = 4.dp
        ),
        contentPadding = PaddingValues(8.dp)
    ) {

        // The icon is 24dp with 8dp of content padding on each side, on the theme's surface colour
        // with a 4dp elevation.
        Icon(
            painter = painterResource(id = R.drawable.icon_i),
            contentDescription = when (currentLayer) {
                // Only Wind gets its own description. Precipitation and every other layer,
                // including Area and Lightning, use the radar text.
                MapModeValues.Precipitation -> stringResource(R.string.accessibility_info_button_radar)
                MapModeValues.Wind -> stringResource(R.string.accessibility_info_button_wind)
                else -> { stringResource(R.string.accessibility_info_button_radar) }
            },
            modifier = Modifier.size(24.dp),
            tint = YrTheme.colors.onBackground
        )
    }
}

@Preview
@Composable
private fun MapInfoButtonPreview() {
    // Wrapping the button in the app theme gives it the YrTheme colours it reads for its container
    // and icon tint.
    YrComposableTheme {
        // Lightning takes the fallback branch, so this preview's description is the radar text.
        MapInfoButton(
            currentLayer = MapModeValues.Lightning,
            onInfoClick = { }
        )
    }
}
