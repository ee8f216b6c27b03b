/*
 * Holds fixed composable lambdas for the air pollution chart screen. One draws AirPollutionChart
 * on the base background with a start value of 0, true, an empty list and callbacks that do
 * nothing. The other emits one legend entry per severity level, each a small colour swatch beside
 * the level's localized name, and is meant to sit inside a flow row so entries wrap onto new
 * lines.
 */
package nearby.modals

import app.airquality.AirPollutionState.AirPollutionBO.SeverityLevel
import app.airquality.toAirQualitySeverity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nearby.cards.utils.pollutionLegendColor
import app.ui.colors.YrColors
import app.locale.ResourceIdMapper
import yr.theme.YrTheme

object ComposableSingletonsAirPollutionChart {
    private val airPollutionChartContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier.background(YrColors.colorBackgroundBase)
        ) {
            AirPollutionChart(
                0,
                true,
                emptyList(),
                { _ -> },
                {},
                {},
                Modifier.padding(horizontal = 16.dp)
            )
        }
    }

    /**
     * Entries run in reverse declaration order of SeverityLevel, so the last-declared level is
     * listed first; because the lambda has FlowRowScope as receiver, each Row becomes one flow
     * item.
     */
    val flowRowContent: @Composable FlowRowScope.() -> Unit = {
        for (severityLevel in SeverityLevel.entries.reversed()) {
            // Legend entry: a colour swatch followed by the severity name.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .height(3.dp)
                        .width(8.dp)
                        .background(severityLevel.pollutionLegendColor())
                )

                // The level is converted to an air quality severity and then to a string resource
                // id, so the name is resolved in the current locale at composition.
                val stringResource = stringResource(
                    id = ResourceIdMapper.toResourceId(severityLevel.toAirQualitySeverity())
                )

                Text(
                    text = stringResource,
                    color = YrColors.colorTextSubtle,
                    style = YrTheme.typography.body
                )
            }
        }
    }
}
