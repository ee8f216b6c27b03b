/*
 * Publishes the app's launcher shortcuts on devices that support them. It watches the user state
 * together with the location history and rebuilds the whole shortcut list each time either source
 * emits. The list has a search shortcut, a my-locations shortcut and up to two location shortcuts.
 * Logged-in users get shortcuts for their first two favorites. Logged-out users get shortcuts for
 * the two history entries that come first when sorted by order.
 */
package shortcut

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import app.cache2.HistoryDb
import no.renrolor.yr.common.service.shortcut.ShortcutService
import app.core.StringProvider
import app.history2.HistoryDataSource
import app.location.repository.LocationCommonRepository
import app.userstate.UserState2
import location.LocationId
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import logging.Logger
import no.renrolor.yr.MainActivity
import no.renrolor.yr.R
import repository.user.UserDataRepository
import strings.StringKey
import ui.state.UiState
import kotlin.NoWhenBranchMatchedException

class ShortcutServiceImpl(
    private val applicationContext: Context,
    private val locationCommonRepository: LocationCommonRepository,
    private val historyDataSource: HistoryDataSource,
    private val userDataRepository: UserDataRepository,
    private val res: StringProvider,
) : ShortcutService {

    /**
     * Prefix for the fixed ids of the search and my-locations shortcuts; location shortcuts use
     * their own id scheme instead.
     */
    private val idPrefix = "no.renrolor.yr-shortcut"

    override suspend fun resolveShortcuts() {
        Logger.d("resolveShortcuts()")

        // ShortcutManager only exists from API 25 (N_MR1), so older devices get no shortcuts at
        // all.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return
        }

        try {
            addShortcuts()
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            Logger.e(e, "Failed to resolve shortcuts")
        }
    }

    suspend fun addShortcuts() {
        // collect() suspends for as long as both flows keep running, so this call normally does
        // not return until it is cancelled.
        userDataRepository.userState.combine(historyDataSource.historyFlowDesc) { userState, history ->
            if (userState == UserState2.Loading || userState == UserState2.Failed) {
                // Only perform once logged in or out

                return@combine
            }

            // At most two ids are chosen here, so the final list holds at most four shortcuts.
            val locationIds =
                when (userState) {
                    is UserState2.NotLoggedIn -> {
                        // Take 2 history locations, sorted by order
                        history
                            .sortedWith(LocationOrderComparator())
                            .take(2)
                            .map { LocationId(it.id) }
                    }
                    is UserState2.LoggedIn -> userState.favoriteIds.take(2)
                    else -> throw NoWhenBranchMatchedException()
                }
            // Custom names only exist for logged-in users; logged-out users get an empty list, so
            // every one of their locations is looked up in the repository.
            val customNames = (userState as? UserState2.LoggedIn)?.customNames ?: listOf()

            val shortcuts = mutableListOf<ShortcutInfo>()
            shortcuts += buildSearchShortcut()
            shortcuts += buildMyLocationsShortcut()
            shortcuts += getFavoritesShortcuts(locationIds, customNames)

            // Setting dynamicShortcuts replaces the previously published set, so shortcuts for
            // locations that were dropped disappear.
            applicationContext.getSystemService(ShortcutManager::class.java).dynamicShortcuts = shortcuts
        }.collect()
    }

    suspend fun getFavoritesShortcuts(
        locationIds: List<LocationId>,
        customNames: List<UserState2.CustomName>,
    ): List<ShortcutInfo> {
        val shortcuts = mutableListOf<ShortcutInfo>()
        locationIds.forEach { locationId ->
            val customName = customNames.find { it.locationId == locationId.id }

            // Both values are assigned on every path that goes on to build a shortcut; a failed
            // lookup leaves the loop before they are read.
            var locationIdForShortcut: String
            var locationNameForShortcut: String?

            if (customName == null) {
                // The lookup runs only when the user has no custom name for the location; a custom
                // name is used directly, with the requested id.
                locationCommonRepository.getLocationSuspend(locationId, isGeoLocation = false).let {
                    if (it is UiState.Success) {
                        it.data.apply {
                            // The id comes from the returned location, not from the id that was
                            // requested.
                            locationIdForShortcut = this.id
                            locationNameForShortcut = name
                        }
                    } else {
                        // Locations whose lookup does not succeed are skipped, so fewer than two
                        // location shortcuts can result.
                        return@forEach
                    }
                }
            } else {
                locationIdForShortcut = locationId.id
                locationNameForShortcut = customName.name
            }

            val locationIntent =
                Intent(applicationContext, MainActivity::class.java).apply {
                    action = Intent.ACTION_GET_CONTENT
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // The "APP_SHORTCUT" and "LOCATION_ID" extras tell MainActivity to open the
                    // forecast for this location.
                    putExtra("APP_SHORTCUT", "forecast")
                    putExtra("LOCATION_ID", locationIdForShortcut)
                }

            // The id joins location id and name, so renaming a location produces a new shortcut
            // id. A location without a name gets no shortcut, since a label cannot be empty.
            if (locationNameForShortcut.isNullOrEmpty()) {
                return@forEach
            }
            // For example, location id "abc" named "Home" gets the shortcut id "abc-Home".
            val favoriteShortcut =
                ShortcutInfo.Builder(applicationContext, "$locationIdForShortcut-${locationNameForShortcut ?: ""}")
                    .setShortLabel(locationNameForShortcut ?: "")
                    .setLongLabel(locationNameForShortcut ?: "")
                    .setIcon(Icon.createWithResource(applicationContext, R.drawable.icon_shortcut_star))
                    .setIntent(locationIntent)
                    .build()

            shortcuts.add(favoriteShortcut)
        }
        return shortcuts
    }

    fun buildMyLocationsShortcut(): ShortcutInfo {
        val shortLabel = res.getFormattedString(StringKey.MyLocations)
        val locationsIntent =
            Intent(applicationContext, MainActivity::class.java).apply {
                action = Intent.ACTION_GET_CONTENT
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("APP_SHORTCUT", "location-list")
                putExtra("OPEN_DRAWER", true)
            }
        // The fixed id keeps this shortcut the same across rebuilds, and the OPEN_DRAWER extra
        // asks MainActivity to open its drawer.
        return ShortcutInfo.Builder(applicationContext, "$idPrefix-my-locations")
            .setShortLabel(shortLabel)
            .setLongLabel(shortLabel)
            .setIcon(Icon.createWithResource(applicationContext, R.drawable.icon_shortcut_locations))
            .setIntent(locationsIntent)
            .build()
    }

    fun buildSearchShortcut(): ShortcutInfo {
        val shortLabel = res.getFormattedString(StringKey.ActionSearch)
        val searchIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse("yr://search")).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("APP_SHORTCUT", "search")
            }
        return ShortcutInfo.Builder(applicationContext, "$idPrefix-search")
            .setShortLabel(shortLabel)
            .setLongLabel(shortLabel)
            .setIcon(Icon.createWithResource(applicationContext, R.drawable.icon_shortcut_search))
            .setIntent(searchIntent)
            .build()
    }

    /** Sort by order; null values come first */
    private class LocationOrderComparator : Comparator<HistoryDb> {
        override fun compare(o1: HistoryDb, o2: HistoryDb): Int {
            // compareValues puts null below any value, so entries with no order come first, and
            // the rest follow in ascending order.
            return compareValues(o1.order, o2.order)
        }
    }
}
