/*
 * Holds one composable lambda that renders TableDayHeaderItem for a fixed header text, inset on
 * both horizontal sides by Dimens.paddingLarge.
 */
package no.renrolor.yr.feature.tendays.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO
import no.renrolor.yr.library.commonui.compose.theme.Dimens

internal object `ComposableSingletons$TableDayHeaderItemKt` {

    internal val lambda_1 = androidx.compose.runtime.internal.composableLambdaInstance(1252615587, false) @Composable {
        // Padding is applied only at start and end, so this call adds no top or bottom space.
        TableDayHeaderItem(
            dayHeaderItem = ForecastTableBO.DayHeaderItem(
                text = "I dag 29.juli"
            ),
            modifier = Modifier.padding(
                start = Dimens.paddingLarge,
                end = Dimens.paddingLarge
            )
        )
    }
}
