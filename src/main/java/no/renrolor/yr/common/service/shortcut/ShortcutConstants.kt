/*
 * Extra keys and values put on launcher-shortcut intents to mark their kind and target location.
 */
package no.renrolor.yr.common.service.shortcut

object ShortcutConstants {

    const val APP_SHORTCUT = "APP_SHORTCUT"

    const val MY_LOCATIONS = "my_locations"

    const val WEATHER_DETAIL = "weather_detail"

    const val LOCATION_ID = "LOCATION_ID"

    const val OPEN_DRAWER = "OPEN_DRAWER"
}
