/*
 * Reads and writes app preferences in the default SharedPreferences: the selected location, a
 * search history, per-widget and per-graph settings, and flags and counters for intros, tooltips
 * and promos. Most of the work is in companion functions that take a Context, and the injected
 * instance forwards a few of them with its own context. Preference access goes through read(),
 * which fetches the default SharedPreferences, and edit(), which opens an editor on them. Some
 * writers commit() synchronously and others apply() asynchronously. A few settings go through
 * YrApplication.setting instead, and Options holds a one-shot restart flag in memory.
 */
package no.renrolor.yr.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.preference.PreferenceManager
import java.time.LocalDateTime
import javax.inject.Inject
import no.renrolor.yr.YrApplication
import app.settings.StartPage
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import timber.log.Timber

/**
 * Injectable wrapper whose instance methods pass the constructor's context to the companion
 * functions of the same name.
 */
@Deprecated(message = "Prefs should be reactive with flow")
class PrefUtil @Inject constructor(private val context: Context) {

  /**
   * Stored key names. The widget and graph keys are prefixes completed with an id, so
   * WIDGET_LOCATION_ plus widget 7 gives WIDGET_LOCATION_7. The Preferences.Key values hold key
   * names typed for DataStore, while the companion functions use the plain string constants.
   */
  private object Keys {
    /**
     * Name of the DataStore file created by the datastore delegate at the end of the companion.
     */
    const val USER_PREFERENCES = "user_preferences"

    const val WIDGET_TRANSPARENCY = "WIDGET_TRANSPARENCY_"
    const val WIDGET_LOCATION = "WIDGET_LOCATION_"
    const val WIDGET_IS_DARK = "WIDGET_IS_DARK_"

    const val AURORA_PROMO_SHOWN_ID = "AURORA_PROMO_SHOWN_ID"

    val PREF_SELECTED_LOCATION_ID: Preferences.Key<String> =
      stringPreferencesKey("SELECTED_LOCATION_ID")
    val PREF_SELECTED_IS_CURRENT_LOCATION: Preferences.Key<Boolean> =
      booleanPreferencesKey("SELECTED_IS_CURRENT_LOCATION")
    val PREF_SELECTED_LOCATION_NAME: Preferences.Key<String> =
      stringPreferencesKey("SELECTED_LOCATION_NAME")
    val PREF_SEARCHED_LOCATION: Preferences.Key<String> =
      stringPreferencesKey("SEARCHED_LOCATION")
    val PREF_TRACK_SEARCHED_LOCATIONS: Preferences.Key<Boolean> =
      booleanPreferencesKey("TRACK_SEARCHED_LOCATIONS")
    val PREF_IS_INTRO_SHOWN: Preferences.Key<Boolean> = booleanPreferencesKey("IS_INTRO_SHOWN")
    val PREF_IS_SCROLL_TOOLTIP_SHOWN: Preferences.Key<Boolean> =
      booleanPreferencesKey("IS_SCROLL_TOOLTIP_SHOWN")
    val PREF_IS_MAP_ITEM_TOOLTIP_SHOWN: Preferences.Key<Boolean> =
      booleanPreferencesKey("IS_MAP_ITEM_TOOLTIP_SHOWN")
    val PREF_PLAY_BUTTON_TOOLTIP_COUNT: Preferences.Key<Boolean> =
      booleanPreferencesKey("PLAY_BUTTON_TOOLTIP_COUNT")
    val PREF_IS_MAP_MODE_TOOLTIP_SHOW: Preferences.Key<Boolean> =
      booleanPreferencesKey("MAP_MODE_TOOLTIP")
    const val IS_MAP_MODE_TOOLTIP_SHOWN = "MAP_MODE_TOOLTIP"

    val PREF_SUMMARY_NOTIFICATION_RECEIVED_DAY: Preferences.Key<Int> =
      intPreferencesKey("SUMMARY_NOTIFICATION_RECEIVED_DAY")
    val PREF_SUMMARY_NOTIFICATION_SHOW_SNACK_BAR: Preferences.Key<Boolean> =
      booleanPreferencesKey("SUMMARY_NOTIFICATION_SHOW_SNACK_BAR")

    val PREF_IS_ENVIRONMENT_INTRO_CARD_SHOWN: Preferences.Key<Boolean> =
      booleanPreferencesKey("IS_ENVIRONMENT_INTRO_CARD_SHOWN")
    const val IS_ENVIRONMENT_INTRO_CARD_SHOWN = "IS_ENVIRONMENT_INTRO_CARD_SHOWN"

