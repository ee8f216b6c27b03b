/*
 * Reads and writes flags, search history and per-widget settings in the default SharedPreferences.
 * The companion holds all logic, and each call takes a Context. The instance methods forward the
 * injected context for the widget getters. Searched locations are kept as one comma-terminated
 * string of ids.
 */
package no.renrolor.yrcommon.oldarchitecthure.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import javax.inject.Inject

import timber.log.Timber

@Deprecated("Prefs should be reactive with flow")
class PrefUtil @Inject constructor(
    private val context: Context
) {
    // Legacy keys
    private object Keys {
        /**
         * The widget keys are prefixes. The widget id is appended to give one key per widget, such
         * as the prefix followed by 7.
         */
        const val WIDGET_LOCATION = "WIDGET_LOCATION_"
        const val WIDGET_TRANSPARENCY = "WIDGET_TRANSPARENCY_"
        const val WIDGET_IS_DARK = "WIDGET_IS_DARK_"
        const val IS_SCROLL_TOOLTIP_SHOWN = "IS_SCROLL_TOOLTIP_SHOWN"
        const val SEARCHED_LOCATION = "SEARCHED_LOCATION"
        const val TRACK_SEARCHED_LOCATIONS = "TRACK_SEARCHED_LOCATIONS"
    }

    companion object {

        /**
         * Defaults to true when the flag has never been saved.
         */
        fun getShouldTrackSearchedLocations(context: Context): Boolean =
            read(context).getBoolean(Keys.TRACK_SEARCHED_LOCATIONS, true)

        /**
         * Changing the setting in either direction also wipes the stored search history. commit()
         * writes both values synchronously.
         */
        fun saveShouldTrackSearchedLocations(context: Context, shouldTrack: Boolean) {
            edit(context).apply {
                putBoolean(Keys.TRACK_SEARCHED_LOCATIONS, shouldTrack)
                putString(Keys.SEARCHED_LOCATION, "")
            }.commit()
        }

        /**
         * Empty ids are logged and ignored. Each id is appended even if already present, so
         * repeats act as search counts.
         */
        fun saveSearchedLocations(context: Context, locationId: String) {
            if (locationId.isEmpty()) {
                Timber.e("Expected non-empty location-id.")
                return
            }
            // With "a,b," stored, saving "a" gives "a,b,a,".
            val list = read(context).getString(Keys.SEARCHED_LOCATION, "") + locationId + ","
            edit(context).putString(Keys.SEARCHED_LOCATION, list).commit()
        }

        /**
         * Counts how often each id was saved. "a,b,a," splits into a, b, a and a trailing empty
         * piece, which is dropped, giving a=2 and b=1. A null read yields an empty map.
         */
        fun getSearchedLocations(context: Context): Map<String, Int> =
            read(context).getString(Keys.SEARCHED_LOCATION, "")
                ?.split(",")
                ?.filter { it.isNotEmpty() }
                ?.groupBy { it }
                ?.mapValues { it.value.size }
                ?: hashMapOf()

        /**
         * Returns null when no location has been stored for that widget id.
         */
        fun getWidgetLocationId(context: Context, widgetId: Int): String? {
            val prefId = getWidgetPrefId(widgetId)

            val value = read(context).getString(prefId, null)
            Timber.d("Getting prefId: $prefId locationId: $value")
            return value
        }

        /**
         * Defaults to 0 when none is stored for that widget id.
         */
        fun getWidgetTransparency(context: Context, widgetId: Int): Int {
            val value = read(context).getInt(getWidgetTransparencyId(widgetId), 0)
            Timber.v("Getting widget transparency:, widget : $widgetId, value: $value")
            return value
        }

        fun isWidgetDark(context: Context, widgetId: Int): Boolean {
            val value = read(context).getBoolean(getWidgetIsDarkId(widgetId), false)
            Timber.v("Getting widget color:, widget : $widgetId, value: $value")
            return value
        }

        private fun getWidgetPrefId(widgetId: Int) = Keys.WIDGET_LOCATION + widgetId

        private fun getWidgetTransparencyId(widgetId: Int) = Keys.WIDGET_TRANSPARENCY + widgetId

        private fun getWidgetIsDarkId(widgetId: Int) = Keys.WIDGET_IS_DARK + widgetId

        fun isScrollToolTipShown(context: Context) =
            read(context).getBoolean(Keys.IS_SCROLL_TOOLTIP_SHOWN, false)

        /**
         * Uses apply(), so unlike the commit() calls above, the write completes asynchronously.
         */
        fun saveScrollToolTipShown(context: Context) {
            edit(context).putBoolean(Keys.IS_SCROLL_TOOLTIP_SHOWN, true).apply()
        }

        private fun edit(context: Context): SharedPreferences.Editor =
            read(context).edit()

        /**
         * Fetched anew on every call rather than cached.
         */
        private fun read(context: Context): SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * These wrappers let injected callers skip passing a Context.
     */
    fun getWidgetLocationId(widgetId: Int): String? =
        Companion.getWidgetLocationId(context, widgetId)

    fun getWidgetTransparency(widgetId: Int): Int =
        Companion.getWidgetTransparency(context, widgetId)

    fun isWidgetDark(widgetId: Int): Boolean =
        Companion.isWidgetDark(context, widgetId)
}
