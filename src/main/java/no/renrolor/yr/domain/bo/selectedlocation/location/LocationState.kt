/*
 * Four freshness states for a location entry; UpToDate is LocationForecastBO's default.
 */
package no.renrolor.yr.domain.bo.selectedlocation.location

enum class LocationState {
    UpToDate, Loading, Expired, UnresolvedLocation
}
