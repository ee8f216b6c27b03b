/*
 * Declares string constants naming database tables, one for each kind of stored data, such as
 * forecasts, warnings, map tiles, markers, widget settings, notifications and webcams.
 */
package no.renrolor.yrcommon.datasource.database

/**
 * Each value is a const val, so it is inlined where it is used, and a changed string takes effect
 * only after the code that uses it is recompiled.
 */
const val CELESTIAL_DATA_TABLE_NAME = "celestial_data"
const val CELESTIAL_DATA_MULTIPLE_DAYS_TABLE_NAME = "celestial_data_multiple_days"
const val OBSERVATIONS_TABLE_NAME = "observations"
const val NOWCAST_TABLE_NAME = "nowcast"
const val SUB_SEASONAL_TABLE_NAME = "sub_seasonal"
const val FORECAST_TABLE_NAME = "forecast"
const val WARNINGS_TABLE_NAME = "warnings"
const val LOCATION_TABLE_NAME = "location"
const val HISTORY_TABLE_NAME = "history"
const val SEARCH_TABLE_NAME = "search"
const val MAP_TILE_BASE_NAME = "base_map_tile"
/**
 * The constant's name says OUTLINE, but its string value is overlay_map_tile, so match stored
 * tables by the string.
 */
const val MAP_TILE_OUTLINE_NAME = "overlay_map_tile"
const val MAP_MARKER_TABLE_NAME = "area_marker"
const val MAP_MARKER_TILE_TABLE_NAME = "area_marker_tile"
const val AURORA_FORECAST_TABLE_NAME = "aurora"
const val AIR_QUALITY_FORECAST_TABLE_NAME = "air_quality"
const val TIDE_FORECAST_TABLE_NAME = "tide"
const val WATER_TEMPERATURES_TABLE_NAME = "water_temperatures"
const val POLLEN_FORECAST_TABLE_NAME = "pollen"
const val AUTO_TEXT_TABLE_NAME = "auto_text"
const val WIDGET_SETTING_TABLE_NAME = "widget_setting"
const val WIDGET_SETTING_POLLEN_TYPE_TABLE_NAME = "widget_setting_pollen_type"
const val NOTIFICATIONS_TABLE_NAME = "notifications"
const val WEBCAMS_TABLE_NAME = "webcams"
