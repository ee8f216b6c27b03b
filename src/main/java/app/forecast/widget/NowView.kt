package app.forecast.widget

import android.content.Context
import androidx.compose.runtime.Composable
import app.symbols.WeatherSymbolResolver
import app.widget.common.WidgetStyle
import b6.h_2
import o5.j_2
import o5.u_2
import o5.y_2
import q3.i_2
import widget.Interval
import x5.a_2
import x5.n_2
import x5.p_2
import x5.q_2
import x5.s_2

/**
 * Takes the current context once here and hands it to the row content, so the icon lookup below
 * gets a Context without reading composition locals itself.
 */
@Composable
fun nowView(
    interval: Interval,
    isNight: Boolean,
    modifier: u_2 = u_2.a_5
) {
    val context = j_2.a().current
    p_2.a(modifier=modifier, verticalAlignment=a_2.c.f(), content={ renderContent(interval, context, isNight) })
}

@Composable
private fun q_2.renderContent(
    interval: Interval,
    context: Context,
    isNight: Boolean
) {
    // The icon depends on both the interval's symbol and isNight, so the same symbol can resolve
    // to a different drawable after dark.
    val drawableIcon = WeatherSymbolResolver.
            getIconResId(interval.symbol, context, isNight)
    y_2.a(modifier=s_2.e(u_2.a_5,
            i_2.p(50)),
        provider=y_2.b(drawableIcon), contentDescription=null)

    val txtTemp = interval.temperature.text

    // The style is picked from the numeric temperature value, while the text shown is the
    // preformatted string.
    val temperatureStyle = WidgetStyle.temperatureText(interval.temperature.value,
            q3.y_2.f(30))
    h_2.a(modifier=n_2.e(u_2.a_5,
            start=i_2.p(8)), text=txtTemp, style=temperatureStyle)
}
