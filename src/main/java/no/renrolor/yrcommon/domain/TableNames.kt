/*
 * Shared constants naming the storage tables, one per kind of stored data; being const, they are
 * inlined where used at compile time.
 */
package no.renrolor.yrcommon.domain

object TableNames {
    const val LOCATION_TABLE_NAME = "location"
    const val HISTORY_TABLE_NAME = "history"
    const val SEARCH_TABLE_NAME = "search"
    const val FORECAST_TABLE_NAME = "forecast"
    const val AUTO_TEXT_TABLE_NAME = "auto_text"
    const val NOTIFICATIONS_TABLE_NAME = "notifications"
    const val NOWCAST_TABLE_NAME = "nowcast"
    const val CELESTIAL_DATA_TABLE_NAME = "celestial_data"
}
