/*
 * Declares every analytics call the app can make. track(Screen), track(UiEvent) and onStartUp are
 * the only abstract members, so each implementation must supply them. Every other method has an
 * empty default body, so calling it does nothing unless an implementation overrides it. A new call
 * added here with a body keeps existing implementations compiling. The nested enums are the fixed
 * value sets passed to the settings and environment callbacks.
 */
package no.renrolor.analytics

import app.analytics.events.Screen
import app.analytics.events.UiEvent

/**
 * The app's analytics entry point (AppAnalytics): screens and UI events, and the session start.
 */
interface AnalyticsService {
    /**
     * These are overloads on the argument type, so a Screen and a UiEvent reach different methods,
     * chosen at compile time.
     */
    fun track(screen: Screen)
    fun track(event: UiEvent)
    fun onStartUp()

    // Members of the older versions' analytics (AnalyticsServiceImpl); the newest app reports none of these.
    fun onWidgetInstall(label: String) {}
    fun onForecastListOpen() {}
    fun onForecastGraphOpen() {}
    fun on21DayForecastOpen() {}
    fun onForecastSkyOpen() {}
    fun onForecastMapOpen(countryId: String?) {}
    fun onForecastMapLayerSelected(mapType: String) {}
    fun onForecastMapDrawerOpen() {}
    fun onForecastMapIntervalSelected(index: Int) {}
    fun onGeoLocationEnabled(isEnabled: Boolean) {}
    fun onForecastSummaryNotificationEnabled(isEnabled: Boolean) {}
    fun onForecastSummaryNotificationEnabledIntro(isEnabled: Boolean) {}
    fun onAppOpenedOnTheDayOfForecastSummaryNotification() {}
    fun onChangeSettingLanguage(language: String) {}
    fun onChangeSettingTemperature(temperature: TemperatureMeasurement) {}
    fun onChangeSettingWind(wind: WindMeasurement) {}
    fun onSettingChangeStartScreen(screenName: String) {}
    fun onSettingChangeStartLocation(startLocation: String) {}
    fun onSettingsOpen() {}
    fun setScreenLocationList() {}
    fun setScreenSettings() {}
    fun setScreenForecastVisualSky() {}
    fun setScreenForecastVisualGraph() {}
    fun setScreenForecastVisualTable() {}
    fun setScreenForecastVisualTenDays() {}
    fun setScreenWeldeRioForecast() {}
    fun setScreenForecastWarning() {}
    fun setScreenExtremeWarning() {}
    fun setScreenMap() {}
    fun setScreenForecast() {}
    fun setScreenOverview() {}
    fun setScreenEnvironment() {}
    fun onEnvironmentModuleOpen(environmentModal: EnvironmentModal) {}
    fun openAppShortcut(label: String) {}
    fun onWearApplicationInstall() {}
    fun onWearComplicationActive(type: Int) {}
    fun onWearApplicationOpen() {}
    fun onWearGPSEnabled(enabled: Boolean) {}

    /**
     * These are the units the settings callbacks report; a new unit needs a new constant here
     * before a caller can pass it.
     */
    enum class TemperatureMeasurement { CELSIUS, FAHRENHEIT }
    enum class WindMeasurement { MS, MPH, KT, KMH, BEAU }
    enum class EnvironmentModal { AIRQUALITY, POLLEN, UV, TIDE, AURORA, WEBCAM }
}
