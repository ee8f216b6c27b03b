package app.settings.mapper

import app.core.StringProvider
import app.settings.CategoryUnitSetting
import app.settings.DarkMode
import app.settings.Language
import app.settings.LocationSetting
import app.settings.LocationToggle
import app.settings.MainSettings
import app.settings.NotificationSetting
import app.settings.StartLocation
import app.settings.StartLocationSettings
import app.settings.StartPage
import com.google.android.gms.common.api.ResolvableApiException
import location.LocationId
import strings.StringKey

class SettingsMapper(
    private val resources: StringProvider,
) {
    /**
     * fromIdToName runs once per favorite, one after another, so fixed locations keep the order of
     * favorites. An empty favorites list gives no fixed locations.
     */
    suspend fun mapStartLocation(
        locationSettings: LocationSetting,
        startLocation: StartLocation,
        favorites: List<LocationId>,
        fromIdToName: suspend (LocationId) -> String,
    ): StartLocationSettings {
        return StartLocationSettings(
            startLocation = startLocation,
            isLocationPermitted = locationSettings.locationIsOn,
            fixedLocations = favorites.map {
                StartLocationSettings.FixedLocation(
                    locationId = it,
                    locationName = fromIdToName(it)
                )
            }
        )
    }

    suspend fun mapMainSettings(
        location: LocationSetting,
        notification: NotificationSetting,
        language: Language,
        startPage: StartPage,
        startLocation: StartLocation,
        darkMode: DarkMode,
        units: CategoryUnitSetting,
        hasOnlyCoarseLocationPermission: Boolean,
        resolvableApiException: ResolvableApiException?,
        fromIdToName: suspend (LocationId) -> String,
    ): MainSettings {
        // Units become one line: the temperature notation with the degree symbol attached
        // directly, then the wind and precipitation notations, all separated by single spaces, as
        // in "<temp>° <wind> <precip>".
        return MainSettings(
            location = LocationToggle(
                setting = location,
                hasOnlyCoarseLocation = hasOnlyCoarseLocationPermission
            ),
            notification = notification,
            language = language.text,
            units = listOf(
                resources.getFormattedString(units.temp.notation) + resources.getFormattedString(StringKey.DegreesSymbol),
                resources.getFormattedString(units.wind.notation),
                resources.getFormattedString(units.precipitation.notation)
            ).joinToString(separator = " "),
            startPage = resources.getFormattedString(startPage.text),
            startLocation = when (startLocation) {
                // Only a fixed start location needs the suspend name lookup. The other two cases
                // show fixed strings, and GeoLocation reuses the current-location notification
                // text.
                StartLocation.GeoLocation -> resources.getFormattedString(StringKey.CurrentLocationNotification)
                StartLocation.LastLocation -> resources.getFormattedString(StringKey.PreferenceStartLocationLastLocation)
                is StartLocation.FixedLocation -> fromIdToName(startLocation.locationId)
            },
            darkMode = resources.getFormattedString(darkMode.textResource),
            resolvableApiException = resolvableApiException,
        )
    }

}
