/*
 * Turns settings actions into analytics events. trackIntent is the only public entry point. It
 * matches the SettingsAction type and passes the payload to a private helper. That helper maps the
 * chosen enum value or flag to a fixed lowercase label and sends one UiEvent through the injected
 * AnalyticsService. Actions without a branch only produce a debug log line, so nothing is tracked
 * for them. The class keeps no state beyond the service, so calls can come in any order.
 */
package app.analytics2

import app.analytics.events.UiEvent
import app.settings.DistanceUnit
import app.settings.HourFormat
import app.settings.Language
import app.settings.PrecipitationUnit
import app.settings.SettingsAction
import app.settings.LocationSource
import app.settings.StartPage
import app.settings.DarkMode
import app.settings.TemperatureUnit
import app.settings.WindUnit
import no.renrolor.analytics.AnalyticsService
import timber.log.Timber

/**
 * The string labels below are the values the analytics service receives. Renaming an enum constant
 * leaves reports unchanged, but editing a label changes what is reported.
 */
class SettingsAnalyticsTracker(private val analytics: AnalyticsService) {
    private fun trackFollowSystemToggle(startPages: DarkMode) {
        // This when is an expression, so it must cover every DarkMode value; adding one
        // fails to compile until it gets a label.
        val darkSetting = when (startPages) {
            DarkMode.FollowPlatform -> "follow-system"
            DarkMode.On -> "on"
            DarkMode.Off -> "off"
        }
        analytics.track(UiEvent.ChooseDarkModeSetting(darkSetting))
    }

    private fun trackDistanceUnit(distanceUnit: DistanceUnit) {
        val distanceSetting = when (distanceUnit) {
            DistanceUnit.Meter -> "meters"
            DistanceUnit.Feet -> "feet"
        }
        analytics.track(UiEvent.ChooseDistanceFormat(distanceSetting))
    }

    /**
     * true is reported as "enabled" and false as "disabled" under the GPS setting event.
     */
    private fun trackEnabledSetting(enable: Boolean) {
        val geoLocationSetting = if (enable) "enabled" else "disabled"
        analytics.track(UiEvent.ChooseGpsSetting(geoLocationSetting))
    }

    private fun trackHourFormat(hourFormat: HourFormat) {
        val clockSetting = when (hourFormat) {
            HourFormat.FollowPlatform -> "follow-system"
            HourFormat.Format24 -> "twenty-four-hour"
            HourFormat.Format12 -> "twelve-hour"
        }
        analytics.track(UiEvent.ChooseHourFormat(clockSetting))
    }

    private fun trackLanguage(language: Language) {
        // Unlike the other helpers there is no label table: the event carries language.code as it
        // is.
        val appLanguage = language.code
        analytics.track(UiEvent.ChooseLanguage(appLanguage))
    }

    /**
     * Reports an aurora push change. The location label says whether the id is the device location
     * or a saved one, and the enable flag picks the Enable or Disable event. For example, enabling
     * it for a geo location sends EnableAuroraPushSettings("location-geo").
     */
    private fun trackLocationToggle(intent: SettingsAction.ToggleAuroraPushForLocation) {
        val locationSetting = if (intent.locationId.isGeoLocation) {
            "location-geo"
        } else {
            "location-fixed"
        }
        val updateEvent = if (intent.enable) {
            UiEvent.EnableAuroraPushSettings(locationSetting)
        } else {
            UiEvent.DisableAuroraPushSettings(locationSetting)
        }
        analytics.track(updateEvent)
    }

    /**
     * Same shape as trackLocationToggle, but for morning push: disabling it for a fixed location
     * sends DisableMorningPushSettings("location-fixed").
     */
    private fun trackLocationChoice(intent: SettingsAction.ToggleMorningPushForLocation) {
        val locationSetting = if (intent.locationId.isGeoLocation) {
            "location-geo"
        } else {
            "location-fixed"
        }
        val updateEvent = if (intent.enable) {
            UiEvent.EnableMorningPushSettings(locationSetting)
        } else {
            UiEvent.DisableMorningPushSettings(locationSetting)
        }
        analytics.track(updateEvent)
    }

