/*
 * Draws the ten-day table's heading row from a NotationHeaderItem, sizing each heading with the
 * TableRowWeights weights so it sits over the matching forecast column. Every heading goes through
 * the private NotationText, which draws it as one weak, clipped line. The showWindText flag
 * decides whether the row has four or five columns.
 */
package no.renrolor.yr.feature.tendays.view

// Missing piece of the older ten-day table, written in the shape of TableForecastItem beside it (same
// column weights, TableRowWeights) and of the newer app/tendays/view/TableNotationHeaderItem.kt.

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO
import no.renrolor.yr.feature.tendays.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/** Column headings of a day's rows; the wind description column only when wind text is shown. */
@Composable
fun TableNotationHeaderItem(
    notationHeaderItem: ForecastTableBO.NotationHeaderItem,
    modifier: Modifier,
    showWindText: Boolean,
) {
    // The height comes from the notation_header_height dimension, and the headings are centred
    // vertically inside it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.notation_header_height)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        NotationText(notationHeaderItem.time, Modifier.weight(TableRowWeights.Time), TextAlign.Start)
        // There is no symbol heading, so the temperature heading spans the Symbol and Temperature
        // weights together. End alignment places it at the right edge of the temperature column.
        NotationText(notationHeaderItem.temperatureShort, Modifier.weight(TableRowWeights.Symbol + TableRowWeights.Temperature), TextAlign.End)
        NotationText(notationHeaderItem.precipitationShort, Modifier.weight(TableRowWeights.Precipitation), TextAlign.End)
        NotationText(notationHeaderItem.wind, Modifier.weight(TableRowWeights.Wind), TextAlign.End)
        // When this is false, the four remaining weights share the whole width in proportion, so
        // every other column widens.
        if (showWindText) {
            NotationText(notationHeaderItem.windDescription, Modifier.weight(TableRowWeights.WindDescription), TextAlign.End)
        }
    }
}

@Composable
private fun NotationText(text: String, modifier: Modifier, textAlign: TextAlign) {
    // A heading too long for its column is cut at the column edge instead of wrapping or getting
    // an ellipsis, so the row keeps its fixed height.
    Text(
        text = text,
        modifier = modifier,
        textAlign = textAlign,
        maxLines = 1,
        overflow = TextOverflow.Clip,
        style = YrTheme.typography.text5,
        color = YrTheme.colors.textWeak,
    )
}
