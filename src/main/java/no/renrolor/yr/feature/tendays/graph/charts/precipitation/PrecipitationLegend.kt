/*
 * Draws a two-entry legend for the precipitation graph, one entry for expected and one for
 * possible precipitation. A vector pattern is turned into a bitmap and wrapped in a tiling shader
 * brush so the second swatch shows a texture instead of a flat colour. Both labels end with the
 * notation for the chosen unit.
 */
package no.renrolor.yr.feature.tendays.graph.charts.precipitation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.feature.tendays.R
import no.renrolor.yr.library.commonui.compose.asBitmap
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.compose.vectorAsImageBitmap

@Composable
fun PrecipitationLegend(precipitationUnit: SettingsBO.PrecipitationUnits, modifier: Modifier = Modifier) {
    // The when covers both units, so each label gets a unit notation; for Millimeter it uses the
    // mm notation string.
    val unitNotation = when (precipitationUnit) {
        SettingsBO.PrecipitationUnits.Millimeter -> stringResource(R.string.precipitation_unit_mm_notation)
        SettingsBO.PrecipitationUnits.Inches -> stringResource(R.string.precipitation_unit_inches_notation)
    }
    val drawable = vectorAsImageBitmap(R.drawable.precipitation_pattern)
    // The !! throws if the vector lookup returns null.
    val bitmap = drawable!!.asBitmap(0.3f)

    // Keyed on bitmap, so the shader is rebuilt only when a different bitmap instance arrives;
    // Repeated on both axes tiles the pattern across the swatch rather than stretching it.
    val textureBrush = remember(bitmap) {
        ShaderBrush(ImageShader(bitmap.asImageBitmap(), TileMode.Repeated, TileMode.Repeated))
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both inner rows use weight 1f, so the two entries split the width left after the 4.dp
        // gap evenly.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A solid blue 10.dp swatch marks expected precipitation.
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .background(YrTheme.colors.themeGraphBlue, shape = RoundedCornerShape(3.dp))
            )
            Text(
                text = "${stringResource(R.string.precipitation_expected)}, $unitNotation",
                color = YrTheme.colors.themeGraphText,
                style = YrTheme.typography.text5
            )
        }

        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The textured swatch has the same size and corners and marks possible precipitation.
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .background(textureBrush, shape = RoundedCornerShape(3.dp))
            )
            Text(
                text = "${stringResource(R.string.precipitation_possible)}, $unitNotation",
                color = YrTheme.colors.themeGraphText,
                style = YrTheme.typography.text5
            )
        }
    }
}

/**
 * The preview wraps the legend in the app theme, because the legend reads YrTheme colours and
 * typography.
 */
@Preview
@Composable
private fun PrecipitationLegendPreview() {
    YrComposableTheme {
        PrecipitationLegend(precipitationUnit = SettingsBO.PrecipitationUnits.Millimeter)
    }
}
