/*
 * Draws a tappable warning card. It is a rounded box, filled with a colour derived from the
 * warning's severity, holding a row with the header and a chevron. Tapping anywhere on the card
 * passes the same warning to openWarning. The header shows an icon chosen from the warning's type
 * and severity. Next to it is a column with the title plus any areas in parentheses, and below
 * that the localized severity name passed through asText.
 */
package view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.locale.ResourceIdMapper
import app.resources.R
import app.alerts.EventSymbolMapper
import yr.theme.YrTheme as AppTheme
import app.ui.colors.YrColors as AppColors
import flowextensions.capitalizeFirstLetter as asText
import weather.warnings.Warning

@Composable
fun WarningHeader(warning: Warning, modifier: Modifier, style: TextStyle) {
    // The icon depends on both type and severity, so one event type can show different icons per
    // severity.
    val icon = painterResource(EventSymbolMapper.resolveIcon(warning.type, warning.severity))
    Image(
        // Decorative icon, hidden from accessibility services
        modifier = Modifier.clearAndSetSemantics {
        }
            .padding(end = 8.dp),
        painter = icon,
        contentDescription = null
    )
    // With title "Wind" and areas "Coast", the headline is "Wind (Coast)"; with null areas it is
    // "Wind " with a trailing space.
    val region = if (warning.areas != null) "(${warning.areas})" else ""
    val headline = "${warning.title} $region"
    Column(modifier = modifier) {
        Text(
            text = headline,
            textAlign = TextAlign.Start,
            style = style
        )
        // The severity's resourceKey is mapped to a string resource id, and the looked-up text is
        // passed through asText.
        Text(
            text = stringResource(ResourceIdMapper.toResourceId(warning.severity.resourceKey)).asText(),
            style = AppTheme.typography.captionStyle
        )
    }
}

@Composable
fun WarningsItem(
    warning: Warning,
    openWarning: (Warning) -> Unit
) {
    // Each severity resolves its own card colour, and the box clips it to 8dp rounded corners.
    val color = warning.severity.backgroundColor()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color, RoundedCornerShape(8.dp))
            .clickable {
                openWarning(warning)
            }
    ) {
        Row(
            modifier = Modifier.padding(start = 12.dp, top = 9.dp, bottom = 9.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the header all width left over, so the chevron stays at the row's
            // end.
            WarningHeader(
                warning = warning,
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.titleStyle
            )
            // Padding is applied inside the 24dp size, so the chevron is drawn in a 16dp-wide
            // area.
            Icon(
                painter = painterResource(R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .padding(end = 8.dp),
                tint = AppColors.colorTextBase
            )
        }
    }
}
