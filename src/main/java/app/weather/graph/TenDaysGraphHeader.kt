/*
 * Draws a horizontal strip of weather icons, one slot per symbol in list order. Each symbol name
 * is mapped to a drawable id through WeatherSymbolResolver, with the icon variant picked by a
 * boolean resource. An id whose drawable fails to load becomes a blank spacer of the same size, so
 * later slots keep their positions.
 */
package app.weather.graph

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.core.content.ContextCompat
import app.forecast.model.Symbol
import app.resources.R
import app.symbols.WeatherSymbolResolver

@Composable
fun WeatherSymbols(modifier: Modifier, weatherSymbols: List<Symbol>, symbolPadding: Dp) {
    Row(modifier = modifier) {
        // The context is read once for the row and shared by every symbol's lookup and drawable
        // check.
        val context = LocalContext.current
        weatherSymbols.forEach { symbol ->
            val imageResId = WeatherSymbolResolver.getIconResId(symbol.name, context,
                context.resources.getBoolean(R.bool.symbol_variant))
            // Symbols without a drawable keep their slot as empty space
            if (hasDrawable(context, imageResId)) {
                Image(painter = painterResource(imageResId),
                    contentDescription = null,
                    modifier = Modifier.size(symbolPadding),
                    alignment = Alignment.CenterStart)
            } else {
                Spacer(modifier = Modifier.size(symbolPadding))
            }
        }
    }
}

/**
 * Any exception while loading the drawable, such as one thrown for an unknown id, counts as
 * missing instead of crashing the row.
 */
private fun hasDrawable(context: Context, imageResId: Int) = (try {
    ContextCompat.getDrawable(context, imageResId)
} catch (e: Exception) {
    null
}) != null
