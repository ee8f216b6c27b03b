/*
 * Draws one history entry, choosing its content from the item's forecast state: a 48dp loading or
 * error placeholder, or, once loaded, a clickable row with the location name, any weather warnings
 * and a favourite toggle. Every tap is reported through the intent callback as a SettingsAction.
 * Tapping the row sends HistoryItemClicked, while the toggle logs an analytics event and then
 * sends the forecast's own changeFavoriteIntent. The isFavorite argument, not the forecast,
 * decides which icon and event the toggle uses, and the icon contents come from
 * HistoryItemViewSingletons.
 */
package history.view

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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.analytics.events.UiEvent
import app.ui.colors.YrColors
import compose.Failed as DataStatusError
import compose.Loading as DataStatusLoading
import history2.HistoryItem
import history2.LocationForecastState
import history2.SettingsAction
import weather.warnings.Warnings
import yr.theme.localSnowplowTracker as LocalSnowplowTracker
import yr.theme.YrTheme

@Composable
fun HistoryItemView(
    historyItem: HistoryItem,
    isFavorite: Boolean,
    intent: (SettingsAction) -> Unit,
) {
    // Read once during composition and captured by both toggle click lambdas.
    val analyticsTracker = LocalSnowplowTracker.current
    when (historyItem.locationForecast) {
        is LocationForecastState.LoadInProgress -> DataStatusLoading(modifier = Modifier.height(48.dp))
        is LocationForecastState.LoadFailed -> DataStatusError(modifier = Modifier.height(48.dp))
        is LocationForecastState.LocationForecastLoaded -> {
            // Repeats the type check the when branch already made, so this cast cannot fail here.
            val forecast = historyItem.locationForecast as LocationForecastState.LocationForecastLoaded
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { intent(SettingsAction.HistoryItemClicked(historyItem.locationId, false)) }
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = forecast.locationName,
                    modifier = Modifier.padding(vertical = 16.dp).weight(1f, fill = false),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = YrTheme.typography.title
                )
                // Warnings appear only when they are WeatherWarnings with a non-null, non-empty
                // list; any other Warnings value or an empty list shows nothing.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    (forecast.warnings as? Warnings.WeatherWarnings)?.listOfWarnings?.let { listOfWarnings ->
                        if (listOfWarnings.isNotEmpty()) {
                            WeatherWarningsView(listOfWarnings, YrColors.colorIcon)
                        }
                    }
                    // Both branches send the same changeFavoriteIntent and differ only in event
                    // and icon: with isFavorite true, RemoveFavorite("location-list") is logged
                    // and the filled icon labelled removeFavorite is shown.
                    if (isFavorite) {
                        IconButton(
                            onClick = {
                                analyticsTracker.trackEvent(UiEvent.RemoveFavorite("location-list"))
                                intent(forecast.changeFavoriteIntent)
                            },
                            content = HistoryItemViewSingletons.firstPreview
                        )
                    } else {
                        IconButton(
                            onClick = {
                                analyticsTracker.trackEvent(UiEvent.AddFavorite("location-list"))
                                intent(forecast.changeFavoriteIntent)
                            },
                            content = HistoryItemViewSingletons.secondPreview
                        )
                    }
                }
            }
        }
    }
}
