/*
 * Renders one forecast interval for a widget as a centered column: the interval's time text on
 * top, and under it a row with the weather icon and the formatted temperature. The outer function
 * reads the context once from LocalContext and passes it, along with `isDay`, down through the
 * column and row helpers. The icon resource is chosen from the symbol id and the day flag, and the
 * temperature colour comes from whether the temperature is warm.
 */
package app.widget.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.Text
import app.symbols.WeatherSymbolResolver
import widget.ForecastLongInterval

@Composable
fun widgetForecastInterval(
    interval: ForecastLongInterval,
    isDay: Boolean,
    modifier: GlanceModifier = GlanceModifier,
) {
    val context = LocalContext.current
    // Callers size and place the whole block through `modifier`; the children get no modifier from
    // it.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            intervalColumnContent(interval, context, isDay, this)
        },
    )
}

@Composable
private fun intervalColumnContent(
    interval: ForecastLongInterval,
    context: Context,
    isDay: Boolean,
    columnScope: ColumnScope,
) {
    Text(
        text = interval.timeText,
        style = WidgetStyle.subtle,
    )

    // Vertical centering lines up the 24dp icon with the 16sp temperature text.
    Row(verticalAlignment = Alignment.CenterVertically) {
        intervalRowContent(interval, context, isDay, this)
    }
}

@Composable
private fun intervalRowContent(
    interval: ForecastLongInterval,
    context: Context,
    isDay: Boolean,
    rowScope: RowScope,
) {
    // Both `symbolId` and `isDay` go to the resolver, so the same symbol can give a different
    // drawable by day or night.
    val imageProvider = ImageProvider(WeatherSymbolResolver.getIconResId(interval.symbolId, context, isDay))
    Image(
        modifier = GlanceModifier.size(24.dp),
        provider = imageProvider,
        contentDescription = null,
    )
    Text(
        modifier = GlanceModifier.padding(start = 4.dp),
        text = interval.temperature.temperatureFormatted,
        style = WidgetStyle.temperatureText(interval.temperature.isWarm, 16.sp)
    )
}
