/*
 * Builds the display models for the main settings screen and for the start-location chooser from
 * settings values that are already loaded. Both suspend functions take a suspending fromIdToName
 * lookup that turns location ids into names. mapMainSettings turns most of its inputs into display
 * strings through StringProvider. It passes the location setting, the notification setting and any
 * ResolvableApiException through unchanged.
 */
package app.settings.mapper

import app.core.StringProvider
import app.settings.CategoryUnitSetting
import app.settings.DarkMode
import app.settings.Language
import app.settings.LocationSetting
import app.settings.LocationSource
import app.settings.LocationToggleBO
import app.settings.MainSettingsBO
import app.settings.NotificationSetting
import app.settings.StartLocationBO
import app.settings.StartPage
import com.google.android.gms.common.api.ResolvableApiException
import location.LocationId
import strings.StringKey

class SettingsMapper(
    private val resources: StringProvider,
) {
    /**
     * Produces one fixed location per favorite, in favorites order. The names are looked up one
     * after another, so the call waits for every lookup in turn. An empty favorites list gives no
     * fixed locations.
     */
    suspend fun mapStartLocation(
        locationSettings: LocationSetting,
        startLocation: LocationSource,
        favorites: List<LocationId>,
        fromIdToName: suspend (LocationId) -> String,
    ): StartLocationBO {
        return StartLocationBO(
            startLocation = startLocation,
            isGeoLocationOn = locationSettings.locationIsOn,
            fixedLocations = favorites.map {
                StartLocationBO.FixedLocation(
                    locationId = it,
                    name = fromIdToName(it)
                )
            }
        )
    }

    suspend fun mapMainSettings(
        location: LocationSetting,
        notification: NotificationSetting,
        language: Language,
        startPage: StartPage,
        startLocation: LocationSource,
        darkMode: DarkMode,
        units: CategoryUnitSetting,
        hasOnlyCoarseLocationPermission: Boolean,
        resolvableApiException: ResolvableApiException?,
        fromIdToName: suspend (LocationId) -> String,
    ): MainSettingsBO {
        // The units string is the temperature notation with the degrees symbol appended, then the
        // wind and precipitation notations, separated by single spaces. For example, the notations
        // T, W and P give "T° W P" if the symbol is °.
        return MainSettingsBO(
            locationToggle = LocationToggleBO(
                locationSetting = location,
                hasOnlyCoarseLocationPermission = hasOnlyCoarseLocationPermission
            ),
            notifications = notification,
            language = language.text,
            units = listOf(
                resources.getFormattedString(units.temp.notationResource) + resources.getFormattedString(StringKey.DegreesSymbol),
                resources.getFormattedString(units.wind.notationResource),
                resources.getFormattedString(units.precipitation.notationResource)
            ).joinToString(separator = " "),
            startPage = resources.getFormattedString(startPage.textResource),
            startLocation = when (startLocation) {
                // Geolocation and last-location starts show fixed strings. Only a fixed location
                // calls fromIdToName, so only that case suspends for a name lookup.
                LocationSource.GeoLocation -> resources.getFormattedString(StringKey.CurrentLocationNotification)
                LocationSource.LastLocation -> resources.getFormattedString(StringKey.PreferenceStartLocationLastLocation)
                is LocationSource.FixedLocation -> fromIdToName(startLocation.locationId)
            },
            darkMode = resources.getFormattedString(darkMode.textResource),
            resolvableApiException = resolvableApiException,
        )
    }

}
