/*
 * Holds composable lambdas as object properties so they can be shared. The two public ones are the
 * favourite toggle icons that HistoryItemView passes as IconButton content: firstPreview for
 * removing a favourite and secondPreview for adding one. The two private ones render
 * HistoryItemView with a failed and an in-progress forecast, using a fixed id and a no-op intent.
 */
package history.view

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.colors.YrColors
import history.HistoryIcons
import history.HistoryStrings
import history2.HistoryItem
import history2.LocationForecastState
import location.LocationId

// Shared composable contents for HistoryItemView: the favourite button icons and two preview items.
object HistoryItemViewSingletons {
    /**
     * Filled favourite icon, shown when the location is already a favourite, so its label offers
     * removal.
     */
    val firstPreview: @Composable () -> Unit = {
        Icon(
            painter = painterResource(HistoryIcons.favorite),
            contentDescription = stringResource(HistoryStrings.removeFavorite),
            tint = YrColors.colorIcon
        )
    }

    /**
     * Add icon, shown when the location is not a favourite.
     */
    val secondPreview: @Composable () -> Unit = {
        Icon(
            painter = painterResource(HistoryIcons.addFavorite),
            contentDescription = stringResource(HistoryStrings.addFavorite),
            tint = YrColors.colorIcon
        )
    }

    /**
     * LoadFailed makes HistoryItemView draw only the 48dp error placeholder.
     */
    private val thirdPreview: @Composable () -> Unit = {
        HistoryItemView(
            HistoryItem(
                locationId = LocationId("id"),
                locationForecast = LocationForecastState.LoadFailed
            ),
            false,
            intent = {}
        )
    }

    /**
     * Draws the loading placeholder; the true flag has no visible effect, because isFavorite is
     * read only in the loaded branch.
     */
    private val fourthPreview: @Composable () -> Unit = {
        HistoryItemView(
            HistoryItem(
                locationId = LocationId("id"),
                locationForecast = LocationForecastState.LoadInProgress
            ), true,
            intent = {}
        )
    }
}
