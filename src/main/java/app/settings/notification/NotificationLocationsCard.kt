/*
 * Renders a rounded, elevated card that lists notification locations as tappable rows, each with
 * the location's name, a one-line summary of its enabled alerts, and a trailing chevron. The card
 * keeps no state of its own: the passed list decides what is shown, and a tap on a row hands that
 * row's location back through onLocationClick. Thin dividers sit between rows, and none follows
 * the last row.
 */
package app.settings.notification

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.analytics2.Drawables
import app.analytics2.Strings
import app.settings.SettingsNotificationBO.NotificationLocation
import app.ui.colors.YrColors
import yr.theme.YrTheme

@Composable
fun NotificationLocationsCard(
    locations: List<NotificationLocation>,
    onLocationClick: (NotificationLocation) -> Unit,
) {
    Card(
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = YrColors.colorBackgroundElevated),
    ) {
        // withIndex supplies the position needed for the divider check below. An empty list leaves
        // the card with no rows and no dividers.
        for ((index, location) in locations.withIndex()) {
            // clickable comes before padding, so the whole row including its 16dp inset is the
            // touch target, not just the text.
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onLocationClick(location) }.padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight with fill = false lets the text take only the width it needs, up to
                // what is left over. This keeps the 20dp chevron on screen even when a name or
                // summary is long.
                Column(
                    modifier = Modifier.weight(1f, fill = false),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = location.locationName,
                        style = YrTheme.typography.bodyLarge,
                    )
                    // Both flags false gives the notificationsOff text. Otherwise the enabled
                    // labels are joined in a fixed morning-then-aurora order. Morning only gives
                    // just the morning text, and both on gives the morning text, then ", ", then
                    // the aurora text.
                    val summary =
                        if (!location.morning.isEnabled && !location.aurora.isEnabled) {
                            stringResource(Strings.notificationsOff)
                        } else {
                            buildList {
                                if (location.morning.isEnabled) add(stringResource(Strings.morning))
                                if (location.aurora.isEnabled) add(stringResource(Strings.aurora))
                            }.joinToString(", ")
                        }
                    // A single line with ellipsis keeps rows at an even height when several labels
                    // are joined.
                    Text(
                        text = summary,
                        style = YrTheme.typography.bodyMedium.copy(color = YrColors.colorTextSubtle),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                // A null contentDescription makes accessibility services skip the icon, so the
                // row's text alone describes the tap target.
                Icon(
                    painter = painterResource(Drawables.chevron),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = YrColors.colorIcon,
                )
            }
            // With three locations, dividers follow indices 0 and 1 only, so the card's bottom
            // edge has no line.
            if (index != locations.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    color = YrColors.colorStrokeMutedCoreBlue,
                )
            }
        }
    }
}
