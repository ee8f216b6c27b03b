/*
 * Models a location as one of three cases: still loading, no location, or a resolved LocationBO
 * carrying name, coordinates, regional values, time zone, elevation, distance, expiry and links.
 * Callers branch on the sealed interface. The current-location entry is flagged by a fixed id and
 * recovers its real id from its self link.
 */
package no.renrolor.yr.domain.bo.currenlocation.location

import java.util.Date

import no.renrolor.yr.domain.bo.currenlocation.CurrentLocationBO

sealed interface Location {
    object LocationLoading : Location
    object NoLocation : Location

    data class LocationBO(
        var id: String,
        val name: String? = "",
        val position: CurrentLocationBO.LocationCoordinates? = null,
        val category: ValueBO? = null,
        val region: ValueBO? = null,
        val subRegion: ValueBO? = null,
        val country: ValueBO? = null,
        val timeZone: String? = null,
        val elevation: Int? = null,
        val elevationLabel: String? = null,
        val distance: Float? = 0f,
        val expiresHeader: Date? = null,
        val links: LinksBO? = null
    ) : Location {

        /**
         * True only while id equals ID_CURRENT_LOCATION; since id is a var, this can change after
         * construction.
         */
        val isCurrentLocation: Boolean
            get() = id == ID_CURRENT_LOCATION


        // For the current location the real id is the last segment of the self link.
        fun getLocationId(): String {
            return if (!isCurrentLocation) id else {
                var result = ""
                // Trailing empty segments are dropped, so an href "a/b/c/" yields "c"; a null link
                // or href leaves the result empty.
                links?.self?.href?.split("/".toRegex())?.dropLastWhile { it.isEmpty() }
                    ?.toTypedArray()?.let { path ->
                    if (path.isNotEmpty()) {
                        result = path.last()
                    }
                }
                result
            }
        }


        data class ValueBO(
            val id: String = "",
            val name: String = ""
        )
    }
}
