/*
 * Holds the chosen notification settings per location: morning entries also carry an hour, while
 * aurora entries hold only a location id.
 */
package app.settings

import location.LocationId

/**
 * Domain model für die Benachrichtigungseinstellungen.
 */
data class NotificationSetting(
    val morningLocations: List<MorningLocation>,
    val auroraLocations: List<AuroraLocation>,
) {
    /**
     * The hour is stored as given, with no range check here.
     */
    data class MorningLocation(
        val locationId: LocationId,
        val hour: Int,
    )

    data class AuroraLocation(
        val locationId: LocationId,
    )
}
