/*
 * Holds one composable lambda that renders PolarSun for a SunInfo.PolarSun with a fixed text.
 */
package no.renrolor.yr.feature.tendays.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO

internal object `ComposableSingletons$TableSunInfoKt` {

    internal val lambda_1 = androidx.compose.runtime.internal.composableLambdaInstance(-97719707, false) @Composable {
        // fillMaxWidth makes the item take all the width its parent allows.
        PolarSun(
            sunInfo = ForecastTableBO.SunInfo.PolarSun(
                sunInfo = "Mørketid frem til 29. aug."
            ),
            modifier = Modifier.fillMaxWidth()
        )
    }
}
