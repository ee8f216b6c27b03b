/*
 * Draws one row of a forecast table from a single forecast interval: time, weather symbol,
 * temperature, precipitation, wind with a direction arrow and, optionally, a wind description.
 * TableForecastItem lays out the row and hands each field of the interval to a private composable,
 * giving each cell a weight that sets its share of the row width. Cells with no value emit a
 * Spacer that takes the cell's modifier, so the columns stay lined up across rows. The symbol cell
 * checks that its drawable can load before drawing it.
 */
package no.renrolor.yr.feature.forecasttable.view

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import no.renrolor.yr.feature.forecasttable.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.weathersymbols.SymbolConverter

/**
 * The row shows one interval; the cell weights add up to 19.2 when the wind text is shown. When it
 * is hidden they add up to 15.2, so the time column then gets 2.5/15.2, about 16% of the width,
 * instead of about 13%.
 */
@Composable
fun TableForecastItem(interval: ForecastTableBO.ForecastIntervalItem, showWindText: Boolean, modifier: Modifier) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.forecast_item_height))
            .semantics(false, {
                contentDescription = interval.accessibilityText
                focused = true
            }),
    ) {
        Text(
            text = interval.time,
            modifier = Modifier
                .fillMaxWidth()
                .weight(2.5f),
            style = YrTheme.typography.tab5
        )
        TableWeatherSymbol(interval.symbol, Modifier
            .fillMaxWidth()
            .weight(2f)
        )
        TableTemperature(interval.temperature, Modifier
            .fillMaxWidth()
            .weight(2.2f)
        )
        TablePrecipitation(interval.precipitation, Modifier
            .fillMaxWidth()
            .weight(4f)
        )
        TableWind(interval.wind, Modifier
            .fillMaxWidth()
            .weight(4.5f)
        )
        TableWindText(showWindText, interval.wind, Modifier
            .fillMaxWidth()
            .weight(4f))
    }
}

@Composable
private fun TableWeatherSymbol(symbol: GenericSymbolBO, modifier: Modifier) {
    val context = LocalContext.current
    // The night-mode flag comes from a boolean resource, so the resource qualifiers decide which
    // symbol variant is asked for.
    val id = SymbolConverter.getAssetId(
        symbol.idWithoutType,
        context,
        context.resources.getBoolean(R.bool.isNightMode)
    )
    // The drawable is loaded first so that painterResource is only called when the id resolves to
    // a drawable. Otherwise a box of the same 34 dp size keeps the column width.
    if (getSymbolDrawable(context, id)) {
        Image(
            painter = painterResource(id),
            contentDescription = null,
            modifier = modifier.size(34.dp),
        )
    } else {
        Box(
            modifier = modifier.size(34.dp),
        )
    }
}

/**
 * Reports whether the resource id can be loaded as a drawable. Any exception from the load, such
 * as an unknown id, gives false.
 */
private fun getSymbolDrawable(context: Context, resId: Int): Boolean {
    var drawable: Drawable? = null
    try {
        drawable = ContextCompat.getDrawable(context, resId)
    } catch (e: Exception) {
        // A resource that cannot be loaded counts as missing
    }
    return drawable != null
}

@Composable
private fun TableTemperature(temperature: TemperatureCommonBO, modifier: Modifier) {
    // Warm temperatures are drawn in the theme red and all others in the theme blue, aligned to
    // the end of the cell.
    Text(
        text = temperature.temperatureRoundedWithDegreeNotation,
        modifier = modifier,
        color = colorResource(if (temperature.isWarm) R.color.theme_red else R.color.theme_blue),
        textAlign = TextAlign.End,
        style = YrTheme.typography.tab3,
    )
}

@Composable
private fun TableWindText(showWindText: Boolean, wind: WindCommonBO, modifier: Modifier) {
    // Emits nothing when hidden, so its weight leaves the row entirely; a spacer keeps the column otherwise.
    if (!showWindText) {
        return
    }
    // A wind value without figures still holds its share of the row here, so the descriptions in
    // other rows stay aligned.
    if (wind !is WindCommonBO.WindValuesBO) {
        Spacer(modifier)
        return
    }
    // Long descriptions are cut at two lines with an ellipsis, so the row keeps its fixed height.
    Text(
        text = wind.windDescription,
        modifier = modifier,
        textAlign = TextAlign.End,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = YrTheme.typography.text4
    )
}

@Composable
private fun TableWind(wind: WindCommonBO, modifier: Modifier) {
    // No wind gives an empty cell of the same weight. A wind that is neither of the two checked
    // cases emits nothing.
    if (wind == WindCommonBO.NoWindValue) {
        Spacer(modifier)
    } else if (wind is WindCommonBO.WindValuesBO) {
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
            modifier = modifier,
        ) {
            Text(
                text = wind.windAndGust,
                style = YrTheme.typography.tab4
            )
            Spacer(
                modifier = Modifier.width(2.dp)
            )
            // The arrow is turned by the direction plus 180 degrees, so it points opposite to the
            // raw value. For example, 90 rotates it 270 degrees and 0 rotates it 180.
            Icon(
                painter = painterResource(R.drawable.icon_wind_arrow),
                contentDescription = null,
                modifier = Modifier
                    .size(19.dp)
                    .rotate((wind.direction + 180).toFloat())
            )
        }
    }
}

@Composable
private fun TablePrecipitation(precipitation: PrecipitationMinMaxBO, modifier: Modifier) {
    // Precipitation follows the same pattern as wind: no value gives an empty spacer cell, and a
    // range is shown as blue, end-aligned text.
    if (precipitation == PrecipitationMinMaxBO.NoPrecipitationMinMax) {
        Spacer(modifier)
    } else if (precipitation is PrecipitationMinMaxBO.PrecipitationMinMaxValues) {
        Text(
            text = precipitation.text,
            modifier = modifier,
            color = colorResource(R.color.theme_blue),
            textAlign = TextAlign.End,
            style = YrTheme.typography.tab4
        )
    }
}
