package no.renrolor.yr.common.service.shortcut

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import kotlinx.coroutines.flow.first
import no.renrolor.yr.MainActivity
import no.renrolor.yr.R
import no.renrolor.yr.common.service.shortcut.ShortcutConstants.APP_SHORTCUT
import no.renrolor.yr.common.service.shortcut.ShortcutConstants.LOCATION_ID
import no.renrolor.yr.common.service.shortcut.ShortcutConstants.MY_LOCATIONS
import no.renrolor.yr.common.service.shortcut.ShortcutConstants.OPEN_DRAWER
import no.renrolor.yr.common.service.shortcut.ShortcutConstants.WEATHER_DETAIL
import no.renrolor.yr.domain.DataResult
import location.LocationId
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.datasource.history.HistoryDataSource
import no.renrolor.yrcommon.platforminterface.PlatformResources
import no.renrolor.yrcommon.repository.location.LocationCommonRepository
import timber.log.Timber

/**
 * Resolve which short-cuts to show
 */

class ShortcutServiceImpl(
    private val applicationContext: Context,
    private val locationCommonRepository: LocationCommonRepository,
    private val historyDataSource: HistoryDataSource,
    private val res: PlatformResources
) : ShortcutService {

    /**
     * Prefix for every shortcut ID, e.g. "no.renrolor.yr-shortcut-search".
     */
    private val id = "no.renrolor.yr-shortcut"

    /**
     * Any exception from building or publishing is logged here and not rethrown, so callers of
     * this method never see a failure.
     */
    override suspend fun resolveShortcuts() {
        Timber.d("resolveShortcuts()")

        // ShortcutManager and ShortcutInfo exist only from API 25 (N_MR1), so older devices get no
        // shortcuts at all.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1)
            return

        try {
            addShortcuts()
        } catch (e: Exception) {
            Timber.e(e, "Failed to resolve shortcuts")
        }
    }

    /**
     * Unlike resolveShortcuts, calling this directly has no API-level check and lets exceptions
     * reach the caller.
     */
    suspend fun addShortcuts() {
        val shortcuts = mutableListOf<ShortcutInfo>()
        shortcuts.add(getSearchShortcut())
        shortcuts.add(getMyLocationsShortcut())
        shortcuts.addAll(getFavoritesShortcuts())

        // setDynamicShortcuts replaces every dynamic shortcut published before, so a favorite
        // dropped since the last run disappears from the launcher.
        applicationContext.getSystemService(ShortcutManager::class.java)
            .setDynamicShortcuts(shortcuts)
    }

    fun getSearchShortcut(): ShortcutInfo {
        val shortLabel = res.string(StringsBO.ActionSearch)
        val shortcutLongLabel = shortLabel
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("yr://search"))
        // Assigning flags replaces any flags the intent had rather than adding to them.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK

        return ShortcutInfo.Builder(applicationContext, "$id-search")
            .setShortLabel(shortLabel)
            .setLongLabel(shortcutLongLabel)
            .setIcon(Icon.createWithResource(applicationContext, R.drawable.icon_shortcut_search))
            .setIntent(intent)
            .build()
    }

    fun getMyLocationsShortcut(): ShortcutInfo {
        val shortLabel = res.string(StringsBO.MyLocations)
        val shortcutLongLabel = shortLabel
        val intent = Intent(applicationContext, MainActivity::class.java)
        // The shortcut builder rejects an intent without an action, so this explicit MainActivity
        // intent is given ACTION_GET_CONTENT.
        intent.action = Intent.ACTION_GET_CONTENT
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK

        // The extras carry the shortcut kind and the OPEN_DRAWER flag for MainActivity to read.
        intent.putExtra(APP_SHORTCUT, MY_LOCATIONS)
        intent.putExtra(OPEN_DRAWER, true)

        return ShortcutInfo.Builder(applicationContext, "$id-my-locations")
            .setShortLabel(shortLabel)
            .setLongLabel(shortcutLongLabel)
            .setIcon(Icon.createWithResource(applicationContext, R.drawable.icon_shortcut_locations))
            .setIntent(intent)
            .build()
    }

    /**
     * Returns zero to two shortcuts, in ascending favorite order.
     */
    suspend fun getFavoritesShortcuts(): List<ShortcutInfo> {
        val shortcuts = mutableListOf<ShortcutInfo>()

        // first() takes the favorites as they are now and stops collecting, so this suspends only
        // until the flow emits once.
        val favorites = historyDataSource.favoritesFlow.first()

        // The limit is applied before loading, so with orders 3, 0 and 1 only the favorites
        // ordered 0 and 1 are tried, and one that then fails is not replaced by the third.
        val orderedFavorites = favorites
            .sortedBy { historyDb -> historyDb.order }
            .take(2)

        orderedFavorites
            .forEach { historyDb ->
                val locationId = LocationId(historyDb.id)
                // Favorites are loaded one after another, each waiting for the repository before
                // the next starts.
                val result = locationCommonRepository.getLocationSuspend(locationId, false)
                // Locations that fail to load or have no name are skipped, so fewer than two
                // favorite shortcuts may result.
                if (result is DataResult.Success && !result.data.name.isNullOrEmpty()) {
                    val location = result.data
                    val intent = Intent(applicationContext, MainActivity::class.java)
                    intent.action = Intent.ACTION_GET_CONTENT
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK

                    intent.putExtra(APP_SHORTCUT, WEATHER_DETAIL)
                    // The extra holds the loaded location's id, not the raw id stored with the
                    // favorite.
                    intent.putExtra(LOCATION_ID, location.id)

                    // The name was checked non-empty above, so the empty fallback is not reached
                    // here.
                    val locationLabel = location.name ?: ""

                    // ID comes from the location name, e.g. "no.renrolor.yr-shortcut-Oslo", so
                    // locations with the same name get the same ID.
                    val shortcutInfo = ShortcutInfo.Builder(applicationContext, "$id-$locationLabel")
                        .setShortLabel(locationLabel)
                        .setLongLabel(locationLabel)
                        .setIcon(Icon.createWithResource(applicationContext, R.drawable.icon_shortcut_star))
                        .setIntent(intent)
                        .build()
                    shortcuts.add(shortcutInfo)
                }
            }

        // toList returns a copy, so the caller gets a list apart from the one built here.
        return shortcuts.toList()
    }
}
