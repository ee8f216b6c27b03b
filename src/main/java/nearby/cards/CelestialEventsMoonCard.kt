/*
 * Renders a moon card from a MoonState: on success it shows a clickable NearbyCard listing each
 * moon event as one CelestialEventItemView row, and otherwise shows a 48 dp failed or loading
 * indicator. The click handler receives the same Success value that was rendered, so the caller
 * gets the data that was on screen.
 */
package nearby.cards

import compose.Loading as showLoading
import compose.Failed as showFailed
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.locale.LocaleIds
import app.locale.LocaleStrings
import app.nearby.celestial.CelestialEventItemView
import app.ui.colors.YrColors
import astro.ui.MoonEvent
import astro.ui.MoonState

@Composable
fun CelestialEventsMoonCard(
    moon: MoonState,
    onClick: (MoonState.Success) -> Unit
) {
    // Success is matched by type because it carries data, while Failed and Loading are compared as
    // single objects; the three branches cover every case this when handles.
    when(moon) {
        is MoonState.Success -> {
            val title = stringResource(LocaleStrings.moonCardTitle)
            // The second argument is passed as null, and the click lambda wraps onClick so the
            // smart-cast Success value, not the general state, is handed on.
            NearbyCard(
                title,
                null,
                stringResource(LocaleStrings.moonCardDescription),
                onClick = { onClick(moon) }) {
                // Rows are spaced 8 dp apart and follow the order of moonEvents; an empty list
                // leaves the card body blank.
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    moon.data.moonEvents.forEach {
                        when(it) {
                            is MoonEvent.Moonrise -> {
                                // Timed events put the time in the title slot and the event's
                                // title text in the subtitle, so the time reads as the main line.
                                CelestialEventItemView(
                                    iconResource = LocaleIds.moonriseIcon,
                                    iconTint = YrColors.colorFillBase,
                                    subtitle = it.title,
                                    title = it.time
                                )
                            }
                            is MoonEvent.Moonset -> {
                                CelestialEventItemView(
                                    iconResource = LocaleIds.moonsetIcon,
                                    iconTint = YrColors.colorFillBase,
                                    subtitle = it.title,
                                    title = it.time
                                )
                            }
                            is MoonEvent.OverHorizonAllDay -> {
                                // Whole-day cases have no time, so only a title is passed; the
                                // moon being up all day reuses the moonrise icon, and being down
                                // all day reuses the moonset icon.
                                CelestialEventItemView(
                                    iconResource = LocaleIds.moonriseIcon,
                                    iconTint = YrColors.colorFillBase,
                                    title = it.title
                                )
                            }
                            is MoonEvent.UnderHorizonAllDay -> {
                                CelestialEventItemView(
                                    iconResource = LocaleIds.moonsetIcon,
                                    iconTint = YrColors.colorFillBase,
                                    title = it.title
                                )
                            }
                        }
                    }
                }
            }
        }
        // Failed and Loading both render at a fixed 48 dp size, with no title and no click target.
        MoonState.Failed -> {
            showFailed(
                modifier = Modifier.size(48.dp)
            )
        }
        MoonState.Loading -> {
            showLoading(modifier = Modifier.size(48.dp))
        }
    }
}
