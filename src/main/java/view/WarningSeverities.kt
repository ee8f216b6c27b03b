/*
 * Draws a legend of danger levels with an optional help link below it. Each level becomes a row
 * with an 18dp square and its description. The square's colours come from the level's severity,
 * and it holds a checkmark when the level is selected. Disabled levels get muted text. The help
 * text becomes a WarningLink, so tapping a URL in it reaches onRootNavIntent as a browser command.
 */
package view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources.R
import yr.theme.YrTheme as AppTheme
import app.ui.colors.YrColors as AppColors
import navigation.NavigationCommand
import no.renrolor.yr.domain.dto.Severity as AlertLevel
import weather.warnings.DangerLevel
import weather.warnings.WarningContent.ContentSeverity

@Composable
fun WarningSeverities(severitiesContent: ContentSeverity, onRootNavIntent: (NavigationCommand) -> Unit) {
    Column {
        // A null list draws no rows, and every row, including the last, is followed by a 4dp gap.
        severitiesContent.dangerLevels?.forEach {
            WarningSeverity(it)
            Spacer(modifier = Modifier.height(4.dp))
        }
        // The help link appears only when helpText is non-null, and it is built by
        // annotatedString.
        severitiesContent.helpText?.let {
            WarningLink(annotatedString(it), onRootNavIntent)
        }
    }
}


@Composable
fun WarningSeverity(dangerLevel: DangerLevel) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
            // Both the fill and the 1dp border colour are derived from the level's severity.
            Box(
                modifier = Modifier
                    .size(18.dp)
                    .background(dangerLevel.severity.legendBackgroundColor())
                    .border(1.dp, dangerLevel.severity.legendBorderColor())
            ) {
                // Unselected levels show an empty square, and the checkmark's content description
                // reuses the level description.
                if (dangerLevel.selected) {
                    Icon(
                        painter = painterResource(R.drawable.ic_checkmark),
                        contentDescription = dangerLevel.description,
                        tint = if (dangerLevel.severity == AlertLevel.EXTREME) AppColors.colorFillWhite else AppColors.colorFillBlack
                    )
                }
        }
        // A null description renders as empty text, and disabled levels switch both the colour and
        // the style.
        Text(
            dangerLevel.description ?: "", modifier = Modifier.padding(start = 8.dp),
            color = if (dangerLevel.disabled) AppColors.colorTextSubtle else AppColors.colorTextBase,
            style = if (dangerLevel.disabled) AppTheme.typography.mutedStyle else AppTheme.typography.linkStyle
        )
    }
}
