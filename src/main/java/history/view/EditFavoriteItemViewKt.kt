/*
 * Renders one saved location as a row in the location-editing list. EditFavoriteItemView wraps the
 * row in a card, reads the analytics tracker from the composition and hands both to
 * EditFavoriteItemContent. That function switches on the item's forecast state: loading and
 * failure each show a 40 dp placeholder, while a loaded forecast shows the name, any weather
 * warnings and the trailing controls. User actions leave only through the intent callback, as
 * SettingsAction values.
 */
package history.view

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
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsTracker
import app.ui.colors.YrColors
import history2.HistoryItem
import history2.LocationForecastState
import history2.SettingsAction
import app.analytics.events.UiEvent
import compose.Failed as ErrorPlaceholder
import compose.Loading as LoadingPlaceholder
import resources.R
import yr.theme.YrTheme
import yr.theme.localSnowplowTracker
import weather.warnings.Warnings

@Composable
fun EditFavoriteItemView(
    historyItem: HistoryItem,
    useDefaultName: Boolean,
    intent: (SettingsAction) -> Unit,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier
) {
    // The tracker comes from the composition local and is passed down so the edit button's click
    // handler can log with it.
    val analytics = localSnowplowTracker.current
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = YrColors.colorBackgroundBase,
            contentColor = YrColors.colorTextBase
        ),
        elevation = CardDefaults.cardElevation()
    ) {
        EditFavoriteItemContent(
            historyItem,
            useDefaultName,
            analytics,
            intent,
            contentModifier
        )
    }
}

@Composable
private fun EditFavoriteItemContent(
    historyItem: HistoryItem,
    useDefaultName: Boolean,
    analytics: AnalyticsTracker,
    intent: (SettingsAction) -> Unit,
    modifier: Modifier
) {
    when (historyItem.locationForecast) {
        is LocationForecastState.LoadInProgress -> {
            LoadingPlaceholder(Modifier.height(40.dp))
        }

        is LocationForecastState.LoadFailed -> {
            ErrorPlaceholder(Modifier.height(40.dp))
        }

        is LocationForecastState.LocationForecastLoaded -> {
            // The branch has already matched this type, so the cast cannot fail; it exposes the
            // loaded fields.
            val state = historyItem.locationForecast as LocationForecastState.LocationForecastLoaded
            // The else branch includes the elvis. The name is therefore the default-location
            // string when useDefaultName is true, and otherwise the custom name, falling back to
            // the location name.
            var name =
                if (useDefaultName) stringResource(R.string.default_name) else state.customName
                    ?: state.locationName
            // A custom name is followed by the real place name: custom "Home" at "Bergen" gives
            // "Home (Bergen)". This also happens when the default string was chosen.
            if (state.customName != null) {
                name += " (${state.locationName})"
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight with fill = false lets the title take only the width it needs. It can
                // still shrink and is cut off with an ellipsis on one line, so the trailing icons
                // stay visible.
                Text(
                    text = name,
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .weight(1f, fill = false),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = YrTheme.typography.title
                )

                // Warnings appear only when the state holds WeatherWarnings with a non-null,
                // non-empty list; any other Warnings value shows nothing.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    (state.warnings as? Warnings.WeatherWarnings)?.listOfWarnings?.let { warnings ->
                        if (warnings.isNotEmpty()) {
                            WeatherWarningsView(warningsList = warnings, YrColors.colorTextBase)
                        }
                    }

                    // The default location shows a non-clickable marker icon; every other location
                    // gets the edit button and the reorder icon.
                    if (useDefaultName) {
                        Icon(
                            painter = painterResource(R.drawable.ic_default_location),
                            contentDescription = stringResource(R.string.default_name),
                            modifier = Modifier.minimumInteractiveComponentSize(),
                            tint = YrColors.colorTextBase
                        )
                    } else {
                        // The click is logged as a RemoveFavorite event with the edit-locations
                        // source before the state's changeFavoriteIntent is sent.
                        IconButton(onClick = {
                            analytics.trackEvent(UiEvent.RemoveFavorite("edit-locations"))
                            intent(state.changeFavoriteIntent)
                        }) {
                            Icon(
                                painter = painterResource(R.drawable.ic_edit),
                                contentDescription = stringResource(R.string.edit_locations)
                            )
                        }
                        // This is the only element that receives the caller's contentModifier, so
                        // anything supplied through it applies to the reorder icon alone.
                        Icon(
                            painter = painterResource(R.drawable.ic_reorder),
                            contentDescription = stringResource(R.string.reorder_location),
                            modifier = modifier.minimumInteractiveComponentSize(),
                            tint = YrColors.colorTextBase
                        )
                    }
                }
            }
        }
    }
}
