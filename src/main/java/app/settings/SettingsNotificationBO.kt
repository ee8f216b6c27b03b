/*
 * Models notification settings for display: a geolocation state plus saved locations, each with
 * push permission, name, morning and aurora toggles, and selectable morning hours. The geolocation
 * state lacks permission, is off, or is active with its own NotificationLocation. All three states
 * report the same location id through currentLocationId.
 */
package app.settings

import location.LocationId

data class SettingsNotificationBO(
    val geoLocation: GeoState,
    val locations: List<NotificationLocation>
) {
    data class MorningNotificationTime(val hour: Int, val time: String)
    /**
     * Nothing here ties defaultHour to an entry in hourTimes.
     */
    data class MorningNotificationTimes(val hourTimes: List<MorningNotificationTime>, val defaultHour: Int)
    data class Morning(val isEnabled: Boolean, val morningTime: String)
    data class Aurora(val isEnabled: Boolean)

    data class NotificationLocation(
        val hasPushPermission: Boolean,
        val locationId: LocationId,
        val locationName: String,
        val morning: Morning,
        val aurora: Aurora,
        val morningNotificationTimes: MorningNotificationTimes,
    )

    sealed interface GeoState {
        val locationId: LocationId

        data object MissingPermission : GeoState {
            override val locationId: LocationId
                get() = currentLocationId(this)
        }

        data object Off : GeoState {
            override val locationId: LocationId
                get() = currentLocationId(this)
        }

        data class Active(val location: NotificationLocation) : GeoState {
            override val locationId: LocationId
                get() = currentLocationId(this)
        }
    }
}
