/*
 * Draws a small legend entry for the pressure graph: a short rounded bar in the same color that
 * PressureChart uses for its line, followed by a caption label, so the key matches the plotted
 * line.
 */
package app.weather.pressure

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import app.tendays.R
import app.ui.colors.YrColors as AppColors
import yr.theme.YrTheme as AppTheme

/**
 * Callers place the legend through their own modifier, which applies only to the outer row; the
 * swatch and the label each start from a fresh Modifier.
 */
@Composable
fun PressureLegend(modifier: Modifier = Modifier) {
    // Items sit 4 dp apart and are centered vertically, so the 3 dp tall bar lines up with the
    // middle of the caption text.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .width(10.dp)
                .height(3.dp)
                .background(
                    color = AppColors.colorGraphPressurePressure,
                    shape = RoundedCornerShape(3.dp),
                )
        )
        // The end padding leaves 4 dp after the label inside the row.
        Text(
            text = stringResource(R.string.pressure_legend),
            modifier = Modifier.padding(end = 4.dp),
            color = AppColors.colorTextSubtle,
            style = AppTheme.typography.caption,
        )
    }
}
