/*
 * Declares the typed DataStore preference keys that the mapper and the edit actions read and
 * write. Each key's type fixes what can be stored under its name.
 */
package app.settings2

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object SettingsKeys {
    /**
     * Both push-location keys hold JSON-encoded DTO lists, and changing a name string leaves
     * earlier stored values unread.
     */
    val morningPushLocations = stringPreferencesKey("morning_push_locations_json")
    val auroraPushLocations = stringPreferencesKey("aurora_push_locations_json")
    val morningNotification = booleanPreferencesKey("morning_notification")
    val morningNotificationLocationIds = stringPreferencesKey("morning_notification_location_ids")
    val morningNotificationTimeHour = intPreferencesKey("morning_notification_time_hour")
    val location = booleanPreferencesKey("location")
    val selectedLocation = stringPreferencesKey("selected_location")
    /**
     * These int keys, from language through hourFormatMode, hold enum ordinals that the mapper
     * indexes into each enum's entries.
     */
    val language = intPreferencesKey("language")
    val startPage = intPreferencesKey("start_page")
    /**
     * Holds "last-location", "current-location" or a location id; when absent, the location flag
     * decides the default.
     */
    val startLocation = stringPreferencesKey("start_location")
    val tenDaysStartPage = intPreferencesKey("ten_days_start_page")
    val temperature = intPreferencesKey("temperature")
    val windUnit = intPreferencesKey("wind_unit")
    val precipitation = intPreferencesKey("precipitation")
    val distance = intPreferencesKey("distance")
    val darkMode = intPreferencesKey("dark_mode")
    val hourFormatMode = intPreferencesKey("hour_format_mode")
    val superUser = booleanPreferencesKey("super_user")
    val isIntroShown = booleanPreferencesKey("IS_INTRO_SHOWN")
    val isScrollTooltipShown = booleanPreferencesKey("IS_SCROLL_TOOLTIP_SHOWN")
    val syncedUserFavoritesIds = stringPreferencesKey("SYNCED_USER_FAVORITES_IDS")
    /**
     * Epoch milliseconds, compared with currentTimeMillis to space the promo seven days apart.
     */
    val shownCustomNamePromoTimestamp = longPreferencesKey("SHOWN_CUSTOM_NAME_PROMO_TIMESTAMP")
    /**
     * Absent and false are told apart here: absent still needs consent.
     */
    val isSsoEnabled = booleanPreferencesKey("IS_SSO_ENABLED")
    val hasShownFavoriteTooltip = booleanPreferencesKey("HAS_SHOWN_FAVORITE_TOOLTIP")
    val favoriteSearchedTooltipLocations = stringPreferencesKey("FAVORITE_SEARCHED_TOOLTIP_LOCATIONS")
    val lastWidgetPushUpdateTimeMs = longPreferencesKey("LAST_WIDGET_PUSH_UPDATE_TIME_MS")
}