    private fun trackPrecipitationUnit(precipitationUnits: PrecipitationUnit) {
        val precipitationUnitSetting = when (precipitationUnits) {
            PrecipitationUnit.Millimeter -> "mm"
            PrecipitationUnit.Inches -> "inches"
        }
        analytics.track(UiEvent.ChoosePrecipitationMeasurement(precipitationUnitSetting))
    }

    private fun trackStartLocation(startLocation: LocationSource) {
        // GeoLocation and LastLocation are matched as single values, while FixedLocation is
        // matched by type. Every fixed location, whatever it holds, maps to the same
        // "location-fixed" label.
        val startLocationSetting = when (startLocation) {
            LocationSource.GeoLocation -> "location-geo"
            LocationSource.LastLocation -> "location-last-visited"
            is LocationSource.FixedLocation -> "location-fixed"
        }
        analytics.track(UiEvent.ChooseStartLocation(startLocationSetting))
    }

    private fun trackVisualPage(startPages: StartPage) {
        val landingPageSetting = when (startPages) {
            StartPage.Sky -> "visual-sky"
            StartPage.Table -> "visual-table"
            StartPage.Graph -> "visual-graph"
            StartPage.LocationList -> "location-list"
        }
        analytics.track(UiEvent.ChooseStartScreen(landingPageSetting))
    }

    private fun trackTemperatureUnit(tempUnit: TemperatureUnit) {
        val temperatureUnitSetting = when (tempUnit) {
            TemperatureUnit.Celsius -> "celsius"
            TemperatureUnit.Fahrenheit -> "fahrenheit"
        }
        analytics.track(UiEvent.ChooseTempMeasurement(temperatureUnitSetting))
    }

    private fun trackWindUnit(windUnit: WindUnit) {
        val windUnitSetting = when (windUnit) {
            WindUnit.MetersPerSecond -> "ms"
            WindUnit.MilesPerHour -> "mph"
            WindUnit.Knots -> "knots"
            WindUnit.KilometersPerHour -> "kmh"
            WindUnit.Beaufort -> "beaufort"
        }
        analytics.track(UiEvent.ChooseWindMeasurement(windUnitSetting))
    }
    fun trackIntent(intent: SettingsAction) {
        // This when is a statement with an else branch, so a new SettingsAction subtype compiles
        // without a case and falls through to the debug log instead of being tracked. Add a branch
        // here when a new action should be reported.
        when (intent) {
            is SettingsAction.DeleteDownloadedData -> {
                // Deleting data has no payload to map, so it always sends the fixed
                // "downloaded-data" label.
                analytics.track(UiEvent.DeleteData("downloaded-data"))
            }

            is SettingsAction.SetStartLocation -> {
                trackStartLocation(intent.startLocation)
            }

            is SettingsAction.SetTempUnit -> {
                trackTemperatureUnit(intent.unit)
            }

            is SettingsAction.SetWindUnit -> {
                trackWindUnit(intent.unit)
            }

            is SettingsAction.SetPrecipitationUnit -> {
                trackPrecipitationUnit(intent.unit)
            }

            is SettingsAction.SetDistanceUnit -> {
                trackDistanceUnit(intent.unit)
            }

            is SettingsAction.SetLanguage -> {
                trackLanguage(intent.language)
            }

            is SettingsAction.SetStartPage -> {
                trackVisualPage(intent.startPage)
            }

            is SettingsAction.SetDarkMode -> {
                // SetDarkMode goes through trackFollowSystemToggle, which sends a label for each
                // of the three dark-mode choices.
                trackFollowSystemToggle(intent.darkMode)
            }

            is SettingsAction.SetHourFormat -> {
                trackHourFormat(intent.hourFormat)
            }

            is SettingsAction.ToggleGeoLocation -> {
                trackEnabledSetting(intent.newState)
            }

            is SettingsAction.ToggleMorningPushForLocation -> {
                // The morning and aurora toggles pass the whole action, since their helpers need
                // both the location id and the enable flag.
                trackLocationChoice(intent)
            }

            is SettingsAction.ToggleAuroraPushForLocation -> {
                trackLocationToggle(intent)
            }

            else -> {
                // Other actions only leave a debug log line; no event is sent.
                Timber.d("Nothing to log")
            }
        }
    }
}
