/*
 * Turns the app's analytics calls into Google Analytics-style events and screen views. Each event
 * goes to both the Google Analytics and Snowplow loggers, while the TNS and LinkPulse loggers are
 * handed to the base AbstractAnalytics. Each public method builds a GaEvent from a category, an
 * action and an optional label, value or country group, and every one ends in onEvent. A lifecycle
 * listener registered at construction clears the last screen name and the last reported GPS
 * setting when the app comes to the foreground, then calls onStartUp; going to the background
 * calls onShutDown.
 */
package no.renrolor.yr.common.service.analytics

import java.util.Locale

import no.renrolor.analytics.AbstractAnalytics
import no.renrolor.analytics.AnalyticsService
import app.analytics.events.Screen
import app.analytics.events.UiEvent
import no.renrolor.analytics.event.GaEvent
import no.renrolor.analytics.event.GaEvent.EventBuilder
import no.renrolor.analytics.event.GaEvent.Group
import no.renrolor.analytics.event.GaEvent.ScreenBuilder
import no.renrolor.analytics.logger.GoogleAnalyticsLogger
import no.renrolor.analytics.logger.LinkPulseLogger
import no.renrolor.analytics.logger.SnowplowLogger
import no.renrolor.analytics.logger.TNSLogger
import no.renrolor.yrcommon.oldarchitecthure.service.lifecycle.LifecycleService

import timber.log.Timber

/**
 * The TNS and LinkPulse loggers are only passed to the base class; this class keeps direct
 * references only to the two loggers that onEvent uses.
 */
