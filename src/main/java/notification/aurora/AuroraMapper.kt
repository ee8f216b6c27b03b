/*
 * Turns an aurora push payload, read as a string map, into a notification result. Where the user
 * has a custom name for the payload's location, that name replaces the payload's name. The
 * expected time is parsed and formatted for the user's 12- or 24-hour setting.
 */
package notification.aurora

import app.core.StringProvider
import app.settings.CategoryUnitSetting
import app.units.DateFormatter
import app.units.TimeFormatter
import app.userstate.UserState2
import app.weather.alerts.NotificationResult
import location.LocationId
import strings.StringKey

class AuroraMapper(
    private val dateMapper: DateFormatter,
    private val hourMapper: TimeFormatter,
    private val resources: StringProvider,
) {
    private fun getStringOrEmpty(map: Map<String, Any?>, key: String): String {
        // A missing key or a null value gives an empty string. A non-String value makes the cast
        // throw.
        return (map[key] as String?) ?: ""
    }

    fun mapAuroraItem(
        data: Map<String, Any>,
        units: CategoryUnitSetting,
        customNames: List<UserState2.CustomName>,
    ): NotificationResult.Success2 {
        val locationId = getStringOrEmpty(data, "locationId")
        // Only the first custom name whose locationId matches is used.
        val customName = customNames.find { it.locationId == locationId }?.name

        val locationName = customName ?: getStringOrEmpty(data, "locationName")
        val intensity = getStringOrEmpty(data, "intensity")
        val expectedAt = getStringOrEmpty(data, "expectedAt")

        val date = dateMapper.parseZonedDateTime(date = expectedAt)
        val time = hourMapper.formatTimeOfDayZoned(time = date, is24HourTimeFormat = units.is24HourTimeFormat)
        // The localized "expected" label is followed by a space and the formatted time.
        val expectedTimeFormatted = "${resources.getFormattedString(StringKey.AuroraExpected)} $time"

        // The generic fields are reused here: symbolCode holds the intensity and temperature holds
        // the expected-time text. For example, intensity "high" and name "Oslo" give the title
        // "high: Oslo".
        return NotificationResult.Success2(
            title = "$intensity: $locationName",
            locationId = LocationId(locationId),
            symbolCode = intensity,
            location = locationName,
            temperature = expectedTimeFormatted
        )
    }
}