    val PREF_IS_WATER_TEMPERATURES_PROMO_CARD_SHOWN: Preferences.Key<Boolean> =
      booleanPreferencesKey("IS_ENVIRONMENT_INTRO_CARD_SHOWN")
    const val IS_WATER_TEMPERATURES_PROMO_CARD_SHOWN = "IS_ENVIRONMENT_INTRO_CARD_SHOWN"

    val PREF_AURORA_PROMO_SHOWN_ID: Preferences.Key<Boolean> =
      booleanPreferencesKey("AURORA_PROMO_SHOWN_ID")

    val PREF_GRAPH_MODE: Preferences.Key<Boolean> = booleanPreferencesKey("GRAPH_MODE")
    const val GRAPH_MODE = "GRAPH_MODE"

    val PREF_PERMISSION_QUERY: Preferences.Key<Boolean> =
      booleanPreferencesKey("PERMISSION_QUERY")
    const val PERMISSION_QUERY = "PERMISSION_QUERY"

    const val SUMMARY_NOTIFICATION_RECEIVED_DAY = "SUMMARY_NOTIFICATION_RECEIVED_DAY"
    const val TRACK_SEARCHED_LOCATIONS = "TRACK_SEARCHED_LOCATIONS"
    const val IS_INTRO_SHOWN = "IS_INTRO_SHOWN"
    const val IS_SCROLL_TOOLTIP_SHOWN = "IS_SCROLL_TOOLTIP_SHOWN"
    const val IS_MAP_ITEM_TOOLTIP_SHOWN = "IS_MAP_ITEM_TOOLTIP_SHOWN"
    const val PLAY_BUTTON_TOOLTIP_COUNT = "PLAY_BUTTON_TOOLTIP_COUNT"
    const val SELECTED_LOCATION_ID = "SELECTED_LOCATION_ID"
    const val SELECTED_IS_CURRENT_LOCATION = "SELECTED_IS_CURRENT_LOCATION"
    const val SELECTED_LOCATION_NAME = "SELECTED_LOCATION_NAME"
    const val SEARCHED_LOCATION = "SEARCHED_LOCATION"
    const val SUMMARY_NOTIFICATION_SHOW_SNACK_BAR = "SUMMARY_NOTIFICATION_SHOW_SNACK_BAR"
  }

  /**
   * Each instance method below hands the injected context to the matching companion overload.
   */
  fun getSelectedLocationId(): String? {
    return getSelectedLocationId(context)
  }

  fun saveSelectedLocation(it: LocationForecast) {
    saveSelectedLocation(context, it)
  }

  fun saveShouldTrackSearchedLocations(shouldTrack: Boolean) {
    saveShouldTrackSearchedLocations(context, shouldTrack)
  }

  /**
   * Clears the stored selection only when it currently equals this id.
   */
  fun deleteSelectedLocationId(geoLocationId: String) {
    deleteSelectedLocationId(context, geoLocationId)
  }

  fun deleteSelectedLocationId(locationForecast: LocationForecast) {
    deleteSelectedLocationId(context, locationForecast)
  }

  fun getWidgetLocationId(widgetId: Int): String? {
    return getWidgetLocationId(context, widgetId)
  }

  fun getWidgetTransparency(widgetId: Int): Int {
    return getWidgetTransparency(context, widgetId)
  }

  fun isWidgetDark(widgetId: Int): Boolean {
    return isWidgetDark(context, widgetId)
  }

