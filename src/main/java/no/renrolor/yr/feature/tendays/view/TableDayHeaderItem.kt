/*
 * Renders the day title that heads a day's rows in the forecast table, as one h5 text left-aligned
 * and vertically centred in a full-width box, plus a preview that shows it with a fixed sample
 * day.
 */
package no.renrolor.yr.feature.tendays.view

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
import no.renrolor.yr.feature.tendays.R
import no.renrolor.yr.library.commonui.compose.theme.Dimens
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
internal fun TableDayHeaderItem(
    dayHeader: ForecastTableBO.DayHeaderItem,
    modifier: Modifier
) {
    // Top padding comes before height, so the height applies inside the padding: the box takes
    // forecast_item_day_height plus Dimens.paddingNormal in total, with the extra gap above the
    // text.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = Dimens.paddingNormal)
            .height(dimensionResource(id = R.dimen.forecast_item_day_height)),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(text = dayHeader.day, color = colorResource(R.color.theme_text_solid), style = YrTheme.typography.h5)
    }
}

/**
 * Preview only; it passes the bare Modifier, so the size comes entirely from the item's own chain.
 */
@Preview
@Composable
internal fun PreviewTableDayHeaderItem() {
    YrComposableTheme {
        TableDayHeaderItem(
            dayHeader = ForecastTableBO.DayHeaderItem(
                "Today"
            ),
            modifier = Modifier
        )
    }
}
