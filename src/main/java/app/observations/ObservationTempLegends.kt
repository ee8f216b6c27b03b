/*
 * Draws a right-aligned legend row for the observation temperature graph, built only from its four
 * arguments and string resources, with no state kept between recompositions. The first group is
 * the temperature key: up to two small coloured bars stacked above each other, followed by a label
 * that ends in the unit suffix. The second group is the no-data key, made of three short dashes
 * and a label. Each bar and the no-data group are switched on or off by their own flag, while the
 * temperature label is always drawn.
 */
package app.observations

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.TemperatureUnit
import app.ui.colors.YrColors as AppColors
import app.locale.StringResources
import yr.theme.YrTheme as AppTheme

@Composable
fun ObservationTempLegends(
    showTempPlus: Boolean,
    showTempMinus: Boolean,
    showNoData: Boolean,
    tempUnit: TemperatureUnit,
) {
    // Spacing with Alignment.End packs both keys against the right edge with 8dp between them, so
    // if the no-data key is hidden, the temperature key moves to the far right.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The two 8x3dp bars are 2dp apart; with one flag set only one bar shows, and with
            // neither the column is empty but the label beside it is still drawn.
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                if (showTempPlus) {
                    Box(
                        modifier = Modifier
                            .size(width = 8.dp, height = 3.dp)
                            .background(
                                color = AppColors.colorGraphTemperatureTempPlus,
                                shape = RoundedCornerShape(2.dp),
                            ),
                    )
                }
                if (showTempMinus) {
                    Box(
                        modifier = Modifier
                            .size(width = 8.dp, height = 3.dp)
                            .background(
                                color = AppColors.colorGraphTemperatureTempMinus,
                                shape = RoundedCornerShape(2.dp),
                            ),
                    )
                }
            }
            // Because this when is used as an expression it must cover every TemperatureUnit case,
            // so adding a unit fails to compile until it gets a branch here.
            val unitSuffix = when (tempUnit) {
                TemperatureUnit.Celsius -> stringResource(StringResources.temperatureUnitCelsius)
                TemperatureUnit.Fahrenheit -> stringResource(StringResources.temperatureUnitFahrenheit)
            }
            // The text joins label, space, prefix and suffix with no space between prefix and
            // suffix; with hypothetical strings "Temp", "°" and "C" it would read "Temp °C".
            Text(
                text = "${stringResource(StringResources.temperatureLegendLabel)} ${stringResource(StringResources.temperatureLegendUnitPrefix)}$unitSuffix",
                color = AppColors.colorTextSubtle,
                style = AppTheme.typography.bodyMedium,
            )
        }
        if (showNoData) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Three short dashes drawn like the graph's no-data stroke
                Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                    // Three 2x1dp dashes with 2dp gaps give a key 3*2 + 2*2 = 10dp wide, matching
                    // the stroke colour the graph uses for missing data.
                    repeat(3) {
                        Box(
                            modifier = Modifier
                                .size(width = 2.dp, height = 1.dp)
                                .background(
                                    color = AppColors.colorGraphNoDataStroke,
                                    shape = RoundedCornerShape(2.dp),
                                ),
                        )
                    }
                }
                Text(
                    text = stringResource(StringResources.noDataLabel),
                    color = AppColors.colorTextSubtle,
                    style = AppTheme.typography.bodyMedium,
                )
            }
        }
    }
}
