/*
 * Draws the title row that introduces one day in the forecast table. The row is a full-width box
 * with the day text aligned to the start and centred vertically. A preview shows one header with a
 * sample label.
 */
package no.renrolor.yr.feature.forecasttable.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO
import no.renrolor.yr.feature.forecasttable.R
import no.renrolor.yr.library.commonui.compose.theme.Dimens
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun TableDayHeaderItem(dayHeader: ForecastTableBO.DayHeaderItem, modifier: Modifier) {
    // The caller's modifier comes first, so its padding sits outside this box's own size. The top
    // padding is applied before the height, so the row spans paddingNormal plus
    // forecast_item_day_height, with the text centred only in the lower part.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = Dimens.paddingNormal)
            .height(dimensionResource(R.dimen.forecast_item_day_height)),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = dayHeader.day,
            color = colorResource(R.color.theme_text_solid),
            style = YrTheme.typography.h3
        )
    }
}

@Preview
@Composable
fun PreviewTableDayHeaderItem() {
    // The preview passes its large start and end padding through the modifier parameter.
    TableDayHeaderItem(
        ForecastTableBO.DayHeaderItem("I dag 29.juli"),
        Modifier
            .padding(start = Dimens.paddingLarge, end = Dimens.paddingLarge)
    )
}
