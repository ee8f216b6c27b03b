/*
 * Sealed intents for either a refresh or switching geolocation on or off.
 */
package no.renrolor.yrcommon.repository.forecast.common

sealed interface WearIntent {

    object WearRefresh : WearIntent

    data class WearGeoLocation(val enable: Boolean) : WearIntent
}
