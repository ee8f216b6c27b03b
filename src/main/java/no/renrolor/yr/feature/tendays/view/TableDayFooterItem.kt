/*
 * Draws the footer row that closes a day in the forecast table: a divider, then a centred label
 * and arrow icon whose text, drawable and spoken description all switch on the item's isExpanded
 * flag, which is the only field read from the footer item.
 */
package no.renrolor.yr.feature.tendays.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import no.renrolor.yr.feature.tendays.R
import no.renrolor.yr.library.commonui.compose.theme.Dimens
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
internal fun TableDayFooterItem(
    dayFooterItem: ForecastTableBO.DayFooterItem,
    modifier: Modifier
) {
    // The caller's modifier goes to TableDivider only; the Box below starts from a fresh Modifier,
    // so its size, padding and semantics come solely from the chain written here.
    TableDivider(modifier)
    // Resolved before the Box so the semantics lambda captures a plain String: when expanded, the
    // spoken text offers to collapse the list, otherwise to expand it.
    val accessibilityLabel = stringResource(
        if (dayFooterItem.isExpanded) R.string.accessibility_list_collapse
        else R.string.accessibility_list_expand
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.forecast_item_detail_height))
            .padding(vertical = 8.dp)
            .semantics { contentDescription = accessibilityLabel },
        contentAlignment = Alignment.Center
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(if (dayFooterItem.isExpanded) R.string.close else R.string.table_details),
                style = YrTheme.typography.text5
            )
            Spacer(Modifier.size(Dimens.paddingSmall))
            // contentDescription is null because the enclosing Box already announces the expand or
            // collapse label; the drawable follows the same isExpanded choice as the text beside
            // it.
            Icon(
                painter = painterResource(
                    if (dayFooterItem.isExpanded) R.drawable.icon_expanded else R.drawable.icon_collapsed
                ),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = YrTheme.colors.themeDayDivider
            )
        }
    }
}
