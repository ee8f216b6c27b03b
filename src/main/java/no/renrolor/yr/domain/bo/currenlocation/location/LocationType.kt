/*
 * Kinds of location entry; LocationForecastBO uses DEFAULT unless set otherwise.
 */
package no.renrolor.yr.domain.bo.currenlocation.location

enum class LocationType {
    DEFAULT,
    GEO_LOCATION
}
