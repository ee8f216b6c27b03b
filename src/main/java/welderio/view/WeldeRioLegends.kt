/*
 * Renders a horizontal legend row that explains the colours of the temperature graph and the
 * precipitation bar, followed by the last-updated text. drawLegends builds the temperature
 * gradient from the caller's TemperatureBarFractions, picks the two precipitation colours and one
 * corner radius, then lays out three columns, each a 15×7 dp canvas swatch above a label. Each
 * swatch is painted by one of the private DrawScope helpers, which fill their canvas with a
 * rounded rectangle in the given brush or colour. The whole row is hidden from accessibility
 * services.
 */
package welderio.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors as AppColors
import forecast.TemperatureBarFractions
import forecast.WeldeRioPrecipitationDefinitions
import yr.theme.YrTheme as AppTheme
import welderio.R
import extensions.toPx

@Composable
fun drawLegends(
    precipitationDefinitions: WeldeRioPrecipitationDefinitions,
    lastUpdated: String,
    fractions: TemperatureBarFractions
) {
    // Each pair puts a colour stop at a fraction of the swatch height, listed from cold3 with the
    // 06 colour to warm3 with the 01 colour. The spread operator turns the array into the vararg
    // of stops. With the default start and end, the gradient spans the full height of whatever it
    // paints.
    val gradient = Brush.verticalGradient(
        *arrayOf(
            fractions.cold3 to AppColors.colorBackgroundGradientTempGraphTempGraph06,
            fractions.cold2 to AppColors.colorBackgroundGradientTempGraphTempGraph05,
            fractions.cold1 to AppColors.colorBackgroundGradientTempGraphTempGraph04,
            fractions.warm1 to AppColors.colorBackgroundGradientTempGraphTempGraph03,
            fractions.warm2 to AppColors.colorBackgroundGradientTempGraphTempGraph02,
            fractions.warm3 to AppColors.colorBackgroundGradientTempGraphTempGraph01
        )
    )

    val precipitationCol = AppColors.colorGraphPrecipitationProbabilitySome
    val heavyPrecipitationCol = AppColors.colorGraphPrecipitationProbabilityHeavy
    val labelColor = AppColors.colorTextSubtle
    val labelStyle = AppTheme.typography.bodySmall
    // This radius is computed once and passed to all three swatches, so they share the same
    // rounding. Here toPx is the imported extension, because this line runs in the composable
    // rather than inside a Canvas draw scope.
    val cornerRadius = CornerRadius(4.dp.toPx(), 4.dp.toPx())

    // clearAndSetSemantics with an empty block drops the semantics of every child, so screen
    // readers get none of the swatches, label texts or the lastUpdated string from this row.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .clearAndSetSemantics {},
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each legend entry is a swatch stacked above its label, with both kept at the column's
        // top-left.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Canvas(Modifier.width(15.dp).height(7.dp)) {
                drawLegendSwatch(gradient, cornerRadius)
            }
            // The 8 dp start padding indents the label relative to the swatch above it; the other
            // two entries use the same layout.
            val label = stringResource(R.string.legend_temperature)
            Text(
                text = label,
                modifier = Modifier
                    .padding(start = 8.dp),
                color = labelColor,
                style = labelStyle
            )
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Canvas(Modifier.width(15.dp).height(7.dp)) {
                drawSomePrecipitationMarker(precipitationCol, cornerRadius)
            }
            // The string resource is formatted with somePrecipitationDefinition as its argument,
            // so the caller decides the threshold text shown in the label.
            val label = stringResource(R.string.legend_precipitation, precipitationDefinitions.somePrecipitationDefinition)
            Text(
                text = label,
                modifier = Modifier
                    .padding(start = 8.dp),
                color = labelColor,
                style = labelStyle
            )
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Canvas(Modifier.width(15.dp).height(7.dp)) {
                drawHeavyPrecipitationMarker(heavyPrecipitationCol, cornerRadius)
            }
            // The heavy label is formatted the same way, with heavyPrecipitationDefinition as its
            // argument.
            val label = stringResource(R.string.legend_heavy_precipitation, precipitationDefinitions.heavyPrecipitationDefinition)
            Text(
                text = label,
                modifier = Modifier
                    .padding(start = 8.dp),
                color = labelColor,
                style = labelStyle
            )
        }

        // This child has no weight, so fillMaxWidth takes whatever width the Row has left after
        // the three columns and their 8 dp gaps.
        Text(
            text = lastUpdated,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            color = labelColor,
            style = labelStyle
        )
    }
}

/**
 * Fills the whole canvas, from the origin to its full size, with a rounded rectangle painted by
 * the gradient brush. The two marker helpers below do the same with a solid colour, so the three
 * swatches differ only in their fill.
 */
private fun DrawScope.drawLegendSwatch(
    gradient: Brush,
    cornerRadius: CornerRadius
) {
    val path = Path().apply {
        addRoundRect(
            RoundRect(
                rect = Rect(
                    offset = Offset.Zero,
                    size = size
                ),
                topLeft = cornerRadius,
                topRight = cornerRadius,
                bottomRight = cornerRadius,
                bottomLeft = cornerRadius
            )
        )
    }
    drawPath(path, gradient)
}

private fun DrawScope.drawSomePrecipitationMarker(
    precipitationCol: Color,
    cornerRadius: CornerRadius
) {
    val path = Path().apply {
        addRoundRect(
            RoundRect(
                rect = Rect(
                    offset = Offset.Zero,
                    size = size
                ),
                topLeft = cornerRadius,
                topRight = cornerRadius,
                bottomRight = cornerRadius,
                bottomLeft = cornerRadius
            )
        )
    }
    drawPath(path, precipitationCol)
}

private fun DrawScope.drawHeavyPrecipitationMarker(
    heavyPrecipitationCol: Color,
    cornerRadius: CornerRadius
) {
    val path = Path().apply {
        addRoundRect(
            RoundRect(
                rect = Rect(
                    offset = Offset.Zero,
                    size = size
                ),
                topLeft = cornerRadius,
                topRight = cornerRadius,
                bottomRight = cornerRadius,
                bottomLeft = cornerRadius
            )
        )
    }
    drawPath(path, heavyPrecipitationCol)
}
