/*
 * Renders one history list entry in Compose, choosing between a loading placeholder, a failure
 * placeholder and a full row based on the state of the item's location forecast. The full row
 * shows the location name, a warnings image when weather warnings exist, and one icon button whose
 * action depends on edit mode. User actions leave the view only as HistoryIntent values passed to
 * the intent callback, each carrying the item's location id, so the caller decides what changes.
 * Two previews render the same sample location in normal and edit mode.
 */
package no.renrolor.yr.history.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import location.LocationId
import no.renrolor.yr.domain.Status
import no.renrolor.yr.domain.StatusCode
import no.renrolor.yr.domain.bo.history.HistoryBOForecast
import no.renrolor.yr.domain.bo.history.HistoryBOItem
import no.renrolor.yr.domain.bo.history.HistoryBOLocationForecast
import no.renrolor.yr.domain.bo.history.HistoryIntent
import no.renrolor.yr.domain.bo.warnings.Warnings
import no.renrolor.yr.history.R
import no.renrolor.yr.library.commonui.compose.Failed
import no.renrolor.yr.library.commonui.compose.Loading
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun HistoryItemView(
    historyItem: HistoryBOItem,
    isInEditMode: Boolean,
    intent: (HistoryIntent) -> Unit
) {
    // Binding the subject to a val lets Kotlin smart-cast it inside each branch, so the full-row
    // branch can read locationName and warnings without casts.
    when (val locationForecast = historyItem.locationForecast) {
        is HistoryBOLocationForecast.Loading -> {
            // Loading and Failed use the same 48.dp height, so both placeholder states take the
            // same space in the list.
            Loading(
                modifier = Modifier.height(48.dp)
            )
        }
        is HistoryBOLocationForecast.Failed -> {
            Failed(
                modifier = Modifier.height(48.dp)
            )
        }
        is HistoryBOLocationForecast.HistoryLocationForecast -> {
            val locationName = locationForecast.locationName

            Row(
                modifier = Modifier
                    .run {
                        // clickable comes before padding, so the touch area covers the full width
                        // including the 16.dp and 4.dp padding, not just the inner content.
                        fillMaxWidth()
                            .clickable(onClick = { intent(HistoryIntent.HistoryItemClicked(historyItem.locationId)) })
                            .padding(horizontal = 16.dp, vertical = 4.dp)
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight with fill = false lets a long name shrink and end in an ellipsis on one
                // line to leave room for the icons, while a short name keeps its natural width and
                // SpaceBetween pushes the icons to the end.
                Text(
                    text = locationName,
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .weight(weight = 1f, fill = false),

                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = YrTheme.typography.h4
                )

                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Only weather warnings carry a list to show
                    val listOfWarnings = (locationForecast.warnings as? Warnings.WeatherWarnings)?.listOfWarnings
                    // isNullOrEmpty covers both a non-weather Warnings type, where the safe cast
                    // gives null, and an empty list; with the previews' emptyList no warnings
                    // image is drawn.
                    if (!listOfWarnings.isNullOrEmpty()) WeatherWarningsImage(listOfWarnings)
                    // Only one button is shown at a time: delete in edit mode, the favorite button
                    // otherwise.
                    if (isInEditMode) {
                        // The delete button sends the item's locationId; the 12.dp padding on the
                        // image enlarges the drawn icon area inside the button.
                        IconButton(
                            onClick = { intent(HistoryIntent.DeleteLocationFromHistory(historyItem.locationId)) },
                            content = {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_remove_circle),
                                    contentDescription = stringResource(
                                        id = R.string.history_delete_content_description
                                    ),
                                    modifier = Modifier
                                        .padding(all = 12.dp),
                                )
                            }
                        )
                    } else {
                        // Outside edit mode the icon is always the added-to-favorite drawable,
                        // whatever the item's state, and a tap sends ChangeFavorite with the
                        // location id.
                        IconButton(
                            onClick = { intent(HistoryIntent.ChangeFavorite(historyItem.locationId)) },
                            content = {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_added_to_favorite),
                                    contentDescription = stringResource(
                                        id = R.string.history_added_to_favorite_content_description
                                    ),
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}

@Preview(group = "history")
@Composable
private fun HistoryItemPreview() {
    YrComposableTheme {
        // The sample item has an empty warnings list and HistoryBOForecast.None, so the preview
        // shows only the name and the favorite button.
        HistoryItemView(
            historyItem = HistoryBOItem(LocationId("1"),
                locationForecast = HistoryBOLocationForecast.HistoryLocationForecast(
                    "Samsø",
                    warnings = Warnings.WeatherWarnings(locationId = "1", listOfWarnings = emptyList(), status = Status(StatusCode.OK)),
                    forecast = HistoryBOForecast.None
                )
            ),
            isInEditMode = false,
            intent = {}
        )
    }
}

@Preview(group = "history")
@Composable
private fun HistoryItemEditPreview() {
    YrComposableTheme {
        // Same sample as the normal preview but with isInEditMode = true, so the delete button
        // replaces the favorite button.
        HistoryItemView(
            historyItem = HistoryBOItem(LocationId("1"),
                locationForecast = HistoryBOLocationForecast.HistoryLocationForecast(
                    "Samsø",
                    warnings = Warnings.WeatherWarnings(locationId = "1", listOfWarnings = emptyList(), status = Status(StatusCode.OK)),
                    forecast = HistoryBOForecast.None
                )
            ),
            isInEditMode = true,
            intent = {}
        )
    }
}
