/*
 * Draws one row of the ten-day forecast table with Jetpack Compose: time, weather symbol,
 * temperature, precipitation, wind and an optional wind description, laid out left to right by
 * fractional weights. TableForecastItem hands each field of the interval to a private composable,
 * and each of those picks its layout by checking which case of the value type it got. Where a
 * value is missing, a spacer or a fixed-size box takes the column's place so the columns stay
 * aligned. The symbol column first checks that its drawable resolves before painting it.
 */
package no.renrolor.yr.feature.tendays.view

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import no.renrolor.yr.domain.bo.common.GenericSymbolBO
import no.renrolor.yr.domain.bo.common.PrecipitationMinMaxBO
import no.renrolor.yr.domain.bo.common.TemperatureCommonBO
import no.renrolor.yr.domain.bo.common.WindCommonBO
import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO
import no.renrolor.yr.feature.tendays.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.weathersymbols.SymbolConverter

@Composable
fun TableForecastItem(
    interval: ForecastTableBO.ForecastIntervalItem,
    showWindText: Boolean,
    modifier: Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.forecast_item_height))
            .padding(horizontal = 0.dp, vertical = 8.dp)
            .semantics(mergeDescendants = true) {
                // The row's children are merged into one semantics node, so a screen reader reads
                // the prepared accessibilityText for the whole row rather than each cell.
                contentDescription = interval.accessibilityText
                focused = true
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weights add up to 19.2 when all six columns are emitted, so the time takes 2.5/19.2,
        // about 13% of the width. When showWindText is false, TableWindText emits nothing and its
        // 4.0 is not claimed. The total then falls to 15.2 and every other column widens.
        Text(
            text = interval.time,
            modifier = Modifier
                .fillMaxWidth()
                .weight(2.5f),
            style = YrTheme.typography.tab5,
        )
        TableWeatherSymbol(symbol = interval.symbol, Modifier.fillMaxWidth().weight(2.0f))
        TableTemperature(temperature = interval.temperature, modifier = Modifier.fillMaxWidth().weight(2.2f))
        TablePrecipitation(precipitation = interval.precipitation, modifier = Modifier.fillMaxWidth().weight(4.0f))
        TableWind(wind = interval.wind, modifier = Modifier.fillMaxWidth().weight(4.5f))
        TableWindText(showWindText, interval.wind, Modifier.fillMaxWidth().weight(4.0f))
    }
}

@Composable
private fun TableWeatherSymbol(symbol: GenericSymbolBO, modifier: Modifier) {
    val context = LocalContext.current
    // The asset is chosen from the symbol id without its type plus the isNightMode boolean
    // resource, so the same symbol can map to a different drawable at night.
    val assetId = SymbolConverter.getAssetId(
        symbol.idWithoutType,
        context,
        LocalContext.current.resources.getBoolean(R.bool.isNightMode),
    )
    // The resolved id is probed first. If it does not load, an empty 32dp box of the same size is
    // drawn instead, so the row keeps its shape.
    val drawable = getSymbolDrawable(LocalContext.current, assetId)
    if (drawable) {
        Image(
            painter = painterResource(id = assetId),
            contentDescription = null,
            modifier = modifier.size(32.dp),
        )
    } else {
        Box(modifier.size(32.dp))
    }
}

/**
 * This returns true only when ContextCompat resolves a non-null drawable. Any exception during the
 * lookup, such as an unknown resource id, is swallowed and counts as false.
 */
private fun getSymbolDrawable(context: Context, resId: Int): Boolean {
    var drawable: Drawable? = null
    try {
        drawable = ContextCompat.getDrawable(context, resId)
    } catch (e: Exception) {
        /* Nothing to do */
    }
    return null != drawable
}

@Composable
private fun TableTemperature(temperature: TemperatureCommonBO, modifier: Modifier) {
    // The colour comes from the isWarm flag: red when it is set, blue otherwise, whatever the sign
    // of the number.
    Text(
        text = temperature.temperatureRoundedWithDegreeNotation,
        modifier = modifier,
        color = colorResource(id = if (temperature.isWarm) R.color.theme_red else R.color.theme_blue),
        textAlign = TextAlign.End,
        style = YrTheme.typography.tab4,
    )
}

@Composable
private fun TableWindText(showWindText: Boolean, wind: WindCommonBO, modifier: Modifier) {
    // Nothing is emitted unless the flag is set; a spacer keeps the column when the wind has no values.
    if (showWindText && wind is WindCommonBO.WindValuesBO) {
        Text(
            text = wind.windDescription,
            modifier = modifier,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = YrTheme.typography.text4,
        )
    } else if (showWindText) {
        Spacer(modifier)
    }
}

@Composable
private fun TableWind(wind: WindCommonBO, modifier: Modifier) {
    // NoWindValue keeps the column with a spacer. A WindCommonBO that is neither of the two
    // checked cases emits nothing.
    if (wind == WindCommonBO.NoWindValue) {
        Spacer(modifier)
    } else if (wind is WindCommonBO.WindValuesBO) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = wind.windAndGust,
                style = YrTheme.typography.tab4,
            )
            Spacer(modifier = Modifier.width(2.dp))
            // The wind and gust text and the arrow are aligned to the end with a 2dp gap between
            // them.
            Icon(
                painter = painterResource(id = R.drawable.icon_wind_arrow),
                contentDescription = null,
                modifier = Modifier
                    .size(19.dp)
                    .rotate(wind.direction + 180),
            )
        }
    }
}

@Composable
private fun TablePrecipitation(precipitation: PrecipitationMinMaxBO, modifier: Modifier) {
    // Same pattern as the wind column: the no-value case becomes a spacer, and only the values
    // case draws blue, end-aligned text.
    if (precipitation == PrecipitationMinMaxBO.NoPrecipitationMinMax) {
        Spacer(modifier)
    } else if (precipitation is PrecipitationMinMaxBO.PrecipitationMinMaxValues) {
        Text(
            text = precipitation.text,
            modifier = modifier,
            color = colorResource(id = R.color.theme_blue),
            textAlign = TextAlign.End,
            style = YrTheme.typography.tab4,
        )
    }
}
