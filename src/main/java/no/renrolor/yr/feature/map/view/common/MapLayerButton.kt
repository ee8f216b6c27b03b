/*
 * Draws a circular map layer button with the app's base background colour and a raised shadow, and
 * hands each tap to the caller's callback. A preview shows it in light and dark mode.
 */
package no.renrolor.yr.feature.map.view.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import app.ui.colors.YrColors

@Composable
fun MapLayerButton(
    onLayerButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The modifier passed in by the caller is applied as is, so the caller decides size and
    // placement.
    Button(
        onClick = onLayerButtonClick,
        modifier = modifier,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = YrColors.colorBackgroundBase
        ),
        elevation = ButtonDefaults.elevatedButtonElevation(
            defaultElevation = 4.dp
        ),
        contentPadding = PaddingValues(8.dp)
    ) { }
}

/**
 * Renders the preview twice, once in light mode and once in dark mode.
 */
@PreviewLightDark
@Composable
private fun MapLayerButtonPreview() {
    YrComposableTheme {
        MapLayerButton(
            onLayerButtonClick = { }
        )
    }
}
