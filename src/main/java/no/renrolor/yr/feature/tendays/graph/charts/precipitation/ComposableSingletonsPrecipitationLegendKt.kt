/*
 * Holds a fixed 300 dp legend preview, drawn in millimetres, as a reusable composable lambda.
 */
package no.renrolor.yr.feature.tendays.graph.charts.precipitation

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.setting.SettingsBO

/**
 * These suppressions silence the naming checks that the underscore-style property name would
 * otherwise trigger.
 */
@Suppress("ktlint:standard:backing-property-naming", "ObjectPropertyName")
internal object ComposableSingletonsPrecipitationLegendKt {
    // Legend in millimetres at a fixed width of 300 dp
    val lambda_1: @Composable () -> Unit = {
        PrecipitationLegend(precipitationUnit = SettingsBO.PrecipitationUnits.Millimeter, modifier = Modifier.width(300.dp))
    }
}
