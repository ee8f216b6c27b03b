/*
 * Renders the history list from a view model supplied by Hilt, with pull-to-refresh. Four flows
 * from the model are collected as Compose state. The list appears only when both the favorite and
 * the non-favorite results are Success. Pull gestures and intents from the list all go back
 * through model.intent, so the view model drives every state change.
 */
package no.renrolor.yr.history

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel

import no.renrolor.yr.domain.bo.history.HistoryBOItems
import no.renrolor.yr.domain.bo.history.HistoryIntent
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.history.view.HistoryView
import no.renrolor.yr.library.commonui.compose.Loading

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HistoryScreen(
    onHistoryItemClick: () -> Unit,
    navigationIntent: (NavigationIntent) -> Unit,
    model: HistoryViewModel = hiltViewModel()
) {

    val favoriteFlowState = model.favoriteFlow.collectAsState()
    val nonFavoriteFlowState = model.nonFavoriteFlow.collectAsState()
    val geoLocationFlowState = model.geoLocationFlow.collectAsState()
    val isRefreshFlowState = model.isRefreshingFlow.collectAsState()

    // Pulling only sends RefreshData. The spinner keeps showing until the model sets
    // isRefreshingFlow back to false.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshFlowState.value,
        onRefresh = { model.intent(HistoryIntent.RefreshData) }
    )

    Box(
        modifier = Modifier.pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart
    ) {


        val favorites = favoriteFlowState.value
        val nonFavorites = nonFavoriteFlowState.value
        val geoLocation = geoLocationFlowState.value
        // Any other value for either list falls back to Loading for the whole screen. For example,
        // favorites being Success while non-favorites are not still shows Loading.
        if (favorites is HistoryBOItems.Success && nonFavorites is HistoryBOItems.Success) {
            HistoryView(
                favorites.items,
                nonFavorites.items,
                geoLocation,
                {
                    // onHistoryItemClick runs before the intent is forwarded, so the caller reacts
                    // first. The model still receives every intent, including the click.
                    if (it is HistoryIntent.HistoryItemClicked) {
                        onHistoryItemClick()
                    }
                    model.intent(it)
                },
                navigationIntent
            )
        } else {
            Loading()
        }

        // Placed last in the Box, so it draws over either HistoryView or Loading at the top
        // centre.
        PullRefreshIndicator(
            refreshing = isRefreshFlowState.value,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
