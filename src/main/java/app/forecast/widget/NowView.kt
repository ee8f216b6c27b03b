/*
 * Renders a Glance widget row for the current forecast interval, with a weather icon followed by
 * its formatted temperature. nowView reads the Android context from LocalContext and passes it to
 * renderContent. renderContent uses that context to resolve the icon resource, then builds the
 * temperature text.
 */
package app.forecast.widget

import android.content.Context
import androidx.compose.runtime.Composable
import app.symbols.WeatherSymbolResolver
import app.widget.common.WidgetStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.Text
import widget.ForecastNowInterval

@Composable
fun nowView(
    interval: ForecastNowInterval,
    isNight: Boolean,
    modifier: GlanceModifier = GlanceModifier
) {
    val context = LocalContext.current
    Row(modifier=modifier, verticalAlignment=Alignment.CenterVertically, content={ renderContent(interval, context, isNight) })
}

@Composable
private fun RowScope.renderContent(
    interval: ForecastNowInterval,
    context: Context,
    isNight: Boolean
) {
    // The isNight flag goes to the resolver together with symbolId, so the same symbol can give a
    // different drawable at night.
    val drawableIcon = WeatherSymbolResolver.
            getIconResId(interval.symbolId, context, isNight)
    Image(modifier=GlanceModifier.size(
            50.dp),
        provider=ImageProvider(drawableIcon), contentDescription=null)

    val txtTemp = interval.temperature.temperatureFormatted

    // The text style depends on isWarm, and the size is fixed at 30sp no matter how wide the row
    // is.
    val temperatureStyle = WidgetStyle.temperatureText(interval.temperature.isWarm,
            30.sp)
    Text(modifier=GlanceModifier.padding(
            start=8.dp), text=txtTemp, style=temperatureStyle)
}
