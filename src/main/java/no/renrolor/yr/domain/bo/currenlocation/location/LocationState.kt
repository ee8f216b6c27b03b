/*
 * Freshness states for a location entry, from up-to-date to unresolved.
 */
package no.renrolor.yr.domain.bo.currenlocation.location

enum class LocationState {
    UpToDate,
    Loading,
    Expired,
    UnresolvedLocation,
}
