/*
 * Holds a context and builds a WidgetConfigurationRepository from the history service, location
 * facade and geo-location helper it is given.
 */
package no.renrolor.yr.widget.configuration.injector

import android.content.Context

import no.renrolor.yr.widget.configuration.WidgetConfigurationRepository
import no.renrolor.yrcommon.oldarchitecthure.facade.LocationFacade
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryService
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.GeoLocationUtil

class WidgetConfigurationModule(val context: Context) {

    /**
     * Each call creates a new repository from the arguments alone; the stored context plays no
     * part in it.
     */
    fun provideInteractor(
        historyService: HistoryService,
        locationFacade: LocationFacade,
        geoLocationUtil: GeoLocationUtil
    ): WidgetConfigurationRepository =
        WidgetConfigurationRepository(historyService, locationFacade, geoLocationUtil)
}
