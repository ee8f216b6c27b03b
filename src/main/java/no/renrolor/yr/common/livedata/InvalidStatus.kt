/*
 * Status values that InvalidState pairs with optional data.
 */
package no.renrolor.yr.common.livedata

enum class InvalidStatus {
    OFFLINE,
    REQUIRE_GPS_PERMISSION,
    REQUIRE_GPS_RESOLUTION,
    GEO_LOCATION_FAILED,
    OLD_API_VERSION
}
