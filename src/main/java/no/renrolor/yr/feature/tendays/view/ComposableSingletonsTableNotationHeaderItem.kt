/*
 * Holds one composable lambda that renders TableNotationHeaderItem with fixed column labels and
 * large horizontal padding.
 */
package no.renrolor.yr.feature.tendays.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO
import no.renrolor.yr.library.commonui.compose.theme.Dimens

internal object `ComposableSingletons$TableNotationHeaderItemKt` {

    internal val lambda_1 = androidx.compose.runtime.internal.composableLambdaInstance(-1275663251, false) @Composable {
        // This modifier is built first and then passed in by name. It adds Dimens.paddingLarge
        // only at start and end.
        val modifier = Modifier.padding(
            start = Dimens.paddingLarge,
            end = Dimens.paddingLarge
        )
        // Both short and long forms of the temperature and precipitation labels are supplied, as
        // is windDescription. showWindText is passed as false, and how that flag is used is
        // decided inside TableNotationHeaderItem.
        TableNotationHeaderItem(
            notationHeaderItem = ForecastTableBO.NotationHeaderItem(
                time = "Tid",
                temperatureShort = "Temperatur",
                temperature = "Temp. °C",
                precipitation = "Nedbør mm ",
                precipitationShort = "Nedbør",
                wind = "Vind(kast) m/s",
                windDescription = "Vindbeskrivelse"
            ),
            modifier = modifier,
            showWindText = false
        )
    }
}
