/*
 * Declares the typed DataStore keys under which settings are persisted, which
 * SettingsDataStoreMapper reads. The string in each key is the name stored on disk, so changing it
 * leaves previously saved values unread under the new key.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

internal object SettingsIds {
    val MORNING_NOTIFICATION = booleanPreferencesKey("morning_notification")
    /**
     * Holds location ids joined with ";" by the mapper.
     */
    val MORNING_NOTIFICATION_LOCATION_IDS = stringPreferencesKey("morning_notification_location_ids")
    val MORNING_NOTIFICATION_TIME_HOUR = intPreferencesKey("morning_notification_time_hour")
    val MORNING_NOTIFICATION_TIME_MINUTE = intPreferencesKey("morning_notification_time_minute")
    val LOCATION = booleanPreferencesKey("location")
    val SELECTED_LOCATION_ID = stringPreferencesKey("selected_location")
    /**
     * Int keys such as this one hold enum ordinals that the mapper looks up in the matching
     * entries list.
     */
    val LANGUAGE = intPreferencesKey("language")
    val START_PAGE = intPreferencesKey("start_page")
    /**
     * Holds "current-location", the last-location marker, or a fixed location id.
     */
    val START_LOCATION = stringPreferencesKey("start_location")
    val TEN_DAYS_START_PAGE = intPreferencesKey("ten_days_start_page")
    val TEMPERATURE_UNIT = intPreferencesKey("temperature")
    val WIND_UNIT = intPreferencesKey("wind_unit")
    val PRECIPITATION_UNIT = intPreferencesKey("precipitation")
    val DISTANCE_UNIT = intPreferencesKey("distance")
    val DARK_MODE = intPreferencesKey("dark_mode")
    val HOUR_FORMAT = intPreferencesKey("hour_format_mode")
    val SUPER_USER = booleanPreferencesKey("super_user")
    val IS_INTRO_SHOWN = booleanPreferencesKey("IS_INTRO_SHOWN")
    val IS_SCROLL_TOOLTIP_SHOWN = booleanPreferencesKey("IS_SCROLL_TOOLTIP_SHOWN")
    val AURORA_PROMO_SHOWN_ID = booleanPreferencesKey("AURORA_PROMO_SHOWN_ID")
}
