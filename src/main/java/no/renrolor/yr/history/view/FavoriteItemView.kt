/*
 * Draws one saved location as a card whose content follows the state of its forecast. While the
 * forecast loads or after it fails the card shows a 40dp placeholder with no click handler.
 * Otherwise it shows a row with the name, any warning icons and, for favourites, a star. Taps
 * become HistoryIntent values for the caller's intent lambda: the row sends HistoryItemClicked
 * with the location id and whether it is the current position, and the star sends ChangeFavorite
 * for that id.
 */
package no.renrolor.yr.history.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.history.HistoryBOItem
import no.renrolor.yr.domain.bo.history.HistoryBOLocationForecast
import no.renrolor.yr.domain.bo.history.HistoryIntent
import no.renrolor.yr.domain.bo.warnings.Warnings
import no.renrolor.yr.history.R
import no.renrolor.yr.library.commonui.compose.Failed
import no.renrolor.yr.library.commonui.compose.Loading
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * One favourite (or the current position) in the my-locations list, outside edit mode: a tap opens the location,
 * the filled star takes it out of the favourites (HistoryView; the shape of EditFavoriteItemView beside it).
 */
@Composable
fun FavoriteItemView(
    item: HistoryBOItem,
    isCurrentLocation: Boolean,
    intent: (HistoryIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier,
        elevation = CardDefaults.elevatedCardElevation(),
        colors = CardDefaults.cardColors(
            containerColor = YrTheme.colors.surface,
            contentColor = YrTheme.colors.onSurface
        )
    ) {
        when (val locationForecast = item.locationForecast) {
            is HistoryBOLocationForecast.Loading -> Loading(modifier = Modifier.height(40.dp))

            is HistoryBOLocationForecast.Failed -> Failed(modifier = Modifier.height(40.dp))

            is HistoryBOLocationForecast.HistoryLocationForecast -> {
                // For the current position the label comes from a string resource, so the
                // forecast's locationName is not shown for it.
                val locationName = when (isCurrentLocation) {
                    true -> stringResource(R.string.current_location)
                    false -> locationForecast.locationName
                }
                // clickable comes before padding, so the 16dp side padding lies inside the tap
                // target.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { intent(HistoryIntent.HistoryItemClicked(item.locationId, isCurrentLocation)) }
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight with fill = false lets a long name shrink to leave room for the icons
                    // on the right and end in an ellipsis on its single line, while a short name
                    // takes only its own width.
                    Text(
                        text = locationName,
                        modifier = Modifier
                            .padding(vertical = 16.dp)
                            .weight(1f, fill = false),
                        style = YrTheme.typography.h4,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // Warning icons appear only when warnings is the WeatherWarnings kind and its
                    // list is neither null nor empty; any other kind shows none.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        (locationForecast.warnings as? Warnings.WeatherWarnings)?.listOfWarnings?.let { listOfWarnings ->
                            if (listOfWarnings.isNotEmpty()) {
                                WeatherWarningsImage(warningsList = listOfWarnings)
                            }
                        }
                        // The current position is no favourite, so it has no star.
                        if (!isCurrentLocation) {
                            // The button sits inside the clickable row, but a tap on it goes to
                            // its own handler, so removing a favourite does not also open the
                            // location.
                            IconButton(onClick = { intent(HistoryIntent.ChangeFavorite(item.locationId)) }) {
                                Icon(
                                    painter = painterResource(id = R.drawable.icon_star_filled),
                                    contentDescription = stringResource(R.string.action_favorite_remove),
                                    tint = YrTheme.colors.onSurface
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
