/*
 * Keeps per-widget and app-wide settings in the default SharedPreferences. The companion's setters
 * build a key from a prefix plus the widget id and write it, while its per-widget getters delegate
 * to PrefUtil. The instance method forwards to the companion with the injected context. Debug mode
 * lives only in DebugModeToggle's single instance, never in preferences. The summary-notification
 * locations are stored as one string joined by the separator.
 */
package no.renrolor.yr.common.util

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import javax.inject.Inject
import no.renrolor.yr.R
import no.renrolor.yr.YrApplication

/**
 * The older widget/preference settings helper (no file held it; its callers are the Dagger-2 widget app, the
 * preference screens, the summary-notification tutorial and the precipitation map). Per-widget values use
 * PrefUtil's keys in the default SharedPreferences, so both read the same entries.
 */
class AppUtils @Inject constructor(private val context: Context) {

    /**
     * Uses the injected context, so callers holding an AppUtils need not pass one.
     */
    fun getWidgetLocationId(widgetId: Int): String? = getWidgetLocationId(context, widgetId)

    /**
     * Debug mode, switched on by the hidden preference clicks; it lasts while the process lives.
     */
    class DebugModeToggle private constructor() {
        // Starts false in every process, and only enable() can change it because the setter is
        // private.
        var isEnabled = false
            private set

        fun enable(enabled: Boolean) {
            isEnabled = enabled
        }

        companion object {
            /**
             * The one shared toggle: the private constructor means Helper and setEnabled read and
             * write the same state.
             */
            val instance = DebugModeToggle()

            fun setEnabled(enabled: Boolean) = instance.enable(enabled)
        }
    }

    object Helper {
        /**
         * The context is ignored; the answer comes from the in-memory toggle.
         */
        fun isDebugMode(context: Context): Boolean = DebugModeToggle.instance.isEnabled

        fun markSummaryNotificationTutorialShown(context: Context) {
            // apply() updates the in-memory preferences at once and writes to disk later, without
            // blocking.
            edit(context).putBoolean(SUMMARY_NOTIFICATION_TUTORIAL_SHOWN, true).apply()
        }
    }

    companion object {
        /**
         * A per-widget key is its prefix followed by the widget id, so widget 7 gives
         * "WIDGET_LOCATION_7".
         */
        private const val WIDGET_LOCATION = "WIDGET_LOCATION_"
        private const val WIDGET_TRANSPARENCY = "WIDGET_TRANSPARENCY_"
        private const val WIDGET_IS_DARK = "WIDGET_IS_DARK_"
        private const val SUMMARY_NOTIFICATION_TUTORIAL_SHOWN = "SUMMARY_NOTIFICATION_TUTORIAL_SHOWN"
        private const val ID_SPLIT = ";"

        val helper = Helper

        fun getWidgetLocationId(context: Context, widgetId: Int): String? = PrefUtil.getWidgetLocationId(context, widgetId)

        fun getLocationId(context: Context, widgetId: Int): String? = PrefUtil.getWidgetLocationId(context, widgetId)

        fun saveLocation(context: Context, widgetId: Int, locationId: String?) {
            // Passing a null locationId to putString removes the key instead of storing a value.
            edit(context).putString(WIDGET_LOCATION + widgetId, locationId).apply()
        }

        fun getWidgetTransparency(context: Context, widgetId: Int): Int = PrefUtil.getWidgetTransparency(context, widgetId)

        fun getTransparency(context: Context, widgetId: Int): Int = PrefUtil.getWidgetTransparency(context, widgetId)

        fun setTransparency(context: Context, widgetId: Int, transparency: Int) {
            edit(context).putInt(WIDGET_TRANSPARENCY + widgetId, transparency).apply()
        }

        fun isWidgetDark(context: Context, widgetId: Int): Boolean = PrefUtil.isWidgetDark(context, widgetId)

        fun isDarkTheme(context: Context, widgetId: Int): Boolean = PrefUtil.isWidgetDark(context, widgetId)

        fun setDarkTheme(context: Context, widgetId: Int, isDark: Boolean) {
            edit(context).putBoolean(WIDGET_IS_DARK + widgetId, isDark).apply()
        }

        // Phones open the detail screen; tablets the two-pane list and detail screen.
        fun useWeatherDetailActivity(context: Context): Boolean = !context.resources.getBoolean(R.bool.isTablet)

        fun markAutoPlayUsed(context: Context) = PrefUtil.setPlayButtonUsed(context)

        fun isMetric(context: Context): Boolean = PrefUtil.isDistanceMeter(context)

        // The morning summary notification is the one notification the preference screens switch.
        fun isSummaryEnabled(context: Context): Boolean = YrApplication.setting.morningsNotification

        fun isNotificationEnabled(context: Context): Boolean = isSummaryEnabled(context)

        /**
         * With nothing stored, the default is to follow the system. A stored value of another type
         * makes getInt throw ClassCastException.
         */
        fun getNightMode(context: Context): Int =
            read(context).getInt(context.getString(R.string.preference_key_night_mode), AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

        fun isDebugEnabled(context: Context): Boolean = helper.isDebugMode(context)

        /**
         * For example, the stored text "a;;b" yields [a, b], since empty parts are dropped. A
         * missing key yields an empty list.
         */
        fun getSavedLocations(context: Context): ArrayList<String> =
            read(context).getString(context.getString(R.string.preference_key_summary_notification_location), null)
                ?.split(ID_SPLIT)?.filter { it.isNotEmpty() }?.toCollection(ArrayList()) ?: ArrayList()

        fun saveLocations(context: Context, locationIds: Collection<String>) {
            // Ids must not contain the separator, or they split on reading. An empty collection
            // stores "", which reads back as an empty list.
            edit(context).putString(context.getString(R.string.preference_key_summary_notification_location), locationIds.joinToString(ID_SPLIT)).apply()
        }

        private fun read(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        /**
         * Each call returns a fresh Editor, and its changes take effect only once apply() is
         * called on it.
         */
        private fun edit(context: Context): SharedPreferences.Editor = read(context).edit()
    }
}
