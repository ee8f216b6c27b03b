/*
 * Chooses which of the user's stored locations the morning summary notification covers. The
 * locations picked in settings are preferred; otherwise it falls back to the first stored
 * location.
 */
package no.renrolor.yr.preference

import io.reactivex.Single
import javax.inject.Inject
import no.renrolor.yrcommon.datasource.database.HistoryDb
import no.renrolor.yrcommon.datasource.settings.SettingsToOldArchitecture
import no.renrolor.yrcommon.oldarchitecthure.facade.LocationFacade
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryService
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.GeoLocationUtil

@Deprecated("Old architecture. Delete when new daily forecast push logic is successfully released in prod")
class PreferenceRepository @Inject constructor(
    private val settings: SettingsToOldArchitecture,
    val geoLocationUtil: GeoLocationUtil,
    val historyService: HistoryService,
    val locationFacade: LocationFacade,
    val languageProvider: LanguageProvider) {
    companion object {
        /**
         * Builds a Single from the history service's location list. The settings are read once,
         * when this method is called, not when the Single is subscribed.
         */
        fun getSummaryNotificationLocation(
            settings: SettingsToOldArchitecture,
            geoLocationUtil: GeoLocationUtil,
            historyService: HistoryService
        ): Single<List<HistoryDb>> {
            val morningNotificationLocations = settings.getMorningNotificationLocations()
            return historyService
                .getUsersLocationList(
                    geoLocationUtil.hasGeoLocationEnabled()
                )
                .map { locations ->
                    locations.let { storedLocations ->
                        if (morningNotificationLocations?.isNotEmpty() == true) {
                            // Keeps the stored locations whose id is in the chosen set, in stored
                            // order. For example, chosen [b] with stored [a, b, c] gives [b], and
                            // chosen ids that are not stored are dropped.
                            storedLocations.filter {
                                morningNotificationLocations.contains(
                                    it.id
                                )
                            }
                        } else {
                            // With no chosen ids, the first stored location is used, so [a, b]
                            // gives [a]; an empty list stays empty.
                            if (storedLocations.isNotEmpty()) {
                                storedLocations.subList(0, 1)
                            } else storedLocations
                        }
                    }
                }
        }
    }
}
