package no.renrolor.yr.feature.settings

import javax.inject.Inject

import no.renrolor.analytics.AnalyticsService
import no.renrolor.analytics.AnalyticsService.TemperatureMeasurement
import no.renrolor.analytics.AnalyticsService.WindMeasurement
import no.renrolor.yr.domain.bo.setting.MultipleChoiceBO
import no.renrolor.yr.domain.bo.setting.MultipleChoiceIntent
import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO

import timber.log.Timber

/**
 * Turns settings and multiple-choice intents into analytics events. Intents with nothing to report
 * are only logged to Timber.
 */
class SettingsAnalytics @Inject constructor(
    private val analyticsService: AnalyticsService,
) {
    fun intentSetting(intent: SettingIntent) {
        when (intent) {
            is SettingIntent.ToggleOnOff -> {
                when (intent.type) {
                    // The intent carries the state before the toggle, so the inverse is the new
                    // value being reported.
                    SettingsBO.ToggleOnOffType.CurrentLocation -> gpsChange(!intent.currentState)
                    else -> Timber.d("Nothing to log")
                }
            }

            is SettingIntent.LogSettingsScreenView -> open()
            else -> Timber.d("Nothing to log")
        }
    }

    fun intentMultipleChoice(intent: MultipleChoiceIntent) {
        when (intent) {
            is MultipleChoiceIntent.MultiplePick -> Timber.d("Nothing to log")
            is MultipleChoiceIntent.StartLocation -> startLocationChange(intent.startLocation)
            is MultipleChoiceIntent.SinglePick -> {
                // The index is a position in the enum's declaration order. Reordering an enum's
                // entries changes which unit is reported, and an index outside the range throws.
                val index = intent.index
                val type = intent.singleChoiceType
                when (type) {
                    MultipleChoiceBO.SinglePickType.WindUnit -> windChange(
                        windUnit = SettingsBO.WindUnits.entries[index]
                    )

                    MultipleChoiceBO.SinglePickType.TempUnit -> tempChange(
                        tempUnit = SettingsBO.TempUnits.entries[index]
                    )

                    MultipleChoiceBO.SinglePickType.Languages -> languageChange(
                        language = SettingsBO.Languages.entries[index]
                    )

                    MultipleChoiceBO.SinglePickType.StartPage -> startScreenChange(
                        startPages = SettingsBO.StartPages.entries[index]
                    )

                    else -> Timber.d("Nothing to log")

                }
            }
        }
    }

    fun open() {
        analyticsService.onSettingsOpen()
        analyticsService.setScreenSettings()

    }

    private fun gpsChange(enable: Boolean) {
        analyticsService.onGeoLocationEnabled(enable)
    }

    private fun languageChange(language: SettingsBO.Languages) {
        analyticsService.onChangeSettingLanguage(language.code)
    }

    private fun tempChange(tempUnit: SettingsBO.TempUnits) {
        analyticsService.onChangeSettingTemperature(
            when (tempUnit) {
                SettingsBO.TempUnits.Celsius -> TemperatureMeasurement.CELSIUS
                SettingsBO.TempUnits.Fahrenheit -> TemperatureMeasurement.FAHRENHEIT
            }
        )
    }

    private fun windChange(windUnit: SettingsBO.WindUnits) {
        analyticsService.onChangeSettingWind(
            when (windUnit) {
                SettingsBO.WindUnits.MetersPerSecond -> WindMeasurement.MS
                SettingsBO.WindUnits.MilesPerHour -> WindMeasurement.MPH
                SettingsBO.WindUnits.Knots -> WindMeasurement.KT
                SettingsBO.WindUnits.KilometersPerHour -> WindMeasurement.KMH
                SettingsBO.WindUnits.Beaufort -> WindMeasurement.BEAU
            }
        )
    }

    private fun startScreenChange(startPages: SettingsBO.StartPages) {
        // These strings are the reported values. Renaming one splits that setting's history in
        // analytics.
        analyticsService.onSettingChangeStartScreen(
            when (startPages) {
                SettingsBO.StartPages.Sky -> "visual_sky"
                SettingsBO.StartPages.Table -> "visual_table"
                SettingsBO.StartPages.Graph -> "visual_graph"
                SettingsBO.StartPages.LocationList -> "location_list"
            }
        )
    }

    private fun startLocationChange(startLocation: SettingsBO.StartLocation) {
        analyticsService.onSettingChangeStartLocation(
            when (startLocation) {
                SettingsBO.StartLocation.GeoLocation -> "location_geo"
                SettingsBO.StartLocation.LastLocation -> "location_last_visited"
                is SettingsBO.StartLocation.FixedLocation -> "location_fixed"
            }
        )
    }
}
