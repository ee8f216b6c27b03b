/*
 * Holds the forecast tabs' UI state: the configured start page, the selected tab and the active
 * tab fragment. The start page is a StateFlow that shows Sky until settings emit and keeps
 * collecting for 5 seconds after its last subscriber leaves. The other two are Compose state with
 * private setters, so reading composables recompose when the public setters change them.
 */
package no.renrolor.yr.weatherdetail.forecast

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.library.commonui.MainTabFragment
import no.renrolor.yrcommon.repository.settings.SettingsRepository

class ForecastFragmentViewModel @Inject constructor(
    settingsRepository: SettingsRepository,
    ) : ViewModel() {

    val startPage: StateFlow<SettingsBO.StartPages> =
        settingsRepository.startPageFlow
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SettingsBO.StartPages.Sky)


    /**
     * null until a tab is chosen.
     */
    var selectedTab by mutableStateOf<ForecastTabType?>(null)
        private set

    fun setSelectedForecastTab(selectedTab: ForecastTabType) {
        this.selectedTab = selectedTab
    }

    /**
     * Passing null to the setter clears it.
     */
    var activeFragment by mutableStateOf<MainTabFragment?>(null)
        private set

    fun setActiveTabFragment(activeFragment: MainTabFragment?) {
        this.activeFragment = activeFragment
    }

}
