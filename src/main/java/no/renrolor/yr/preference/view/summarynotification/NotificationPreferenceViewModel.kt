package no.renrolor.yr.preference.view.summarynotification

import androidx.lifecycle.ViewModel
import no.renrolor.analytics.AnalyticsService

/**
 * The settings screen's view model for what follows the geolocation switch.
 */
class NotificationPreferenceViewModel(private val analyticsService: AnalyticsService) : ViewModel() {

    fun onGeolocationDisabled() = analyticsService.onGeoLocationEnabled(false)
}
