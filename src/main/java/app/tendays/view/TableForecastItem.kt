/*
 * Draws one row of a forecast table for a single time interval, with a time label, weather symbol,
 * temperature, precipitation, wind with a direction arrow and an optional wind description. Column
 * widths come from the Row weights 2.5, 2.0, 2.2, 4.0, 4.5 and 4.0, so each cell gets a share of
 * the width in proportion to its weight. The row merges its children's semantics and supplies the
 * interval's accessibility text, so a screen reader announces the row as one item. Cells with no
 * data usually emit a Spacer or an empty Box that carries the same weighted modifier, which keeps
 * the columns aligned from row to row.
 */
package app.tendays.view

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.forecast.model.PrecipitationValue
import app.forecast.model.Symbol
import app.forecast.model.TemperatureCommon
import app.forecast.model.WindCommonBO
import app.forecast.model.WindCommonBO.WindValuesBO
import app.symbols.WeatherSymbolResolver
import app.tendays.R
import app.forecast5.ForecastTableBO.ForecastIntervalItem
import yr.theme.YrTheme as AppTheme
import app.ui.colors.YrColors as AppColors

@Composable
fun TableForecastItem(
    interval: ForecastIntervalItem,
    showWindText: Boolean,
    modifier: Modifier
) {

    // Sets the merged row node's description to the interval's prepared text and marks the node as
    // focused; it is applied inside the Row's semantics block.
    fun SemanticsPropertyReceiver.applySemantics() {
        contentDescription = interval.accessibilityText
        focused = true
    }

    // Because mergeDescendants is true, the cells' own semantics fold into this node, and the row
    // text set here is what a screen reader announces.
    Row(
        modifier.fillMaxWidth().padding(vertical = 8.dp)
            .semantics(mergeDescendants = true) { applySemantics() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            interval.time, color = AppColors.colorTextSubtle,
            style = AppTheme.typography.timeLabel.copy(lineBreak = LineBreak.Heading),
            modifier = Modifier.fillMaxWidth().weight(2.5f)
        )
        TableWeatherSymbol(
            interval.symbol,
            Modifier.fillMaxWidth().weight(2.0f)
        )
        TableTemperature(interval.temperature,Modifier.fillMaxWidth().weight(2.2f))

        TablePrecipitation(
            interval.precipitation,
            Modifier.fillMaxWidth().weight(4.0f)
        )
        TableWind(
            interval.wind,
            Modifier.fillMaxWidth().weight(4.5f)
        )
        TableWindText(showWindText, interval.wind, Modifier.fillMaxWidth().weight(4.0f))
    }
}

@Composable
private fun TablePrecipitation(
    precipitation: PrecipitationValue,
    modifier: Modifier
) {

    // Min/max values show their prepared text right-aligned. PrecipitationNone still emits a
    // Spacer with the weighted modifier, so the precipitation column keeps its width.
    when (precipitation) {
        is PrecipitationValue.PrecipitationMinMaxValues -> Text(
            precipitation.text,
            modifier = modifier,
            color = AppColors.colorTextWeatherPrecipitation,
            textAlign = TextAlign.End,
            style = AppTheme.typography.valueLabel.copy(lineBreak = LineBreak.Heading),
        )
        PrecipitationValue.PrecipitationNone -> Spacer(modifier)
    }
}

@Composable
private fun TableTemperature(
    temperature: TemperatureCommon,
    modifier: Modifier
) {
    // The colour is chosen only by isWarm, so the shown text never affects whether the plus or
    // minus colour is used.
    Text(
        temperature.temperatureRoundedWithDegreeNotation,
        color = if (temperature.isWarm) {
            AppColors.colorTextWeatherTemperaturePlus
        } else {
            AppColors.colorTextWeatherTemperatureMinus
        },
        textAlign = TextAlign.End,
        style = AppTheme.typography.valueLabel,
        modifier = modifier
    )
}

@Composable
private fun TableWeatherSymbol(
    symbol: Symbol,
    modifier: Modifier
) {
    // The icon resource is picked from the symbol's name and from the is_large_screen boolean
    // resource, so large screens can get a different drawable.
    val imageId = WeatherSymbolResolver.getIconResId(
        symbol.name,
        LocalContext.current,
        LocalContext.current.resources.getBoolean(R.bool.is_large_screen)
    )

    // The resource is checked before painterResource is given it. If it cannot be loaded, an empty
    // 32dp Box takes the icon's place so the row layout does not shift.
    if (hasDrawable(LocalContext.current, imageId)) {
        Image(
            painter = painterResource(imageId),
            contentDescription = null,
            modifier = modifier.size(32.dp)
        )
    } else {
        Box(modifier.size(32.dp))
    }

}

@Composable
private fun TableWind(
    wind: WindCommonBO,
    modifier: Modifier
) {
    when (wind) {
        // With no wind values, a Spacer keeps the 4.5-weight column empty but reserved.
        WindCommonBO.NoWindValue -> Spacer(modifier)
        is WindValuesBO -> {
            val windValues = wind
            Row(modifier, horizontalArrangement = Arrangement.End) {

                Text(
                    wind.windAndGust, color = AppColors.colorTextWeatherWind,
                    style = AppTheme.typography.valueLabel
                )

                Spacer(Modifier.width(2.dp))

                androidx.compose.material3.Icon(
                    painter = painterResource(id = R.drawable.wind_arrow_up),
                    contentDescription = null,
                    modifier = Modifier.size(19.dp).rotate((windValues.direction + 180).toFloat()),
                    tint = AppColors.colorTextBase
                )
            }
        }
    }

}

@Composable
private fun TableWindText(
    showWindText: Boolean,
    wind: WindCommonBO,
    modifier: Modifier
) {
    // When hidden, nothing is emitted here, this cell's 4.0 weight is not reserved, and the other
    // columns share the whole width; a shown row without wind values keeps the column with a spacer.
    if (showWindText && wind is WindValuesBO) {
        // The description is capped at two lines and ends with an ellipsis, so long wind text
        // cannot make the row taller.
        Text(
            wind.windDescription, modifier = modifier,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.caption
        )
    } else if (showWindText) {
        Spacer(modifier)
    }

}

// Returns whether the drawable resource can be loaded on this device
private fun hasDrawable(context: Context, @DrawableRes resId: Int): Boolean {
    // Starts as true and becomes false when getDrawable throws or returns null. Either case makes
    // the caller draw the empty placeholder.
    var hasDrawable = true
    @Suppress("TooGenericExceptionCaught")
    val drawable: Drawable? = try {
        ContextCompat.getDrawable(context,  resId)
    } catch (e: Exception) {
        null
    }

    if (drawable == null) {
        hasDrawable = false
    }
    return hasDrawable
}
