/*
 * Gives the visualization screens two pieces of state: a persisted flag for whether the scroll tip
 * has been shown, and the active tab that was last clicked.
 */
package no.renrolor.yrcommon.repository.visualization

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import no.renrolor.yr.domain.navigation.Screens
import no.renrolor.yrcommon.datasource.scrolltotop.ActiveTabClickDataSource
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource

class VisualizationRepository @Inject constructor(
    private val settingsDataSource: SettingsDataSource,
    private val activeTabClickDataSource: ActiveTabClickDataSource,
) {

    val isScrollTipShown: Flow<Boolean> =
        settingsDataSource.scrollToolTipShown

    /**
     * Suspends until the settings data source has stored the flag.
     */
    suspend fun scrollTipHasBeenShown() {
        settingsDataSource.setScrollToolTipShown()
    }

    /**
     * As a StateFlow, it hands new collectors the latest value at once, and that value may be
     * null.
     */
    val activeTabClicked: StateFlow<Screens?> =
        activeTabClickDataSource.activeTabClickedFlow

    fun scrolledToTop() {
        activeTabClickDataSource.clearActiveTabClicked()
    }
}
