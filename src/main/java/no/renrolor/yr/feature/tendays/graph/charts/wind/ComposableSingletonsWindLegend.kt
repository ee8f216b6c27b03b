/*
 * Supplies a composable lambda that shows the wind legend in metres per second.
 */
package no.renrolor.yr.feature.tendays.graph.charts.wind

import androidx.compose.runtime.Composable
import no.renrolor.yr.domain.bo.setting.SettingsBO

internal object ComposableSingletonsWindLegend {

    val lambda1: @Composable () -> Unit = {
        WindLegend(SettingsBO.WindUnits.MetersPerSecond)
    }
}
