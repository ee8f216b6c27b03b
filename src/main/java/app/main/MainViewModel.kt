/*
 * A ViewModel that drives the main screen's startup and refresh work: it holds a refreshing flag,
 * picks a starting location, refreshes the forecast, warms the widget cache and copies favorites
 * into widget storage. Each action runs in viewModelScope, so its work is cancelled when the
 * ViewModel is cleared. From construction onward it watches the user status and opens a web view
 * for any problem URL on a logged-in session.
 */
package app.main

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AppSettings
import app.favorites.FavoritesRepository
import app.location.repository.FirstLocationRepository
import app.refresh.RefreshRepository
import app.settings2.SettingsDataSource
import app.userstate.UserSession
import app.widget.store.WidgetFavoritesDataSource
import app.widget4.WarmUpWidgetCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.user.LoginRepository2
import no.renrolor.yr.common.service.shortcut.ShortcutService

class MainViewModel(
    private val firstLocationRepository: FirstLocationRepository,
    private val refreshRepository: RefreshRepository,
    private val settingsDataSource: SettingsDataSource,
    private val loginRepository: LoginRepository2,
    private val favoritesRepository: FavoritesRepository,
    private val widgetFavoritesDataSource: WidgetFavoritesDataSource,
    private val shortcutService: ShortcutService,
    private val platformService: AppSettings,
    private val warmUpWidgetCache: WarmUpWidgetCache,
) : ViewModel() {

    /**
     * Written only by startRefreshing, stopRefreshing and checkLocationPermission; the UI sees the
     * read-only refreshingState.
     */
    private val refreshing = MutableStateFlow(false)
    val refreshingState = refreshing.asStateFlow()

    init {
        viewModelScope.launch {
            // collectLatest drops the handling of an older status as soon as a newer one arrives.
            loginRepository.getUserStatus()
                .collectLatest { newStatus ->
                    if (newStatus is UserSession.UserLoggedIn) {
                        newStatus.userProblemUrl?.let {
                            loginRepository.openWebView(it)
                        }
                    }
                }
        }
    }

    fun checkLocationPermission() {
        viewModelScope.launch {
            val settings = settingsDataSource.locationSettings.first()
            val locationIsOn = settings.locationIsOn
            // With location on and isVisible false, current location is disabled and refreshing is
            // then set true; with isVisible true, neither step runs.
            if (locationIsOn && !platformService.isVisible()) {
                settingsDataSource.setCurrentLocationEnabled(false)
            }
            if (!platformService.isVisible()) startRefreshing()
        }
    }

    fun onRefresh() {
        refreshRepository.clearLocation()
    }

    fun handleWebViewCallback(intent: Intent) {
        viewModelScope.launch {
            loginRepository.handleWebViewCallback(intent)
        }
    }

    fun stopRefreshing() {
        refreshing.update { false }
    }

    fun refreshData(force: Boolean = false) {
        viewModelScope.launch {
            // The location is resolved with a null id before the forecast refresh, so the refresh
            // uses it, and the widget cache is warmed only after the refresh returns.
            if (refreshRepository.shouldRefreshGeoLocation()) {
                val cause = firstLocationRepository.getFirstLocationAtStartup(null)
                refreshRepository.setLocation(cause)
            }
            refreshRepository.refreshForecast(force)
            warmUpWidgetCache.warmUp()
        }
    }

    fun resolveShortcuts() {
        viewModelScope.launch {
            shortcutService.resolveShortcuts()
        }
    }

    fun setFirstLocationAtStartup(locationId: String?) {
        viewModelScope.launch {
            val permissionGranted = settingsDataSource.permissionGranted.first()

            // Without permission, no location is resolved or set.
            if (permissionGranted.not()) return@launch

            val cause = firstLocationRepository
                .getFirstLocationAtStartup(locationId)
            refreshRepository.setLocation(
                firstLocationBO = cause,
                isWidget = locationId != null,
            )
        }
    }

    fun startRefreshing() {
        refreshing.update { true }
    }

    fun syncWidgetFavorites() {
        viewModelScope.launch {
            // This collector runs until the scope ends, and each call starts another one.
            favoritesRepository.getFavoritesFlow()
                .collectLatest {
                    widgetFavoritesDataSource.insertWidgetFavorites(it)
                }
        }
    }
}
