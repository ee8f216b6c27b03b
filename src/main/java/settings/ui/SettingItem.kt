/*
 * Renders one settings-list row: an optional leading icon, a title with an optional subtitle, and
 * an optional trailing slot, on the base background with 16 dp padding. The row reacts to taps
 * only when onClick is given. SettingItemChevronRight can fill the trailing slot, showing a
 * right-aligned subtitle before a chevron icon.
 */
package settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors as AppColors
import resources.Drawables
import yr.theme.YrTheme as AppTheme

@Composable
fun SettingItem(
    title: String,
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable (() -> Unit))? = null,
    trailingIcon: (@Composable (() -> Unit))? = null,
    onClick: (() -> Unit)? = null,
    subtitle: String? = null,
) {
    // Order matters: clickable sits before padding, so the tap area and ripple cover the padded
    // edges too. With a null onClick an empty Modifier is chained, leaving the row neither
    // clickable nor focusable.
    val itemModifier = modifier
        .fillMaxWidth()
        .background(AppColors.colorBackgroundBase)
        .then(
            if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier,
        )
        .padding(16.dp)

    Row(
        modifier = itemModifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 16 dp gap is added only with an icon, so without one the title starts right at the
        // padding edge.
        if (leadingIcon != null) {
            leadingIcon()
            Spacer(Modifier.width(16.dp))
        }

        // Title and subtitle
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .semantics(mergeDescendants = true) {},
        ) {
            // Because the column is weighted, title and subtitle take whatever width the trailing
            // box leaves, and mergeDescendants makes them one accessibility node.
            Text(
                text = title,
                style = AppTheme.typography.title,
            )

            if (subtitle != null) {
                Text(
                    text = subtitle,
                    modifier = Modifier.fillMaxWidth(),
                    style = AppTheme.typography.subtitle.copy(color = AppColors.colorTextSubtle),
                )
            }
        }

        // Trailing icon
        Box(
            modifier = Modifier.widthIn(max = 200.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The box always stays in the row, but holds nothing when trailingIcon is null, and
            // widthIn caps any content at 200 dp.
            trailingIcon?.invoke()
        }
    }
}

@Composable
fun SettingItemChevronRight(
    modifier: Modifier = Modifier,
    subtitle: String? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (subtitle != null) {
            // fill = false lets the subtitle shrink below its share, so the chevron keeps its
            // place while longer text wraps and is cut with an ellipsis after two lines.
            Text(
                text = subtitle,
                modifier = Modifier.weight(1f, fill = false),
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.label.copy(color = AppColors.colorTextSubtle),
            )
        }
        Icon(
            painter = painterResource(Drawables.chevronRight),
            contentDescription = null,
            modifier = Modifier.padding(start = 4.dp),
            tint = AppColors.colorIcon,
        )
    }
}
