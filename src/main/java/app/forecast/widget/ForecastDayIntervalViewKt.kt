/*
 * Draws one day row of the forecast list. The title sits on the left and the day's weather symbols
 * sit in the middle. A right-aligned max/min temperature pair fills the end. The title and the
 * temperature box both use defaultWeight, so they split equally whatever width the symbols leave.
 * Each symbol id is resolved to a themed drawable through WeatherSymbolResolver. The spacing
 * between symbols follows the whole widget's width, not the row's.
 */
package app.forecast.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import app.widget.common.WidgetStyle
import app.widget.common.asColorProvider
import app.widget.common.capped
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import app.symbols.WeatherSymbolResolver
import widget.ForecastDayInterval

@Composable
internal fun ForecastDayIntervalView(
    interval: ForecastDayInterval,
    isDarkmode: Boolean,
    modifier: GlanceModifier = GlanceModifier,
) {
    // This is the size of the whole widget, not of this row, so the spacing choice below ignores
    // the row's padding.
    val size = LocalSize.current
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = interval.title,
            modifier = GlanceModifier.defaultWeight(),
            style = WidgetStyle.body.copy(fontSize = 13.sp.capped()),
            maxLines = 1,
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val context = LocalContext.current
            // Each symbol draws a 24 dp icon followed by a spacer, so a gap also follows the last
            // icon. With three symbols, a 320 dp wide widget uses 3×24 + 3×16 = 120 dp, while a
            // 250 dp wide one uses 3×24 + 3×4 = 84 dp.
            interval.symbolIds.forEach { symbol ->
                val imageProvider = ImageProvider(
                    WeatherSymbolResolver.getIconResId(
                        symbol,
                        context,
                        isDarkmode,
                    ),
                )
                // The icon has no content description, so accessibility services get nothing for
                // the symbols.
                Image(
                    provider = imageProvider,
                    contentDescription = null,
                    modifier = GlanceModifier.size(24.dp),
                )
                // Wider widgets get more room between the symbols.
                Spacer(GlanceModifier.width(if (size.width > 300.dp) 16.dp else 4.dp))
            }
        }
        Row(
            modifier = GlanceModifier.defaultWeight(),
            horizontalAlignment = Alignment.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The text style comes from WidgetStyle.temperatureText, picked by the maxTemp isWarm
            // flag. The min value below is styled the same way, so each value is styled on its
            // own.
            Text(
                text = interval.maxTemp.temperatureFormatted,
                style = WidgetStyle.temperatureText(interval.maxTemp.isWarm, 13.sp),
            )
            // The slash separator uses a dark or light gray depending on the theme, independent of
            // the temperature colors on either side.
            val separatorColor = if (isDarkmode) ColorPalette.colorTextDarkenGrayDark else ColorPalette.colorTextDarkenGrayLight
            Text(
                text = "/",
                style = WidgetStyle.subtle.copy(color = separatorColor.asColorProvider()),
            )
            Text(
                text = interval.minTemp.temperatureFormatted,
                style = WidgetStyle.temperatureText(interval.minTemp.isWarm, 13.sp),
            )
        }
    }
}
