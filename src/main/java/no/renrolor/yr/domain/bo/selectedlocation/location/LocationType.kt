/*
 * Two kinds of location entry; LocationForecastBO defaults to DEFAULT.
 */
package no.renrolor.yr.domain.bo.selectedlocation.location

enum class LocationType {
    DEFAULT, GEO_LOCATION
}
