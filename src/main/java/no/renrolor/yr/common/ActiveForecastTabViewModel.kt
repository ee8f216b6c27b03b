/*
 * Holds two pieces of tab state. scrollToTop relays, through the injected data source, which
 * screen's tab was clicked while already active. activeForecastTab is a flow kept in this view
 * model that records the forecast screen currently selected.
 */
package no.renrolor.yr.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import no.renrolor.yr.domain.navigation.Screens
import no.renrolor.yrcommon.datasource.scrolltotop.ActiveTabClickDataSource

class ActiveForecastTabViewModel @Inject constructor(
    private val activeTabClickDataSource: ActiveTabClickDataSource,
) : ViewModel() {
    val scrollToTop: StateFlow<Screens?> = activeTabClickDataSource.activeTabClickedFlow

    fun setActiveTabClicked(screens: Screens) {
        viewModelScope.launch {
            activeTabClickDataSource.setActiveTabClicked(screens)
        }
    }

    /**
     * Stays null until setActiveTab is first called.
     */
    private val _activeForecastTab = MutableStateFlow<Screens?>(null)
    val activeForecastTab: StateFlow<Screens?> = _activeForecastTab.asStateFlow()

    fun setActiveTab(screens: Screens) {
        _activeForecastTab.value = screens
    }
}
