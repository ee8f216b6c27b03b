/*
 * Keeps the composable content for the history list as lambdas on a singleton, so callers get the
 * same instances each time instead of new ones. The public lambdas render an error snackbar from
 * SnackbarData and the lazy list's loading, title and spacer rows. The private list lambda gives
 * HistoryView six fixed sample items, split evenly into favorites and non-favorites, plus a
 * current item.
 */
package history.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import location.LocationId
import history2.HistoryItem
import history2.LocationForecastState
import history2.SettingsAction
import sample.PreviewData
import yr.theme.YrTheme

object HistoryViewSingletons {
    /**
     * Takes the data a snackbar host supplies and renders it through ErrorItem.
     */
    val errorItemLambda: @Composable (SnackbarData) -> Unit = @Composable { ErrorItem(it) }
    /**
     * These three take LazyItemScope as receiver, so they can be passed directly as item content
     * of a lazy list.
     */
    val loadingLambda: @Composable LazyItemScope.() -> Unit = @Composable { LoadingItem() }
    val titleLambda: @Composable LazyItemScope.() -> Unit = @Composable { TitleItem() }
    val spacerLambda: @Composable LazyItemScope.() -> Unit = @Composable { SpacerItem() }
    /**
     * Sample list covering loaded, in-progress and failed forecast states, with no snackbar shown
     * and actions discarded.
     */
    private val historyListLambda: @Composable () -> Unit = @Composable {
        HistoryView(favoritesBO = listOf(
            HistoryItem(LocationId("fav_1"), PreviewData.locationForecast),
            HistoryItem(LocationId("fav_2"), LocationForecastState.LoadInProgress),
            HistoryItem(LocationId("fav_3"), PreviewData.locationForecast.copy(locationName = "weather.example"))),
            nonFavoritesBO = listOf(
                HistoryItem(LocationId("id_1"), PreviewData.locationForecast),
                HistoryItem(LocationId("id_2"), LocationForecastState.LoadFailed),
                HistoryItem(LocationId("id_3"), PreviewData.locationForecast)),
            currentItem = HistoryItem(LocationId("id"), PreviewData.locationForecast.copy(locationName = "Snippen")),
            showSnackbar = false,
            intent = ::ignoreResult)
    }

    /**
     * Discards every action, so interacting with the sample list changes nothing.
     */
    private fun ignoreResult(action: SettingsAction) {}

    @Composable
    private fun ErrorItem(data: SnackbarData) {
        // The container color gives the error styling, and the 16dp padding keeps the card away
        // from the surrounding edges.
        Snackbar(modifier = Modifier.padding(16.dp), containerColor = YrColors.errorCardColor) { ErrorMessage(data) }
    }

    @Composable
    private fun ErrorMessage(data: SnackbarData) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight with fill = false lets the text take at most the width left in the row while
            // shrinking to its content, so long messages wrap instead of overflowing. With a
            // single child, SpaceBetween places it at the start.
            Text(
                text = data.visuals.message,
                modifier = Modifier.weight(1f, fill = false),
                color = YrColors.colorTextAccentPurple,
                style = YrTheme.typography.body
            )
        }
    }

    @Composable
    private fun LazyItemScope.LoadingItem() {
        EmptyHistoryView()
    }

    @Composable
    private fun LazyItemScope.TitleItem() {
        // The two padding calls add up to 20dp above the title and 16dp on each side.
        Text(
            text = stringResource(HistoryStrings.historyTitle),
            modifier = Modifier.padding(top = 20.dp).padding(horizontal = 16.dp),
            style = YrTheme.typography.title
        )
    }

    @Composable
    private fun LazyItemScope.SpacerItem() {
        Spacer(modifier = Modifier.height(8.dp))
    }
}
