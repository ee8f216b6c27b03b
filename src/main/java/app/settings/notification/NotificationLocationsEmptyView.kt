/*
 * Draws the placeholder shown in place of a location list: a centered title and hint inside a
 * dashed, rounded outline. It takes no parameters and holds no state. The outline is painted
 * behind the column's content, and the padding is applied after drawBehind, so the dashes follow
 * the column's full outer bounds rather than the inset text.
 */
package app.settings.notification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.analytics2.Strings
import app.ui.colors.YrColors
import yr.theme.YrTheme

@Composable
fun NotificationLocationsEmptyView() {
    // The color is read during composition and captured by the draw lambda below, which runs later
    // during drawing.
    val strokeColor = YrColors.colorStrokeSubtle
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .drawBehind {
                    // Dashed rounded outline around the empty state
                    val cornerRadius = 8.dp.toPx()
                    // Sizes are converted from dp to pixels inside the draw scope, so the outline
                    // keeps the same physical size on any screen density. The 1dp stroke
                    // alternates 2dp of dash with 2dp of gap, and phase 0 starts the pattern with
                    // a dash.
                    drawRoundRect(
                        color = strokeColor,
                        cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                        style =
                            Stroke(
                                width = 1.dp.toPx(),
                                pathEffect =
                                    PathEffect.dashPathEffect(
                                        intervals = floatArrayOf(2.dp.toPx(), 2.dp.toPx()),
                                        phase = 0f,
                                    ),
                            ),
                    )
                }
                .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // fillMaxWidth makes the text span the column, so TextAlign.Center centers it. Without it,
        // the column's Start alignment would push the text to the left edge.
        Text(
            text = stringResource(Strings.noLocations),
            style = YrTheme.typography.titleMedium,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
        // Uses the same full-width centering as the title. Its subtle color and smaller style set
        // the hint apart from the title above it.
        Text(
            text = stringResource(Strings.addLocationHint),
            style = YrTheme.typography.bodyMedium.copy(color = YrColors.colorTextSubtle),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
    }
}
