/*
 * Renders the pollen section from a PollenState. A forecast state becomes a NearbyCard that lists
 * each pollen type from firstPollen with a colored severity badge, or an empty-state text when
 * there is nothing to list. Severity drives three lookups: levelKey is mapped through
 * ResourceIdMapper to a string resource, and separate extensions give the badge background and
 * text colors. Clicking the card wraps the whole forecast state in a DataItem.PollenItem for the
 * caller. The out-of-season state draws nothing, and loading and failure use 48dp placeholders.
 */
package nearby.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.overview.DataItem
import yr.theme.YrTheme as AppTheme
import compose.Failed as showFailed
import compose.Loading as showLoading
import pollen.model.PollenState
import nearby.cards.utils.NearbyBadge
import nearby.cards.utils.levelKey
import nearby.cards.utils.pollenBackgroundColor
import nearby.cards.utils.pollenContentColor
import resources.R
import app.locale.ResourceIdMapper

@Composable
fun PollenCard(
    pollenBO: PollenState,
    onClick: (DataItem) -> Unit
) {
    when (pollenBO) {
        is PollenState.PollenForecasts -> {

            // The title, subtitle and footer come from fixed string resources. Only the content
            // varies with the forecast.
            NearbyCard(
                title = stringResource(R.string.pollen_card_title),
                subtitle = stringResource(R.string.pollen_card_subtitle),
                footer = stringResource(R.string.pollen_card_footer),
                onClick = {
                    onClick(
                        DataItem.PollenItem(
                            pollen = pollenBO,
                        ),
                    )
                },
                content = {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // firstPollen may be null. In that case the safe calls skip the row loop,
                        // and the check below shows the empty message instead.
                        val firstPollen = pollenBO.firstPollen

                        firstPollen?.listOfPollens?.forEach { pollenItem ->

                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = pollenItem.name,
                                    style = AppTheme.typography.bodyMedium
                                )
                                // Severity is turned into a key, then a resource id, then
                                // localized text, all resolved during composition.
                                val contentText = stringResource(
                                    ResourceIdMapper.toResourceId(
                                        pollenItem.severity.levelKey()
                                    )
                                )
                                // Background and text colors are both derived from the same
                                // severity, so the badge text and its colors always match.
                                NearbyBadge(
                                    text = contentText,
                                    backgroundColor = pollenItem.severity.pollenBackgroundColor(),
                                    textColor = pollenItem.severity.pollenContentColor(),
                                )
                            }
                        }

                        // This covers both a null forecast and an empty list, so exactly one of
                        // the rows or the empty message is shown.
                        if (firstPollen == null || firstPollen.listOfPollens.isEmpty()) {
                            Text(
                                text = stringResource(R.string.pollen_empty),
                                style = AppTheme.typography.bodyMedium
                            )
                        }
                    }
                },
            )
        }

        // NoSeason emits nothing and takes no space.
        PollenState.NoSeason ->  {

        }

        PollenState.Loading -> {
            showLoading(modifier = Modifier.height(48.dp))
        }

        PollenState.PollenFailed ->
            showFailed(modifier = Modifier.height(48.dp))

    }
}
