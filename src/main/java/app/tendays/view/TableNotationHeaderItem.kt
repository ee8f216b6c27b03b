/*
 * Lays out the one-line column header of a forecast table: time, temperature, precipitation, wind
 * and, when expanded, a wind description. Each header is a NotationText that fills its weighted
 * share of the row and draws unwrapped, clipped text. If a short form is supplied and the full
 * text overflows, the first layout swaps in the short form. The row is merged into a single
 * accessibility traversal group.
 */
package app.tendays.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.forecast5.ForecastTableBO as ForecastTable
import yr.theme.YrTheme as AppTheme
import app.ui.R

@Composable
fun NotationText(text: String, contentDescription: String? = null, modifier: Modifier, textAlign: TextAlign= TextAlign.Center) {

    // Remembered with the text as key, so once the short form is shown it stays until the text changes.
    val finalText = remember(text) {
        mutableStateOf(text)
    }
    Text(
        finalText.value,
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) {
                // The semantics always describe the full text, even after the short form is shown.
                this.contentDescription = text
            },
        style = AppTheme.typography.bodyMedium,
        textAlign = textAlign,
        overflow = TextOverflow.Clip,
        softWrap = false,
        maxLines = 1,
        onTextLayout = { textLayoutResult ->
            // Fall back to the short text when the full one does not fit
            if (contentDescription != null && textLayoutResult.didOverflowWidth) {
                // Setting the state triggers another layout with the short text. Because the state
                // is keyed only on text, the short form stays even if later widths would fit. With
                // a null contentDescription the full text is just clipped.
                finalText.value = contentDescription
            }
            if (contentDescription != null && textLayoutResult.didOverflowHeight) {
                // An overflow in either width or height swaps in the short form.
                finalText.value = contentDescription
            }
        }
    )
}

@Composable
fun TableNotationHeaderItem(
    notationHeaderItem: ForecastTable.NotationHeaderItem,
    modifier: Modifier,
    expanded: Boolean
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.notation_header_height))
            .semantics(mergeDescendants = true) { isTraversalGroup = true },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Weights sum to 15.2 when collapsed, so time gets 2.5/15.2, about 16% of the width.
        // Expanding adds 4, giving 19.2, and time shrinks to about 13%.
        NotationText(notationHeaderItem.time, null, Modifier.weight(2.5f), textAlign = TextAlign.Start)

        NotationText(notationHeaderItem.temperature, notationHeaderItem.temperatureShort,
            Modifier.weight(4.2f), textAlign = TextAlign.Center)

        NotationText(notationHeaderItem.precipitation, notationHeaderItem.precipitationShort,
            Modifier
                .weight(4F)
                .padding(end = 2.dp)
        )

        NotationText(notationHeaderItem.wind, null,
            Modifier.weight(4.5F)
        )

        // The wind description column is added only when expanded. It takes width from the other
        // columns, so their short forms may kick in.
        if (expanded) {
            NotationText(notationHeaderItem.windDescription, null,
                Modifier.weight(4F)
            )
        }
    }
}
