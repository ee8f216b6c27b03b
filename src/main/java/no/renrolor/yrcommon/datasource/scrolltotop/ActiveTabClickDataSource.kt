/*
 * Holds, as a StateFlow, the tab screen that was last clicked while active; callers set it and
 * later reset it to null.
 */
package no.renrolor.yrcommon.datasource.scrolltotop

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import no.renrolor.yr.domain.navigation.Screens

@Singleton
class ActiveTabClickDataSource @Inject constructor() {

    private val _activeTabClickedFlow = MutableStateFlow<Screens?>(null)
    val activeTabClickedFlow: StateFlow<Screens?> = _activeTabClickedFlow.asStateFlow()

    fun setActiveTabClicked(screens: Screens) {
        _activeTabClickedFlow.value = screens
    }

    /**
     * StateFlow skips equal consecutive values, so without this reset a second click on the same
     * tab would not emit again.
     */
    fun clearActiveTabClicked() {
        _activeTabClickedFlow.value = null
    }
}
