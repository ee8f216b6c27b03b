/*
 * Shows a widget error as centred, subtle text taken from the error's msg, padded 8 dp
 * horizontally. When showUpdateLocationPermissionButton is true, a 15 dp spacer and a rounded box
 * appear beneath the message; the box has a 30% white background and a fixed permission label, and
 * sets no click action of its own.
 */
package app.widget.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.unit.ColorProvider
import widget.WidgetError

@Composable
fun WidgetErrorView(widgetError: WidgetError, showUpdateLocationPermissionButton: Boolean) {
    Column(
        modifier = GlanceModifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            renderErrorColumn(widgetError, showUpdateLocationPermissionButton)
        }
    )
}

@Composable
private fun renderErrorColumn(
    widgetError: WidgetError,
    showUpdateLocationPermissionButton: Boolean
) {
    val baseModifier = GlanceModifier.padding(horizontal = 8.dp)
    val modifier = baseModifier
    Text(
        text = widgetError.msg,
        modifier = modifier,
        style = WidgetStyle.subtle.copy(textAlign = TextAlign.Center)
    )

    // When the flag is false, both the spacer and the label box are skipped, leaving only the
    // message centred in the column.
    if (showUpdateLocationPermissionButton) {
        Spacer(
            GlanceModifier.height(15.dp)
        )
        // Background and corner radius are applied before padding, so the tinted rounded area
        // includes the 15 by 10 dp inner padding around the label.
        Box(
            modifier = GlanceModifier
                .background(ColorProvider(Color.White.copy(alpha = 0.3f)))
                .cornerRadius(4.dp)
                .padding(horizontal = 15.dp, vertical = 10.dp),
            content = {
                Text(
                    text = "Update location permission"
                )
            }
        )
    }
}
