/*
 * Draws a one-row legend for a wind chart: a solid purple bar labelled with the wind text and a
 * pair of short purple dashes labelled with the gust text. Both labels end with the unit notation
 * for the chosen wind unit. The notation is looked up once and reused, and a private preview shows
 * the legend inside the app theme with meters per second.
 */
package no.renrolor.yr.feature.tendays.graph.charts.wind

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
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.feature.tendays.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
internal fun WindLegend(
    windUnit: SettingsBO.WindUnits,
    modifier: Modifier = Modifier
) {
    // Used as an expression, so the when must cover every WindUnits value to compile, and each
    // unit maps to its own notation string resource.
    val windUnitNotation = when (windUnit) {
        SettingsBO.WindUnits.MetersPerSecond -> stringResource(id = R.string.wind_unit_ms_notation)
        SettingsBO.WindUnits.MilesPerHour -> stringResource(id = R.string.wind_unit_mph_notation)
        SettingsBO.WindUnits.Knots -> stringResource(id = R.string.wind_unit_kt_notation)
        SettingsBO.WindUnits.KilometersPerHour -> stringResource(id = R.string.wind_unit_kmh_notation)
        SettingsBO.WindUnits.Beaufort -> stringResource(id = R.string.wind_unit_beaufort_notation)
    }
    // spacedBy(4.dp) puts 4 dp between the wind swatch, wind label, dash pair and gust label, and
    // vertical centring lines the 3 dp tall swatches up with the middle of the text.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // A single solid 10 by 3 dp rounded bar is the marker for the wind label.
        Box(
            modifier = Modifier
                .width(10.dp)
                .height(3.dp)
                .background(
                    color = YrTheme.colors.themeGraphPurple,
                    shape = RoundedCornerShape(3.dp)
                )
        )
        // The end padding adds to the row's 4 dp spacing, so the wind label and the gust dashes
        // end up 8 dp apart.
        Text(
            modifier = Modifier.padding(end = 4.dp),
            text = "${stringResource(id = R.string.wind)}, $windUnitNotation",
            style = YrTheme.typography.text5,
            color = YrTheme.colors.themeGraphText
        )
        // Two 5 dp dashes with a 2 dp gap span 12 dp, close to the 10 dp wind bar, so the gust
        // marker reads as a broken version of it.
        Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .width(5.dp)
                    .height(3.dp)
                    .background(
                        color = YrTheme.colors.themeGraphPurple,
                        shape = RoundedCornerShape(3.dp)
                    )
            )
            Box(
                modifier = Modifier
                    .width(5.dp)
                    .height(3.dp)
                    .background(
                        color = YrTheme.colors.themeGraphPurple,
                        shape = RoundedCornerShape(3.dp)
                    )
            )
        }
        // Being the last item, the gust label gets no end padding.
        Text(
            text = "${stringResource(id = R.string.gust)}, $windUnitNotation",
            style = YrTheme.typography.text5,
            color = YrTheme.colors.themeGraphText
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun WindLegendPreview() {
    YrComposableTheme {
        WindLegend(windUnit = SettingsBO.WindUnits.MetersPerSecond)
    }
}
