/*
 * Draws an overlapping stack of up to three weather-warning icons followed by a +N count of the
 * rest. Accessibility services see the whole row as a single warnings-count description.
 */
package history.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import resources.R
import app.alerts.EventSymbolMapper
import yr.theme.YrTheme
import weather.warnings.Warning

@Composable
fun WeatherWarningsView(
    warningsList: List<Warning>,
    color: Color = YrColors.colorTextBase,
    modifier: Modifier = Modifier
) {
    // Keeps the first warning of each type, so repeated warnings of one type show a single icon.
    val uniqueW = warningsList.distinctBy { it.type }
    // The most severe warning is drawn last, so it ends up on top of the stack
    val warnings = uniqueW
        .sortedByDescending { it.severity.dangerLevel }
        .take(3)
        .reversed()
    val icons = warnings.map { EventSymbolMapper.resolveIcon(it.type, it.severity) }
    val semanticsContentDescription =
        stringResource(R.string.warnings_count, warningsList.size)
    // clearAndSetSemantics replaces the semantics of the icons and text, so screen readers hear
    // only this count, which includes duplicates.
    Row(
        modifier = modifier.clearAndSetSemantics { this.contentDescription = semanticsContentDescription },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box {
            // Start padding shrinks with index: three icons get 24, 12 and 0 dp. The most severe
            // icon sits at the left edge, drawn over the others, which peek out to its right.
            icons.forEachIndexed { index, icon ->
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.padding(start = ((icons.size - 1 - index) * 12).dp)
                )
            }
        }
        // Counts from the full list, not the deduplicated one; for example, five warnings give
        // "+2". At three or fewer, nothing is shown.
        val hiddenCount = warningsList.size - 3
        if (hiddenCount > 0) {
            Text(
                text = "+$hiddenCount",
                color = color,
                style = YrTheme.typography.caption
            )
        }
    }
}
