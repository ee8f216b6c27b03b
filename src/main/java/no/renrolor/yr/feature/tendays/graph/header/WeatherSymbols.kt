/*
 * Draws a horizontal row of weather symbols, one per entry, each in a square of intervalWidth. For
 * each entry, SymbolConverter picks a drawable resource id from the symbol id, the context and the
 * isNightMode resource flag. getSymbolDrawable checks that this id can actually load. Entries that
 * can't load get an empty box of the same size, so the symbols after them stay lined up with their
 * intervals.
 */
package no.renrolor.yr.feature.tendays.graph.header

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import no.renrolor.yr.domain.bo.common.GenericSymbolBO
import no.renrolor.yr.feature.tendays.R
import no.renrolor.yr.weathersymbols.SymbolConverter

/**
 * Row of weather symbols for every interval.
 */
@Composable
fun WeatherSymbols(modifier: Modifier, weatherSymbols: List<GenericSymbolBO>, intervalWidth: Dp) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        weatherSymbols.forEach {

            val symbolConverter = SymbolConverter
            // The id depends on the isNightMode boolean resource, so the same symbol can resolve
            // to a different drawable in night mode.
            val assetId = symbolConverter.getAssetId(
                it.idWithoutType,
                LocalContext.current,
                LocalContext.current.resources.getBoolean(R.bool.isNightMode)
            )

            // The id is checked first so that an id with no loadable drawable falls back to the
            // placeholder instead of being passed to painterResource.
            val symbol = getSymbolDrawable(LocalContext.current, assetId)
            if (symbol) {
                Image(
                    painter = painterResource(assetId),
                    contentDescription = null,
                    modifier = Modifier.size(intervalWidth),
                    alignment = Alignment.CenterStart
                )
            } else {
                // An empty box of the same width keeps the column positions of later symbols.
                Box(modifier = Modifier.size(intervalWidth))
            }
        }
    }
}

/**
 * Returns true only when a drawable resolves. The loaded drawable is then discarded, and any
 * exception from the lookup counts as false.
 */
private fun getSymbolDrawable(context: Context, resId: Int): Boolean {
    var drawable: Drawable? = null

    try { drawable = ContextCompat.getDrawable(context, resId) } catch (_: Exception) {}

    return (drawable != null)
}

@Preview
@Composable
private fun WeatherSymbolsPreview() {
    // Eight identical symbols at 40 dp each make a 320 dp wide preview row.
    WeatherSymbols(
        modifier = Modifier,
        weatherSymbols = listOf(
            GenericSymbolBO("09"),
            GenericSymbolBO("09"),
            GenericSymbolBO("09"),
            GenericSymbolBO("09"),
            GenericSymbolBO("09"),
            GenericSymbolBO("09"),
            GenericSymbolBO("09"),
            GenericSymbolBO("09")
        ),
        intervalWidth = 40.dp
    )
}
