package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.booleanKey
import androidx.datastore.preferences.core.intKey
import androidx.datastore.preferences.core.stringKey

/**
 * The key names are what is persisted, so renaming one loses its stored value. Int keys hold enum
 * ordinals read through SettingsDataStoreMapper, where a missing key means ordinal 0.
 */
internal object SettingsIds {
    val MORNING_NOTIFICATION = booleanKey("morning_notification")
    val MORNING_NOTIFICATION_LOCATION_IDS = stringKey("morning_notification_location_ids")
    val MORNING_NOTIFICATION_TIME_HOUR = intKey("morning_notification_time_hour")
    val MORNING_NOTIFICATION_TIME_MINUTE = intKey("morning_notification_time_minute")
    val LOCATION = booleanKey("location")
    val SELECTED_LOCATION_ID = stringKey("selected_location")
    val LANGUAGE = intKey("language")
    val START_PAGE = intKey("start_page")
    val START_LOCATION = stringKey("start_location")
    val TEN_DAYS_START_PAGE = intKey("ten_days_start_page")
    val TEMPERATURE_UNIT = intKey("temperature")
    val WIND_UNIT = intKey("wind_unit")
    val PRECIPITATION_UNIT = intKey("precipitation")
    val DISTANCE_UNIT = intKey("distance")
    val DARK_MODE = intKey("dark_mode")
    val HOUR_FORMAT = intKey("hour_format_mode")
    val SUPER_USER = booleanKey("super_user")
    val IS_INTRO_SHOWN = booleanKey("IS_INTRO_SHOWN")
    val IS_SCROLL_TOOLTIP_SHOWN = booleanKey("IS_SCROLL_TOOLTIP_SHOWN")
}
