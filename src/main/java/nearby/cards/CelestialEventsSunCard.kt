/*
 * Renders sun information from a SunState. Failure and loading show a fixed 48dp placeholder. A
 * Success2 state becomes a tappable NearbyCard that lists each sun event as one row. Each SunEvent
 * subtype gets its own drawable, and the whole Success2 state is handed back through onClick.
 */
package nearby.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.nearby.celestial.CelestialEventItemView
import app.ui.colors.YrColors as AppColors
import astro.ui.SunEvent
import astro.ui.SunState
import compose.Failed as showFailed
import compose.Loading as showLoading
import resources.R

@Composable
fun CelestialEventsSunCard(
    sun: SunState,
    onClick: (sun: SunState.Success2) -> Unit,
) {
    // Both non-success branches use the same 48dp height, so switching between loading and failure
    // keeps the slot the same size.
    when (sun) {
        SunState.Failed -> showFailed(
            modifier = Modifier.height(48.dp),
        )

        SunState.Loading -> showLoading(
            modifier = Modifier.height(48.dp),
        )

        is SunState.Success2 -> {
            // Events are drawn in the list's own order. An empty list still renders the card with
            // its title and footer but no rows.
            val sunEvents = sun.sunEvents

            // The subtitle is null for this card. The click lambda captures the current Success2,
            // so the caller receives the exact state that was rendered.
            NearbyCard(
                title = stringResource(R.string.expand_celestial),
                subtitle = null,
                footer = stringResource(R.string.sun_card_footer),
                onClick = { onClick(sun) },
                content = {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Each event becomes one row, spaced 8dp apart by the column. The inner
                        // when picks the icon and arguments for each subtype.
                        sunEvents.forEach { event ->
                            when (event) {
                                is SunEvent.MidnightSun -> {
                                    // Midnight sun and polar night pass only event.until, so these
                                    // rows call CelestialEventItemView without a title argument.
                                    CelestialEventItemView(
                                        R.drawable.ic_celestial_midnight_sun,
                                        AppColors.textPrimary,
                                        event.until,
                                    )
                                }

                                is SunEvent.PolarNight -> {
                                    CelestialEventItemView(
                                        R.drawable.ic_celestial_polar_night,
                                        AppColors.textPrimary,
                                        event.until,
                                    )
                                }

                                is SunEvent.Sunrise -> {
                                    // Sunrise and sunset pass event.time plus event.title. All
                                    // four row kinds use the same primary text color.
                                    CelestialEventItemView(
                                        R.drawable.ic_celestial_sunrise,
                                        AppColors.textPrimary,
                                        event.time,
                                        event.title
                                    )
                                }

                                is SunEvent.Sunset -> {
                                    CelestialEventItemView(
                                        R.drawable.ic_celestial_sunset,
                                        AppColors.textPrimary,
                                        event.time,
                                        event.title
                                    )
                                }
                            }
                        }
                    }
                },
            )
        }
    }
}
