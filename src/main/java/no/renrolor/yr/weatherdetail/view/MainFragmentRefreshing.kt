/*
 * Mirrors the view model's refreshing flag onto the loading indicator, suspending until the
 * caller's coroutine is cancelled.
 */
package no.renrolor.yr.weatherdetail.view

import kotlinx.coroutines.flow.collectLatest

internal suspend fun MainFragment.collectRefreshing() {
    viewModel.isRefreshingFlow.collectLatest {
        when (it) {
            true -> startLoading()
            false -> stopLoading()
        }
    }
}
