/*
 * Draws the footer row under a day in the forecast table: a divider, then a full-width box of
 * fixed height holding a label and an arrow icon. Both the label and the icon switch on
 * isExpanded. The box also carries a spoken description, built by getContentDescription, that
 * names the action a tap would take. Only the divider receives the caller's modifier; the box
 * starts from a fresh Modifier.
 */
package no.renrolor.yr.feature.forecasttable.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO
import no.renrolor.yr.feature.forecasttable.R
import no.renrolor.yr.library.commonui.compose.theme.Dimens
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun TableDayFooterItem(dayFooterItem: ForecastTableBO.DayFooterItem, modifier: Modifier) {
    when (dayFooterItem) {
        is ForecastTableBO.DayFooterItem -> {
            TableDivider(modifier)

            // The text is resolved here, outside the semantics block, because stringResource is
            // composable and cannot be called inside the non-composable semantics lambda.
            val contentDescription = getContentDescription(dayFooterItem)

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.forecast_item_detail_height))
                    .semantics { this.contentDescription = contentDescription },
                contentAlignment = Alignment.Center
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // While expanded the label reads R.string.close, and while collapsed it reads
                    // R.string.table_details.
                    Text(
                        text = stringResource(if (dayFooterItem.isExpanded) R.string.close else R.string.table_details),
                        style = YrTheme.typography.text5,
                    )

                    Spacer(modifier = Modifier.size(Dimens.paddingSmall))

                    Icon(
                        painter = painterResource(
                            id = if (dayFooterItem.isExpanded) R.drawable.icon_expanded
                            else R.drawable.icon_collapsed
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp),
                    )
                }
            }
        }
        else -> {}
    }
}

/**
 * Describes the next action, not the current state: an expanded item announces
 * accessibility_list_collapse, and a collapsed item announces accessibility_list_expand.
 */
@Composable
private fun getContentDescription(item: ForecastTableBO.DayFooterItem): String {
    return stringResource(
        if (item.isExpanded)
            R.string.accessibility_list_collapse
        else
            R.string.accessibility_list_expand
    )
}
