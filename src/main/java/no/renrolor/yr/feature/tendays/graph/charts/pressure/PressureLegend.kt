/*
 * Draws the pressure graph's legend entry: a small green rounded bar as the line swatch, then the
 * localized pressure label, with a themed preview.
 */
package no.renrolor.yr.feature.tendays.graph.charts.pressure

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renrolor.yr.feature.tendays.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun PressureLegend(
    modifier: Modifier = Modifier,
) {
    // Items sit 4dp apart and are centred vertically so the 3dp-tall swatch lines up with the
    // text's middle; the caller's modifier applies to this row.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
        // The 3dp corner radius is more than half the 3dp height, so the swatch's short ends
        // render fully rounded.
        Box(
            modifier = Modifier
                .width(10.dp)
                .height(3.dp)
                .background(YrTheme.colors.themeGraphGreen, shape = RoundedCornerShape(3.dp)),
        )

        // Trailing 4dp padding leaves space after the label inside the row.
        Text(
            text = stringResource(id = R.string.pressure_label),
            modifier = Modifier.padding(end = 4.dp),
            color = YrTheme.colors.themeGraphText,
            style = YrTheme.typography.text5,
        )
    }
}

@Preview
@Composable
private fun PressureLegendPreview() {
    // YrComposableTheme is needed because the legend reads YrTheme colors and typography.
    YrComposableTheme { PressureLegend() }
}
