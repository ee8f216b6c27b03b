/*
 * Builds the error card shown in place of a nearby item's content. The item's concrete type picks
 * a matching title and message string resource. The card then stacks the title above a row holding
 * an error icon and the message. Title and message come from two separate when blocks, so adding a
 * new item type means adding a branch to each.
 */
package nearby.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.locale.DrawableResources
import app.locale.StringKeys
import app.overview.AirPollutionItem
import app.overview.AuroraItem
import app.overview.NearbyListItem
import app.overview.PollenSection
import app.overview.WebcamsSection
import app.ui.colors.YrColors
import yr.theme.YrTheme

@Composable
fun NearbyErrorCard(nearbyData: NearbyListItem) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        shape = RoundedCornerShape(8.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = YrColors.colorBackgroundBase,
            ),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Types outside the four listed branches get an empty title, but the Text below is
            // still emitted, so the Column still gives it a slot plus the 16dp spacing.
            val title: String =
                when (nearbyData) {
                    is PollenSection -> stringResource(StringKeys.pollenErrorTitle)
                    is AuroraItem -> stringResource(StringKeys.auroraErrorTitle)
                    is WebcamsSection -> stringResource(StringKeys.webcamsErrorTitle)
                    is AirPollutionItem -> stringResource(StringKeys.airPollutionErrorTitle)
                    else -> ""
                }

            // Unlike the title, the message has a general nearby fallback, so an unknown item type
            // still shows readable text.
            val message: String =
                when (nearbyData) {
                    is PollenSection -> stringResource(StringKeys.pollenErrorMessage)
                    is AuroraItem -> stringResource(StringKeys.auroraErrorMessage)
                    is WebcamsSection -> stringResource(StringKeys.webcamsErrorMessage)
                    is AirPollutionItem -> stringResource(StringKeys.airPollutionErrorMessage)
                    else -> stringResource(StringKeys.nearbyErrorMessage)
                }

            Text(title, style = YrTheme.typography.titleStyle)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null contentDescription marks the icon as decorative, leaving the message
                // beside it to carry the meaning for screen readers.
                Icon(
                    painter = painterResource(DrawableResources.observationsErrorIcon),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = YrColors.colorTextError,
                )
                // The message follows the 20dp icon and 8dp gap, so long text wraps within the
                // remaining row width.
                Text(message, style = YrTheme.typography.bodyStyle)
            }
        }
    }
}
