/*
 * Turns stored notification settings, permission flags and unit preferences into display models
 * for a notification settings screen. mapNotificationLocation builds the entry for one location,
 * and mapNotificationSettings builds the whole list plus a separate current-location section. Both
 * take each location's morning hour from the first matching morning entry, falling back to 6. They
 * format it on the hour through the injected TimeFormatter and attach all 24 selectable hours.
 * Names come from the caller's suspend lookup, while current-location entries use a localized
 * string.
 */
package app.settings.mapper

import app.core.StringProvider
import app.settings.CategoryUnitSetting
import app.settings.LocationSetting
import app.settings.NotificationSetting
import app.settings.SettingsNotificationBO
import app.settings.SettingsNotificationBO.Aurora
import app.settings.SettingsNotificationBO.GeoState
import app.settings.SettingsNotificationBO.MorningNotificationTime
import app.settings.SettingsNotificationBO.MorningNotificationTimes
import app.settings.SettingsNotificationBO.Morning
import app.settings.SettingsNotificationBO.NotificationLocation
import app.units.TimeFormatter
import location.LocationId
import permissions.PermissionStatus
import strings.StringKey

/**
 * Holds no mutable state, so every call builds fresh models from its arguments alone.
 */
class SettingsNotificationMapper(
    private val hourMapper: TimeFormatter,
    private val resources: StringProvider,
) {

    /**
     * Minute is fixed at 0, so every label falls on the hour.
     */
    private fun formatHour(hour: Int, is24HourFormat: Boolean): String {
        return hourMapper.formatHourMinute(hour24Format = hour, minute24Format = 0, is24HourTimeFormat = is24HourFormat)
    }

    /**
     * Always lists hours 0 through 23 in order; defaultHour is stored as given and is not checked
     * against that range.
     */
    private fun buildHourOptions(hour: Int, is24HourFormat: Boolean): MorningNotificationTimes {
        val times = (0..23).map { h ->
            MorningNotificationTime(
                hour = h,
                time = hourMapper.formatHourMinute(hour24Format = h, minute24Format = 0, is24HourTimeFormat = is24HourFormat),
            )
        }
        return MorningNotificationTimes(hourTimes = times, defaultHour = hour)
    }

    /**
     * A location counts as enabled for morning or aurora only if some entry in that list has an
     * equal id.
     */
    suspend fun mapNotificationLocation(
        locationId: LocationId,
        notificationSettings: NotificationSetting,
        permission: PermissionStatus,
        units: CategoryUnitSetting,
        fromIdToName: suspend (LocationId) -> String,
    ): NotificationLocation {
        // find returns the first match, so if an id appears twice its first hour wins. With no
        // entry the hour is 6, and Morning is then disabled but still shows the 6 o'clock label.
        val hour = notificationSettings.morningLocations
            .find { it.locationId == locationId }?.hour ?: 6
        return NotificationLocation(
            hasPushPermission = permission.hasPostNotificationPermission,
            locationId = locationId,
            locationName = if (locationId.isGeoLocation) resources.getFormattedString(StringKey.CurrentLocationNotification) else fromIdToName(locationId),
            morning = Morning(
                isEnabled = notificationSettings.morningLocations.any { it.locationId == locationId },
                morningTime = formatHour(hour, units.is24HourTimeFormat),
            ),
            aurora = Aurora(
                isEnabled = notificationSettings.auroraLocations.any { it.locationId == locationId },
            ),
            morningNotificationTimes = buildHourOptions(hour, units.is24HourTimeFormat),
        )
    }

    /**
     * Suspends once per listed location for name lookup, calling fromIdToName one id after another
     * in list order.
     */
    suspend fun mapNotificationSettings(
        locationSettings: LocationSetting,
        notificationSettings: NotificationSetting,
        hasPushPermission: Boolean,
        units: CategoryUnitSetting,
        favoriteLocationIds: List<LocationId>,
        fromIdToName: suspend (LocationId) -> String,
    ): SettingsNotificationBO {
        val morningLocations = notificationSettings.morningLocations
        val auroraLocations = notificationSettings.auroraLocations

        // Favorites first, then any non-geo location that only has a notification set up
        val locationIds = favoriteLocationIds.toMutableList()

        // Geo entries are skipped here because they are reported through geoLocation instead. The
        // contains check keeps favorites in their given order and appends each extra id once.
        morningLocations.forEach { setting ->
            if (setting.locationId.isGeoLocation) return@forEach
            if (!locationIds.contains(setting.locationId)) {
                locationIds.add(setting.locationId)
            }
        }

        // Ids already added from favorites or morning entries are not repeated, so an id in both
        // lists still appears once.
        auroraLocations.forEach { alert ->
            if (alert.locationId.isGeoLocation) return@forEach
            if (!locationIds.contains(alert.locationId)) {
                locationIds.add(alert.locationId)
            }
        }
        // For example, favorites [A] with a morning entry for B at hour 8 gives [A, B]. A is
        // disabled with a 6 o'clock label, and B is enabled at 8.
        val locations = locationIds.map { locationId ->
            val hour = morningLocations.find { it.locationId == locationId }?.hour ?: 6
            NotificationLocation(
                locationId = locationId,
                morning = Morning(
                    isEnabled = morningLocations.any { it.locationId == locationId },
                    morningTime = formatHour(hour, units.is24HourTimeFormat),
                ),
                aurora = Aurora(
                    isEnabled = auroraLocations.any { it.locationId == locationId },
                ),
                hasPushPermission = hasPushPermission,
                locationName = fromIdToName(locationId),
                morningNotificationTimes = buildHourOptions(hour, units.is24HourTimeFormat),
            )
        }

        return SettingsNotificationBO(
            geoLocation = when {
                locationSettings.locationIsOn.not() -> GeoState.Off
                locationSettings.hasBackgroundPermission && locationSettings.hasForegroundPermission -> {
                    // Any geo entry counts, so the first one found supplies the hour.
                    val geoHour = morningLocations.find { it.locationId.isGeoLocation }?.hour ?: 6
                    GeoState.Active(
                        NotificationLocation(
                            locationId = LocationId("current-location"),
                            locationName = resources.getFormattedString(StringKey.CurrentLocationNotification),
                            hasPushPermission = hasPushPermission,
                            morning = Morning(
                                isEnabled = morningLocations.any { it.locationId.isGeoLocation },
                                morningTime = formatHour(geoHour, units.is24HourTimeFormat),
                            ),
                            aurora = Aurora(auroraLocations.any { it.locationId.isGeoLocation }),
                            morningNotificationTimes = buildHourOptions(geoHour, units.is24HourTimeFormat),
                        ),
                    )
                }

                else -> GeoState.MissingPermission
            },
            locations = locations,
        )
    }
}
