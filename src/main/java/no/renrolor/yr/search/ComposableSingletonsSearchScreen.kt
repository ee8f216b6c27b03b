/*
 * Holds six composable lambdas, each created once as a property and reusable wherever a composable
 * slot is expected. Three supply screen pieces: a hint text and two icons tinted with the theme's
 * onSurface colour. Three render SearchView, SearchPlacesItem and SearchResultHeader with fixed
 * Oslo data and callbacks that do nothing. No state is shared, and theme and string resources are
 * read only when each lambda is composed.
 */
package no.renrolor.yr.search

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import no.renrolor.yr.R
import no.renrolor.yr.domain.bo.search.SearchBO
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * Shared composable lambdas for the search screen and its previews.
 */
object `ComposableSingletons$SearchScreenKt` {
    internal val `lambda-1`: @Composable () -> Unit =
        @Composable {
            Text(
                text = stringResource(R.string.search_hint),
                style = YrTheme.typography.h4,
            )
        }
    internal val `lambda-2`: @Composable () -> Unit =
        @Composable {
            Icon(
                painter = painterResource(R.drawable.icon_arrow_navigation_24dp),
                contentDescription = stringResource(R.string.accessibility_close),
                tint = YrTheme.colors.onSurface,
            )
        }
    internal val `lambda-3`: @Composable () -> Unit =
        @Composable {
            Icon(
                painter = painterResource(R.drawable.icon_cross),
                contentDescription = stringResource(R.string.cancel),
                tint = YrTheme.colors.onSurface,
            )
        }
    internal val `lambda-4`: @Composable () -> Unit =
        @Composable {
            // Shows a last-searched list that repeats one Oslo entry three times, giving several
            // rows, with an empty query text; the six empty lambdas make every callback a no-op.
            SearchView(
                SearchBO.LastSearched(
                    listOf(
                        Location.LocationBO("oslo", "Oslo"),
                        Location.LocationBO("oslo", "Oslo"),
                        Location.LocationBO("oslo", "Oslo"),
                    ),
                    true,
                ),
                "",
                true,
                {},
                {},
                {},
                {},
                {},
                {},
            )
        }
    internal val `lambda-5`: @Composable () -> Unit =
        @Composable {
            // The intents lambda ignores its one argument, so taps on this item have no effect.
            SearchPlacesItem(
                location = Location.LocationBO("oslo", "Oslo"),
                intents = { _ -> },
            )
        }
    internal val `lambda-6`: @Composable () -> Unit =
        @Composable {
            SearchResultHeader(
                onNearbyClicked = {},
            )
        }
}
