/*
 * Shows the search screen body for one SearchBO state. Loading, failure, offline and empty states
 * map to status composables, with different messages for offline and empty results. Last-searched
 * and live results go into a full-width LazyColumn. Calling the instance as a function inside a
 * Compose scope draws it.
 */
package no.renrolor.yr.search

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import no.renrolor.yr.R
import no.renrolor.yr.domain.bo.search.SearchBO
import no.renrolor.yr.domain.bo.search.SearchIntent
import no.renrolor.yr.library.commonui.compose.Failed
import no.renrolor.yr.library.commonui.compose.Loading

/**
 * The state and callbacks are fixed vals, so the UI changes only when a new instance is built with
 * a new SearchBO.
 */
internal class SearchViewContent(
    private val searchBO: SearchBO,
    private val onNearbyClick: () -> Unit,
    private val searchIntent: (SearchIntent) -> Unit,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Any SearchBO subtype not listed falls to else and draws nothing. Only the last-searched
        // list gets the nearby callback and the whole state.
        when (searchBO) {
            is SearchBO.Loading -> Loading()
            is SearchBO.Failed -> Failed()
            is SearchBO.NoNetwork -> Failed(failedMsg = stringResource(R.string.offline_search))
            is SearchBO.NoResult -> Failed(failedMsg = stringResource(R.string.search_empty))
            is SearchBO.LastSearched -> LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                content = LazyColumnLocationsContent(
                    locations = searchBO.locations,
                    searchBO = searchBO,
                    onNearbyClick = onNearbyClick,
                    searchIntent = searchIntent
                )
            )
            is SearchBO.Search -> LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                content = PlainLazyColumnLocations(
                    locations = searchBO.locations,
                    searchIntent = searchIntent
                )
            )
            else -> {}
        }
    }
}
