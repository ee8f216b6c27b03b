/*
 * Draws one row of the favourites edit list as a card whose body depends on the loading state of
 * the location's forecast. While the forecast is loading or has failed, the card shows only a 40
 * dp placeholder. Once it is loaded, the card shows the place name, any weather warnings, and
 * trailing controls chosen by whether the row is the device's own position. Deletion goes back to
 * the caller as a HistoryIntent through the intent callback. Drag-to-reorder works through the
 * dragModifier the caller supplies, which is attached only to the handle icon.
 */
package no.renrolor.yr.history.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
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
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

/**
 * The caller owns the list and its reorder gesture, so dragModifier matters only when
 * isGeoLocation is false. In that case it is applied to the handle icon and nowhere else, and
 * modifier styles the whole card.
 */
@Composable
fun EditFavoriteItemView(
    historyItem: HistoryBOItem,
    isGeoLocation: Boolean,
    intent: (HistoryIntent) -> Unit,
    modifier: Modifier = Modifier,
    dragModifier: Modifier = Modifier
) {
    Card(
        modifier = modifier,
        elevation = CardDefaults.elevatedCardElevation(),
        colors = CardDefaults.cardColors(
            containerColor = YrTheme.colors.surface,
            contentColor = YrTheme.colors.onSurface
        )
    ) {
        // Loading and Failed give the card a fixed 40 dp body, so a row's height changes once its
        // forecast arrives.
        when (historyItem.locationForecast) {
            is HistoryBOLocationForecast.Loading -> {
                Loading(modifier = Modifier.height(40.dp))
            }

            is HistoryBOLocationForecast.Failed -> {
                Failed(modifier = Modifier.height(40.dp))
            }

            is HistoryBOLocationForecast.HistoryLocationForecast -> {
                // The property is read a second time and cast explicitly, which makes the loaded
                // forecast's name and warnings reachable.
                val locationForecast = historyItem.locationForecast as HistoryBOLocationForecast.HistoryLocationForecast

                // For the device's own position, a localized "current location" label replaces the
                // forecast's place name.
                val locationName = when (isGeoLocation) {
                    true -> stringResource(R.string.current_location)
                    false -> locationForecast.locationName
                }

                // SpaceBetween pushes the icon group to the end of the row, so the name stays on
                // the left whatever its length.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With weight(1f, fill = false) the name takes only the width it needs, but it
                    // can shrink when long. A one-line ellipsis then cuts it so the trailing icons
                    // are never pushed off the card.
                    Text(
                        text = locationName,
                        modifier = Modifier
                            .padding(vertical = 16.dp)
                            .weight(1f, fill = false),
                        style = YrTheme.typography.h4,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The warning image appears only when warnings is a Warnings.WeatherWarnings
                    // whose list is non-null and non-empty. Any other Warnings case, or an empty
                    // list, adds nothing to the row.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        (locationForecast.warnings as? Warnings.WeatherWarnings)?.listOfWarnings?.let { listOfWarnings ->
                            if (listOfWarnings.isNotEmpty()) {
                                WeatherWarningsImage(
                                    warningsList = listOfWarnings,
                                    modifier = Modifier
                                )
                            }
                        }
                        // The geolocation row gets no delete button and no drag handle, so it
                        // cannot be removed or reordered from this view.
                        when (isGeoLocation) {
                            true -> {
                                // This is a plain icon with no click handler. It is given the same
                                // minimum interactive size as the buttons in the other branch.
                                Icon(
                                    painter = painterResource(R.drawable.icon_location_target_on_surface),
                                    contentDescription = stringResource(R.string.current_location),
                                    modifier = Modifier.minimumInteractiveComponentSize(),
                                    tint = YrTheme.colors.onSurface
                                )
                            }

                            false -> {
                                // A tap sends DeleteLocationFromHistory with this item's
                                // locationId. Removing the item is left to whoever handles the
                                // intent.
                                IconButton(
                                    onClick = {
                                        intent(
                                            HistoryIntent.DeleteLocationFromHistory(
                                                historyItem.locationId
                                            )
                                        )
                                    }
                                ) {
                                    Icon(
                                        painter = painterResource(R.drawable.icon_close_on_surface),
                                        contentDescription = stringResource(R.string.key_espen_accessibility_remove_location),
                                        modifier = Modifier.minimumInteractiveComponentSize(),
                                        tint = YrTheme.colors.onSurface
                                    )
                                }
                                // The reorder handle is the only place dragModifier is used, so
                                // the drag gesture starts from this icon rather than from the
                                // whole card.
                                Icon(
                                    painter = painterResource(R.drawable.icon_list),
                                    contentDescription = stringResource(R.string.accessibility_reorder),
                                    modifier = dragModifier.minimumInteractiveComponentSize(),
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

@NorwegianPreview
@Composable
private fun EditFavoriteItemPreview() {
    YrComposableTheme {
    }
}
