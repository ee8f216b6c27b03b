/*
 * Renders the footer row that closes a day block in the ten-day table: a divider, then a centred
 * label and arrow icon. The label text, the drawable and the spoken description all switch on the
 * item's isExpanded flag, so that flag is the only state it reads.
 */
package app.tendays.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.forecast5.ForecastTableBO as ForecastTable
import app.tendays.R
import yr.theme.YrTheme as AppTheme
import app.ui.colors.YrColors as AppColors
import androidx.compose.ui.semantics.contentDescription

@Composable
fun TableDayFooterItem(
    dayFooterItem: ForecastTable.DayFooterItem,
    modifier: Modifier,
) {
    // The caller's modifier goes only to this divider; the Box below starts from a fresh Modifier.
    TableDivider(modifier)
    // Resolved here because stringResource is composable and cannot be called inside the semantics
    // lambda.
    val description = stringResource(
        if (dayFooterItem.isExpanded) R.string.expanded_description else R.string.collapsed_description
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.day_footer_height))
            .padding(vertical = 8.dp)
            .semantics {
                // The box carries the state announcement for screen readers; the icon below passes
                // a null description so it adds nothing of its own.
                contentDescription = description
            },
        contentAlignment = Alignment.Center,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(
                    if (dayFooterItem.isExpanded) R.string.expanded_label else R.string.collapsed_label
                ),
                color = AppColors.colorTextSubtle,
                style = AppTheme.typography.caption
            )
            Spacer(Modifier.size(4.dp))
            Icon(
                painter = painterResource(
                    if (dayFooterItem.isExpanded) R.drawable.ic_expanded else R.drawable.ic_collapsed
                ),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = AppColors.colorTextSubtle,
            )
        }
    }
}
