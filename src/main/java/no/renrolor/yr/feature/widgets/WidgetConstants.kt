/*
 * Shared string keys and action names for widget intents, plus the features a widget tap can open
 * and the package names of launchers that need special handling.
 */
package no.renrolor.yr.feature.widgets

object WidgetConstants {
    const val UPDATE_WIDGET = "UPDATE_WIDGET"
    const val OPEN_FEATURE = "OPEN_FEATURE"
    const val KEY_USER_REFRESH = "KEY_USER_REFRESH"
    const val ACTION_USER_REFRESH = "WIDGET_USER_REFRESH"
    const val LOCATION_ID = "LOCATION_ID"

    enum class OpenFeature {
        Nothing,
        Forecast,
        UVModal,
        AirPollutionModal,
        PollenModal,
    }

    enum class Launchers(val packageName: String) {
        Samsung("com.sec.android.app.launcher")
    }
}
