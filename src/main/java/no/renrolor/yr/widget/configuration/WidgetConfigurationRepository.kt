/*
 * Builds the list of the user's saved locations for widget configuration. HistoryService supplies
 * the saved entries, given whether geolocation is enabled. Each entry becomes a Single of
 * LocationForecast, and the Singles are then zipped into one list. The "current-location" entry
 * gets a LocationDto holding only its id, while every other entry is looked up through
 * LocationFacade. The work is subscribed on the io scheduler and the result is delivered on the
 * Android main thread.
 */
package no.renrolor.yr.widget.configuration

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yrcommon.domain.LocationForecast
import no.renrolor.yrcommon.oldarchitecthure.facade.LocationFacade
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryService
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.GeoLocationUtil

class WidgetConfigurationRepository(
    private val historyService: HistoryService,
    private val locationFacade: LocationFacade,
    val geoLocationUtil: GeoLocationUtil
) {
    fun getUserLocations(): Single<List<LocationForecast>> {
        return historyService.getUsersLocationList(geoLocationUtil.hasGeoLocationEnabled())
            .map {
                it.map { item ->
                    if (item.id == "current-location") {
                        Single.just(
                            LocationForecast(
                                LocationDto(id = item.id),
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                4,
                                item.order,
                                item.favorite,
                                item.timeAdded
                            )
                        )
                    } else {
                        // Each id gets its own lookup Single, and it only runs once the zip below
                        // subscribes to it.
                        locationFacade.getLocationById(item.id, false)
                            .map { l ->
                                LocationForecast(
                                    l,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    4,
                                    item.order,
                                    item.favorite,
                                    item.timeAdded
                                )
                            }
                    }
                }
            }
            .flatMap { singles ->
                if (singles.isEmpty()) Single.just(emptyList<LocationForecast>()) else
                Single.zip(singles) { objectArray ->
                    objectArray.map {
                        // Single.zip passes results as an Object array in the same order as the
                        // input Singles, so the cast keeps the history order. Zip over an empty
                        // list would never emit, hence the empty-list branch. If any single lookup
                        // fails, the whole list fails.
                        it as LocationForecast
                    }
                }
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
