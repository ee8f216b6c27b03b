/*
 * Renders the day title at the top of a day block as subtle body text, left-aligned and vertically
 * centred in a fixed-height box.
 */
package app.tendays.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.forecast5.ForecastTableBO as ForecastTable
import app.tendays.R
import yr.theme.YrTheme as AppTheme
import app.ui.colors.YrColors as AppColors

@Composable
fun TableDayHeaderItem(dayHeader: ForecastTable.DayHeaderItem, modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .height(dimensionResource(R.dimen.day_header_height)),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = dayHeader.day,
            color = AppColors.colorTextSubtle,
            style = AppTheme.typography.body,
        )
    }
}