class AnalyticsServiceImpl(lifecycleService: LifecycleService,
                           private val googleAnalyticsLogger: GoogleAnalyticsLogger,
                           tnsLogger: TNSLogger,
                           linkPulseLogger: LinkPulseLogger,
                           private val snowplowLogger: SnowplowLogger) : AbstractAnalytics(tnsLogger, linkPulseLogger), AnalyticsService {
    /**
     * Set by setScreen to the latest screen name, and cleared to an empty string each time the app
     * comes to the foreground.
     */
    private var currentScreenName: String = ""

    /**
     * Null means no GPS setting has been reported since the last return to the foreground;
     * otherwise it holds the last value sent.
     */
    private var reportedGeoLocationSetting: Boolean? = null

    init {
        // The loggers are set before the lifecycle listener is added, so any onStartUp or
        // onShutDown it triggers already has them.
        // Listen to when app is entering foreground/background.
        lifecycleService.addLifecycleListener(object : LifecycleService.LifecycleListener {
            override fun onLifecycleChange(isForeground: Boolean) {
                // Clearing both fields first means the first GPS report of a new foreground
                // session is always sent, even if the setting has not changed.
                if (isForeground) {
                    currentScreenName = ""
                    reportedGeoLocationSetting = null
                    onStartUp()
                } else {
                    onShutDown()
                }
            }
        })
    }

    override fun onStartUp() {
        // Delegates to the base class's onStartup; the listener in init calls this on every move
        // to the foreground.
        super.onStartup()
    }

    override fun onWidgetInstall(label: String) {
        onEvent(EventBuilder(EVENT_CATEGORY_WIDGET)
                .withAction(ACTION_INSTALL)
                .withLabel(label)
                .build())
    }

    override fun onForecastListOpen() {
        // Passing null gives the list, graph and sky events the same group, Group("3", "-1"),
        // whatever location is shown; only the map-open event passes a real country id.
        onEvent(EventBuilder(EVENT_CATEGORY_FORECAST_LIST)
                .withAction(ACTION_OPEN)
                .withGroup(countryGroup(null))
                .build())
    }

    override fun onForecastGraphOpen() {
        onEvent(EventBuilder(EVENT_CATEGORY_FORECAST_GRAPH)
                .withAction(ACTION_OPEN)
                .withGroup(countryGroup(null))
                .build())
    }

    override fun on21DayForecastOpen() {
    }

    override fun onForecastSkyOpen() {
        onEvent(EventBuilder(EVENT_CATEGORY_FORECAST_SKY)
                .withAction(ACTION_OPEN)
                .withGroup(countryGroup(null))
                .build())
    }

    override fun onForecastMapOpen(countryId: String?) {
        onEvent(EventBuilder(EVENT_CATEGORY_FORECAST_MAP)
                .withAction(ACTION_OPEN)
                .withGroup(countryGroup(countryId))
                .build())
    }

    override fun onForecastMapLayerSelected(mapType: String) {
        onEvent(EventBuilder(EVENT_CATEGORY_FORECAST_MAP)
                .withAction(ACTION_CHOOSE_MAP_LAYER)
                .withLabel(mapType)
                .build())
    }

    override fun onForecastMapDrawerOpen() {
        // Opening the map drawer and choosing an interval share the forecast_map category and
        // differ only by action.
        onEvent(EventBuilder(EVENT_CATEGORY_FORECAST_MAP)
                .withAction(ACTION_OPEN_MAP_TIME_INTERVAL)
                .build())
    }

    override fun onForecastMapIntervalSelected(index: Int) {
        // The index is sent as the event's numeric value, widened to Long, with no label.
        onEvent(EventBuilder(EVENT_CATEGORY_FORECAST_MAP)
                .withAction(ACTION_CHOOSE_MAP_TIME_INTERVAL)
                .withValue(index.toLong())
                .build())
    }

    override fun onGeoLocationEnabled(isEnabled: Boolean) {
        // Only a change is reported. For calls true, true, false in one session, the events sent
        // are enabled and then disabled, and the second true is dropped.
        if (reportedGeoLocationSetting == null || reportedGeoLocationSetting != isEnabled) {
            val label = if (isEnabled) LABEL_ENABLED else LABEL_DISABLED
            val event = EventBuilder(EVENT_CATEGORY_GENERAL)
                    .withAction(ACTION_GPS)
                    .withLabel(label)
                    .build()
            // Because the value is recorded before logging, it stays stored even if a logger
            // throws.
            reportedGeoLocationSetting = isEnabled
            onEvent(event)
        }
    }

    override fun onForecastSummaryNotificationEnabled(isEnabled: Boolean) {
        val label = if (isEnabled) LABEL_ENABLED else LABEL_DISABLED
        onEvent(EventBuilder(EVENT_CATEGORY_SETTING)
                .withAction(ACTION_FORECAST_SUMMARY_NOTIFICATION)
                .withLabel(label)
                .build())
    }

    override fun onForecastSummaryNotificationEnabledIntro(isEnabled: Boolean) {
        val label = if (isEnabled) LABEL_ENABLED else LABEL_DISABLED
        // Identical to the settings variant except for the intro category, which is the only thing
        // that tells the two apart in the reported data.
        onEvent(EventBuilder(EVENT_CATEGORY_INTRO)
                .withAction(ACTION_FORECAST_SUMMARY_NOTIFICATION)
                .withLabel(label)
                .build())
    }

    override fun onChangeSettingLanguage(language: String) {
        // An empty language is logged as an error and dropped instead of being sent with an empty
        // label.
        if (language.isEmpty()) {
            Timber.e("Language should not be null or empty.")
            return
        }


        onEvent(EventBuilder(EVENT_CATEGORY_SETTING)
                .withAction(ACTION_LANGUAGE)
                .withLabel(language)
                .build())
    }

    override fun onChangeSettingTemperature(temperature: AnalyticsService.TemperatureMeasurement) {
        // The label is the enum constant's name lowercased with the device's default locale, so
        // the text follows that locale's case rules.
        onEvent(EventBuilder(EVENT_CATEGORY_SETTING)
                .withAction(ACTION_TEMP_MEASUREMENT)
                .withLabel(temperature.name.lowercase(Locale.getDefault()))
                .build())
    }

    override fun onChangeSettingWind(wind: AnalyticsService.WindMeasurement) {
        onEvent(EventBuilder(EVENT_CATEGORY_SETTING)
                .withAction(ACTION_WIND_MEASUREMENT)
                .withLabel(wind.name.lowercase(Locale.getDefault()))
                .build())
    }

    override fun onSettingChangeStartScreen(screenName: String) {
        // Empty names are skipped silently, unlike the language setting, which logs an error.
        if (screenName.isNotEmpty()) {
            onEvent(EventBuilder(EVENT_CATEGORY_SETTING)
                    .withAction(ACTION_START_SCREEN)
                    .withLabel(screenName)
                    .build())
        }
    }

    override fun onSettingChangeStartLocation(startLocation: String) {
        if (startLocation.isNotEmpty()) {
            onEvent(EventBuilder(EVENT_CATEGORY_SETTING)
                    .withAction(ACTION_START_LOCATION)
                    .withLabel(startLocation)
                    .build())
        }
    }

    override fun onSettingsOpen() {
        onEvent(EventBuilder(EVENT_CATEGORY_SETTING)
                .withAction(ACTION_OPEN)
                .build())
    }

    override fun setScreenLocationList() {
        setScreen(SCREEN_LOCATION_LIST)
    }

    override fun setScreenSettings() {
        setScreen(SCREEN_SETTINGS)
    }

    override fun setScreenForecastVisualSky() {
        setScreen(SCREEN_FORECAST_VISUAL_SKY)
    }

    override fun setScreenForecastVisualGraph() {
        setScreen(SCREEN_FORECAST_VISUAL_GRAPH)
    }

    override fun setScreenForecastVisualTable() {
        setScreen(SCREEN_FORECAST_VISUAL_TABLE)
    }

    override fun setScreenForecastVisualTenDays() {
        setScreen(SCREEN_FORECAST_VISUAL_TEN_DAYS)
    }

    override fun setScreenWeldeRioForecast() {
        setScreen(SCREEN_TWENTY_ONE_DAY_FORECAST)
    }

    override fun setScreenForecastWarning() {
        setScreen(SCREEN_FORECAST_WARNING)
    }

    override fun setScreenExtremeWarning() {
        setScreen(SCREEN_EXTREME_WARNING)
    }

    override fun setScreenMap() {
        setScreen(SCREEN_MAP)
    }

    override fun setScreenForecast() {
        setScreen(SCREEN_FORECAST)
    }

    override fun setScreenOverview() {
        setScreen(SCREEN_OVERVIEW)
    }

    override fun setScreenEnvironment() {
        setScreen(SCREEN_ENVIRONMENT)
    }

    override fun onEnvironmentModuleOpen(environmentModal: AnalyticsService.EnvironmentModal) {
        // The when is used as an expression over every EnvironmentModal constant, so adding a
        // constant stops compilation until a label is mapped here.
        val name = when (environmentModal) {
            AnalyticsService.EnvironmentModal.AIRQUALITY -> LABEL_AIR_QUALITY_MODAL
            AnalyticsService.EnvironmentModal.POLLEN -> LABEL_POLLEN_MODAL
            AnalyticsService.EnvironmentModal.UV -> LABEL_UV_MODAL
            AnalyticsService.EnvironmentModal.TIDE -> LABEL_UV_TIDE
            AnalyticsService.EnvironmentModal.AURORA -> LABEL_UV_AURORA
            AnalyticsService.EnvironmentModal.WEBCAM -> LABEL_WEBCAM
        }
        onEvent(EventBuilder(EVENT_CATEGORY_ENVIRONMENT)
                .withAction(ACTION_OPEN)
                .withLabel(name)
                .build())
    }

    // The older AbstractAnalytics sent each GA event to the Google Analytics and Snowplow loggers
    private fun onEvent(event: GaEvent) {
        // Google Analytics is called first; if its doLog throws, the Snowplow logger is not called
        // for that event.
        googleAnalyticsLogger.doLog(event)
        snowplowLogger.doLog(event)
    }

    /**
     * Routing through setScreen keeps currentScreenName in step with screens tracked by Screen
     * objects as well.
     */
    override fun track(screen: Screen) = setScreen(screen.name)

    /**
     * Copies a UiEvent's category, action and label strings straight into a GA event, with no
     * value or group added.
     */
    override fun track(event: UiEvent) = onEvent(EventBuilder(event.category.category)
            .withAction(event.action.action)
            .withLabel(event.label)
            .build())

    private fun setScreen(screenName: String) {
        // The name is stored before the screen view is built and sent through the same two loggers
        // as ordinary events.
        currentScreenName = screenName
        onEvent(ScreenBuilder(screenName).build())
    }

    /**
     * Builds the country group; "-1" is used when no country id is given.
     */
    private fun countryGroup(countryId: String?): Group {
        // The group id is always "3"; only its value varies with the country id.
        return Group("3", countryId ?: "-1")
    }

    override fun openAppShortcut(label: String) {
        onEvent(EventBuilder(EVENT_CATEGORY_GENERAL)
                .withAction(ACTION_OPEN_APPSHORTCUT)
                .withLabel(label)
                .build())
    }

    override fun onWearApplicationInstall() {
        onEvent(EventBuilder(EVENT_CATEGORY_WEAR_WATCH)
                .withAction(ACTION_INSTALL)
                .build())
    }

    override fun onWearComplicationActive(type: Int) {
        // The complication type is sent as the event's numeric value, widened to Long.
        onEvent(EventBuilder(EVENT_CATEGORY_WEAR_WATCH)
                .withAction(ACTION_COMPLICATION_ACTIVE)
                .withValue(type.toLong())
                .build())
    }

    override fun onWearApplicationOpen() {
        onEvent(EventBuilder(EVENT_CATEGORY_WEAR_WATCH)
                .withAction(ACTION_OPEN)
                .build())
    }

    override fun onWearGPSEnabled(enabled: Boolean) {
        // Unlike onGeoLocationEnabled, the watch GPS setting is sent on every call, with no change
        // tracking.
        onEvent(EventBuilder(EVENT_CATEGORY_WEAR_WATCH)
                .withAction(ACTION_GPS)
                .withLabel(if (enabled) LABEL_ENABLED else LABEL_DISABLED)
                .build())
    }

    /**
     * These strings are sent unchanged as the category, action, label and screen values, so
     * editing one changes what the reports receive. EVENT_CATEGORY_ENVIRONMENT and
     * SCREEN_ENVIRONMENT share the same text.
     */
    companion object {

        private const val EVENT_CATEGORY_GENERAL = "general"
        private const val EVENT_CATEGORY_INTRO = "intro"
        private const val EVENT_CATEGORY_FORECAST_LIST = "forecast_table"
        private const val EVENT_CATEGORY_FORECAST_SKY = "forecast_sky"
        private const val EVENT_CATEGORY_FORECAST_GRAPH = "forecast_graph"
        private const val EVENT_CATEGORY_FORECAST_MAP = "forecast_map"
        private const val EVENT_CATEGORY_WIDGET = "widget"
        private const val EVENT_CATEGORY_SETTING = "setting"
        private const val EVENT_CATEGORY_WEAR_WATCH = "watch"
        private const val EVENT_CATEGORY_ENVIRONMENT = "around_you"

        private const val ACTION_OPEN = "open"
        private const val ACTION_OPEN_APPSHORTCUT = "open_app_shortcut"
        private const val ACTION_GPS = "gps"
        private const val ACTION_CHOOSE_MAP_LAYER = "choose_map_layer"
        private const val ACTION_OPEN_MAP_TIME_INTERVAL = "open_time_interval"
        private const val ACTION_CHOOSE_MAP_TIME_INTERVAL = "choose_time_interval"
        private const val ACTION_INSTALL = "install"
        private const val ACTION_FORECAST_SUMMARY_NOTIFICATION = "forecast_summary_notification"
        private const val ACTION_LANGUAGE = "language"
        private const val ACTION_TEMP_MEASUREMENT = "temp_measurement"
        private const val ACTION_WIND_MEASUREMENT = "wind_measurement"
        private const val ACTION_START_SCREEN = "start_screen"
        private const val ACTION_START_LOCATION = "start_location"
        private const val ACTION_COMPLICATION_ACTIVE = "complication_active"

        private const val LABEL_ENABLED = "enabled"
        private const val LABEL_DISABLED = "disabled"

        private const val LABEL_AIR_QUALITY_MODAL = "air_quality_modal"
        private const val LABEL_POLLEN_MODAL = "pollen_modal"
        private const val LABEL_UV_MODAL = "uv_modal"
        private const val LABEL_WEBCAM = "webcam"
        private const val LABEL_UV_TIDE = "uv_tide"
        private const val LABEL_UV_AURORA = "uv_aurora"

        private const val SCREEN_SETTINGS = "settings"
        private const val SCREEN_LOCATION_LIST = "location_list"
        private const val SCREEN_FORECAST = "forecast"
        private const val SCREEN_OVERVIEW = "overview"
        private const val SCREEN_ENVIRONMENT = "around_you"
        private const val SCREEN_FORECAST_WARNING = "warning"
        private const val SCREEN_EXTREME_WARNING = "warning_extreme"
        private const val SCREEN_FORECAST_VISUAL_SKY = "visual_sky"
        private const val SCREEN_FORECAST_VISUAL_GRAPH = "visual_graph"
        private const val SCREEN_FORECAST_VISUAL_TABLE = "visual_table"
        private const val SCREEN_FORECAST_VISUAL_TEN_DAYS = "visual_ten_days"
        private const val SCREEN_MAP = "map"
        private const val SCREEN_TWENTY_ONE_DAY_FORECAST = "visual_twenty_one_days"
    }

}