  companion object {
    private const val ID_SPLIT = ";"

    /**
     * Defaults to true, so history is tracked until false is saved.
     */
    fun getShouldTrackSearchedLocations(context: Context): Boolean =
      read(context).getBoolean(Keys.TRACK_SEARCHED_LOCATIONS, true)

    @SuppressLint("ApplySharedPref")
    fun saveShouldTrackSearchedLocations(
      context: Context,
      shouldTrack: Boolean
    ) {
      // Changing the tracking choice in either direction also wipes the search history by storing
      // an empty string, and commit() finishes the write before returning.
      edit(context)
        .putBoolean(Keys.TRACK_SEARCHED_LOCATIONS, shouldTrack)
        .putString(Keys.SEARCHED_LOCATION, "")
        .commit()
    }

    @SuppressLint("ApplySharedPref")
    fun saveSearchedLocations(context: Context, locationId: String) {
      // Empty ids are logged and never stored.
      if (locationId.isEmpty()) {
        Timber.e("Expected non-empty location-id.")
        return
      }

      // Appends the id and a trailing comma, so repeated searches stay as repeated entries:
      // history "a," followed by id b becomes "a,b,".
      val current = read(context).getString(Keys.SEARCHED_LOCATION, "")
      val list = current + locationId + ","

      edit(context).putString(Keys.SEARCHED_LOCATION, list).commit()
    }

    // Counts how many times each location id occurs in the comma-separated search history.
    fun getSearchedLocations(context: Context): Map<String, Int> {
      // With history "a,b,a," the split gives a, b, a and a trailing empty string, which is
      // filtered out, and grouping gives {a=2, b=1}. A missing or empty history yields an empty
      // map.
      return read(context)
        .getString(Keys.SEARCHED_LOCATION, "")
        ?.split(",")
        ?.filter { it.isNotEmpty() }
        ?.groupBy { it }
        ?.mapValues { it.value.size } ?: hashMapOf()
    }

    /**
     * Each graph has its own flag, keyed GRAPH_MODE plus graphId, and defaults to open.
     */
    fun getGraphModeOpen(context: Context, graphId: String): Boolean {
      return read(context).getBoolean(Keys.GRAPH_MODE + graphId, true)
    }

    @SuppressLint("ApplySharedPref")
    fun saveGraphModeOpen(context: Context, graphId: String, open: Boolean) {
      edit(context).putBoolean(Keys.GRAPH_MODE + graphId, open).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun saveSelectedLocation(context: Context, locationForecast: LocationForecast) {
      // Id, isGeoLocation flag and name go into one editor and one commit, so the three keys are
      // written together.
      edit(context)
        .putString(Keys.SELECTED_LOCATION_ID, locationForecast.location.id)
        .putBoolean(Keys.SELECTED_IS_CURRENT_LOCATION, locationForecast.location.isGeoLocation)
        .putString(Keys.SELECTED_LOCATION_NAME, locationForecast.location.name)
        .commit()
    }

    @SuppressLint("ApplySharedPref")
    fun saveSelectedLocationId(context: Context, locationId: String) {
      // Selecting by bare id forces the current-location flag to false and sets the name to an
      // empty string.
      edit(context)
        .putString(Keys.SELECTED_LOCATION_ID, locationId)
        .putBoolean(Keys.SELECTED_IS_CURRENT_LOCATION, false)
        .putString(Keys.SELECTED_LOCATION_NAME, "")
        .commit()
    }

    fun deleteSelectedLocationId(context: Context, locationForecast: LocationForecast) {
      deleteSelectedLocationId(context, locationForecast.location.id)
    }

    fun deleteSelectedLocationId(context: Context, locationId: String) {
      // If a different location is selected, or none is, nothing is written.
      if (getSelectedLocationId(context) == locationId) {
        deleteSelectedLocationId(context)
      }
    }

    @SuppressLint("ApplySharedPref")
    fun deleteSelectedLocationId(context: Context) {
      // Putting null into a SharedPreferences editor removes that key, so afterwards
      // getSelectedLocationId and getSelectedLocationName return null and isCurrentLocation
      // returns false.
      edit(context)
        .putString(Keys.SELECTED_LOCATION_ID, null)
        .putBoolean(Keys.SELECTED_IS_CURRENT_LOCATION, false)
        .putString(Keys.SELECTED_LOCATION_NAME, null)
        .commit()
    }

    fun getSelectedLocationId(context: Context): String? {
      return read(context).getString(Keys.SELECTED_LOCATION_ID, null)
    }

    fun getSelectedLocationName(context: Context): String? {
      return read(context).getString(Keys.SELECTED_LOCATION_NAME, null)
    }

    fun isCurrentLocation(context: Context): Boolean {
      return read(context).getBoolean(Keys.SELECTED_IS_CURRENT_LOCATION, false)
    }

    fun saveSummaryNotificationReceivedDay(context: Context) {
      // Stores the day of the year, 1 to 366, from the local clock. apply() writes it in the
      // background.
      edit(context).putInt(Keys.SUMMARY_NOTIFICATION_RECEIVED_DAY, LocalDateTime.now().dayOfYear).apply()
    }

    fun removeSummaryNotificationReceivedDay(context: Context) {
      // -1 is also the read default below, so a removed value and one never set read back the
      // same.
      edit(context).putInt(Keys.SUMMARY_NOTIFICATION_RECEIVED_DAY, -1).apply()
    }

    fun getSummaryForecastReceivedDay(context: Context): Int =
      read(context).getInt(Keys.SUMMARY_NOTIFICATION_RECEIVED_DAY, -1)

    fun turnOnSummaryForecastOn(context: Context) {
      // These two write YrApplication.setting.morningsNotification rather than SharedPreferences.
      YrApplication.setting.morningsNotification = true
    }

    fun turnOffSummaryForecastOn(context: Context) {
      YrApplication.setting.morningsNotification = false
    }

    fun getWidgetLocationId(context: Context, widgetId: Int): String? {
      // The location key is WIDGET_LOCATION_ followed by the widget id. A widget with no saved
      // location gives null, and that null is also logged at debug level.
      val prefId: String = getWidgetPrefId(widgetId)
      val locationId = read(context).getString(prefId, null)

      Timber.d(
        "Getting prefId: ${prefId} locationId: ${locationId}"
      )

      return locationId
    }

    fun getWidgetTransparency(context: Context, widgetId: Int): Int {
      // Defaults to 0 when this widget has no stored transparency.
      val transparency: Int =
        read(context).getInt(getWidgetTransparencyId(widgetId), 0)
      Timber.v(
        "Getting widget transparency:"
          + ", widget : "
          + widgetId
          + ", value: "
          + transparency
      )
      return transparency
    }

    fun isWidgetDark(context: Context, widgetId: Int): Boolean {
      // Defaults to false when this widget has no stored colour flag.
      val isDark: Boolean =
        read(context).getBoolean(getWidgetIsDarkId(widgetId), false)
      Timber.v(
        "Getting widget color:" + ", widget : " + widgetId + ", value: " + isDark
      )
      return isDark
    }

    private fun getWidgetPrefId(widgetId: Int): String {
      return Keys.WIDGET_LOCATION + widgetId
    }

    private fun getWidgetTransparencyId(widgetId: Int): String {
      return Keys.WIDGET_TRANSPARENCY + widgetId
    }

    private fun getWidgetIsDarkId(widgetId: Int): String {
      return Keys.WIDGET_IS_DARK + widgetId
    }

    fun hasQueriedPermission(context: Context): Boolean {
      // False until saveQueriedPermission stores true.
      return read(context).getBoolean(Keys.PERMISSION_QUERY, false)
    }

    @SuppressLint("ApplySharedPref")
    fun saveQueriedPermission(context: Context, query: Boolean) {
      edit(context).putBoolean(Keys.PERMISSION_QUERY, query).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun saveIntroIsShown(context: Context) {
      // Written with commit(), so a check of isIntroShown right after this sees true.
      edit(context).putBoolean(Keys.IS_INTRO_SHOWN, true).commit()
    }

    fun isIntroShown(context: Context): Boolean {
      return read(context).getBoolean(Keys.IS_INTRO_SHOWN, false)
    }

    fun shouldShowSummaryNotificationSnackBar(context: Context): Boolean =
      read(context).getBoolean(Keys.SUMMARY_NOTIFICATION_SHOW_SNACK_BAR, false)

    @SuppressLint("ApplySharedPref")
    fun setShowSummaryNotificationSnackBar(context: Context, shown: Boolean) {
      edit(context).putBoolean(Keys.SUMMARY_NOTIFICATION_SHOW_SNACK_BAR, shown).commit()
    }

    fun isScrollToolTipShown(context: Context): Boolean {
      return read(context).getBoolean(Keys.IS_SCROLL_TOOLTIP_SHOWN, false)
    }

    fun saveScrollToolTipShown(context: Context) {
      // Written with apply(), so the write finishes in the background, unlike the commit() writers
      // above.
      edit(context).putBoolean(Keys.IS_SCROLL_TOOLTIP_SHOWN, true).apply()
    }

    fun isDistanceMeter(context: Context): Boolean {
      // Comes from DistanceUtil's elevation unit, not from a key in this class.
      return DistanceUtil.getElevationUnit(context) == DistanceUtil.Unit.METER
    }

    fun getStartTab(context: Context): Int {
      // Maps the start page setting to a tab index: Table and Graph give 1, and every other page
      // gives 0.
      return when (YrApplication.setting.startPage) {
        StartPage.Table -> 1
        StartPage.Graph -> 1
        else -> 0
      }
    }

    fun isHistoryActivityFirst(context: Context): Boolean {
      // True only when the start page setting is LocationList.
      return YrApplication.setting.startPage == StartPage.LocationList
    }

    fun setIsMapItemTooltipShown(context: Context, shown: Boolean) {
      // Read back by isMapItemTooltipShown, which defaults to false.
      edit(context).putBoolean(Keys.IS_MAP_ITEM_TOOLTIP_SHOWN, shown).apply()
    }

    fun isMapItemTooltipShown(context: Context): Boolean {
      return read(context).getBoolean(Keys.IS_MAP_ITEM_TOOLTIP_SHOWN, false)
    }

    fun setPlayButtonUsed(context: Context) {
      // Stores 3, the limit that countPlayButtonTooltip checks, so after this call that function
      // returns false.
      edit(context).putInt(Keys.PLAY_BUTTON_TOOLTIP_COUNT, 3).apply()
    }

    /** True while the play button tooltip was shown fewer than 3 times and the button not used; counts this showing. */
    fun countPlayButtonTooltip(context: Context): Boolean {
      // Worked example: a stored 2 passes the check, 3 is written and true is returned. The next
      // call reads 3 and returns false without writing. With nothing stored, the count starts at
      // 0.
      val count = read(context).getInt(Keys.PLAY_BUTTON_TOOLTIP_COUNT, 0)
      if (count >= 3) return false
      edit(context).putInt(Keys.PLAY_BUTTON_TOOLTIP_COUNT, count + 1).apply()
      return true
    }

    fun resetPlayButtonUsed(context: Context) {
      // Setting the count to zero lets countPlayButtonTooltip return true three more times.
      edit(context).putInt(Keys.PLAY_BUTTON_TOOLTIP_COUNT, 0).apply()
    }

    fun shouldShowMapModeTooltip(context: Context): Boolean {
      // Inverted flag: this returns true until setShowMapModetooltipShown stores true.
      return !read(context).getBoolean(Keys.IS_MAP_MODE_TOOLTIP_SHOWN, false)
    }

    fun setShowMapModetooltipShown(context: Context, isShown: Boolean) {
      edit(context).putBoolean(Keys.IS_MAP_MODE_TOOLTIP_SHOWN, isShown).apply()
    }

    fun setIsEnvironmentIntroCardShown(context: Context, isShown: Boolean) {
      // Stored with apply() under the IS_ENVIRONMENT_INTRO_CARD_SHOWN key.
      edit(context).putBoolean(Keys.IS_ENVIRONMENT_INTRO_CARD_SHOWN, isShown).apply()
    }

    fun setIsWaterTemperaturePromoCardShown(context: Context, isShown: Boolean) {
      edit(context).putBoolean(Keys.IS_WATER_TEMPERATURES_PROMO_CARD_SHOWN, isShown).apply()
    }

    fun setAuroraPromoShown(context: Context, isShown: Boolean) {
      // Read back by isAuroraPromoShown, which defaults to false.
      edit(context).putBoolean(Keys.AURORA_PROMO_SHOWN_ID, isShown).apply()
    }

    fun isAuroraPromoShown(context: Context): Boolean {
      return read(context).getBoolean(Keys.AURORA_PROMO_SHOWN_ID, false)
    }

    private fun edit(context: Context): SharedPreferences.Editor {
      // Each call opens a new editor, and its changes are stored only when the caller chains
      // commit() or apply().
      return read(context).edit()
    }

    private fun read(context: Context): SharedPreferences {
      // Fetched again on every call. PreferenceManager's default file is the one named after the
      // package with a _preferences suffix, which is the source of the DataStore migration below.
      return PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * DataStore delegate for the user_preferences file. On first access, its
     * SharedPreferencesMigration moves entries over from the default preferences file that read()
     * uses.
     */
    private val Context.datastore: DataStore<Preferences> by
      preferencesDataStore(
        name = Keys.USER_PREFERENCES,
        produceMigrations = { context ->
          listOf(SharedPreferencesMigration(context, context.packageName + "_preferences"))
        })
  }

  /**
   * Flag held only in this object's memory, so it is false again in a new process.
   */
  object Options {
    private var requestRestart = false

    fun setRequestRestart(requestRestart: Boolean) {
      // The flag stays set until the next getRequestRestart call reads it.
      this.requestRestart = requestRestart
    }

    // Returns the pending restart request and clears it.
    fun getRequestRestart(): Boolean {
      val oldValue = requestRestart
      requestRestart = false
      return oldValue
    }
  }
}
