/*
 * Builds the wind chart legend from a solid-line sample with a speed label. When showDirection is
 * true, it adds a dashed sample with a direction label. Both labels end with the chosen wind
 * unit's name. The items sit in a FlowRow, so they wrap onto a new line when the width runs out.
 */
package app.windchart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.WindUnit
import app.tendays.R
import app.ui.colors.YrColors as AppColors
import yr.theme.YrTheme as AppTheme

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun WindLegend(
    windUnit: WindUnit,
    showDirection: Boolean,
    modifier: Modifier = Modifier
) {
    // The when has no else branch, so every WindUnit value must be listed here, and adding a unit
    // needs its own string branch.
    val windUnitName = when (windUnit) {
            WindUnit.MetersPerSecond -> stringResource(R.string.wind_unit_mps)
            WindUnit.MilesPerHour -> stringResource(R.string.wind_unit_mph)
            WindUnit.Knots -> stringResource(R.string.wind_unit_kn)
            WindUnit.KilometersPerHour -> stringResource(R.string.wind_unit_kph)
            WindUnit.Beaufort -> stringResource(R.string.wind_unit_beaufort)
        }
    // spacedBy(4.dp) puts 4dp between items, and Center centres the wrapped lines vertically.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.Center
    ) {
        // Solid line sample
        Box(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .width(10.dp)
                .height(3.dp)
                .background(AppColors.colorScalesWindWind03, RoundedCornerShape(3.dp))
        )
        // The end padding adds to the 4dp item spacing, leaving 8dp before the direction sample.
        Text(
            text = "${stringResource(R.string.wind_speed)}, $windUnitName",
            modifier = Modifier.padding(end = 4.dp),
            color = AppColors.colorTextSubtle,
            style = AppTheme.typography.caption
        )
        // When this is false, the legend shows only the speed sample and its label.
        if (showDirection) {
            // Dashed line sample made of two short segments
            Row(
                modifier = Modifier.align(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Two 5dp segments with a 2dp gap take 12dp, close to the 10dp solid sample. They
                // share its colour and 3dp height.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .width(5.dp)
                        .height(3.dp)
                        .background(AppColors.colorScalesWindWind03, RoundedCornerShape(3.dp))
                )
                // This segment matches the first one, and only the gap between them makes the
                // sample read as dashed.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .width(5.dp)
                        .height(3.dp)
                        .background(AppColors.colorScalesWindWind03, RoundedCornerShape(3.dp))
                )
            }
            // Reuses windUnitName, so this label always shows the same unit as the speed label.
            Text(
                text = "${stringResource(R.string.wind_direction_label)}, $windUnitName",
                color = AppColors.colorTextSubtle,
                style = AppTheme.typography.caption
            )
        }
    }
}
