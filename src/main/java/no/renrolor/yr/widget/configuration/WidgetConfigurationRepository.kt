package no.renrolor.yr.widget.configuration

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.q
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yrcommon.domain.LocationForecast
import no.renrolor.yrcommon.facade.LocationFacade
import no.renrolor.yrcommon.service.history.HistoryService
import no.renrolor.yrcommon.util.location.GeoLocationUtil

class WidgetConfigurationRepository(
    private val historyService: HistoryService,
    private val locationFacade: LocationFacade,
    val geoLocationUtil: GeoLocationUtil
) {
    /**
     * Builds one LocationForecast per history entry and keeps its order, favorite flag and
     * timeAdded so the view model can sort the entries.
     */
    fun getUserLocations(): q<List<LocationForecast>> {
        // History is requested with the device's current location.
        return historyService.getHistory(geoLocationUtil.getCurrentLocation())
            .c {
                it.map { item ->
                    if (item.id == "current-location") {
                        q.a(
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
                        // Every other entry is looked up by its id, with false as the second
                        // argument.
                        locationFacade.getLocation(item.id, false)
                            .c { l ->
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
            .a { singles ->
                q.a(singles) { objectArray ->
                    objectArray.map {
                        // Each element comes from one of the two branches above, and both branches
                        // yield a LocationForecast.
                        it as LocationForecast
                    }
                }
            }
            .b(io.reactivex.g.a_2.b())
            .a(AndroidSchedulers.mainThread())
    }
}
