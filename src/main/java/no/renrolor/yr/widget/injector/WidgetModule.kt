/*
 * Keeps the widget controller and builds the widget repository and view model, handing the stored
 * controller to every view model it makes.
 */
package no.renrolor.yr.widget.injector

import no.renrolor.yr.common.util.AppUtils
import no.renrolor.yr.widget.WidgetRepository
import no.renrolor.yr.widget.WidgetViewModel
import no.renrolor.yr.widget.view.WidgetController
import no.renrolor.yrcommon.oldarchitecthure.facade.LocationFacade
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherService

class WidgetModule(private val controller: WidgetController) {

    fun provideRepository(locationFacade: LocationFacade, weatherService: WeatherService) =
        WidgetRepository(locationFacade, weatherService)

    /**
     * Each call makes a fresh view model tied to the controller given to the module, using
     * whichever repository is passed in, such as one from provideRepository.
     */
    fun provideViewModel(prefUtil: AppUtils, repository: WidgetRepository) =
        WidgetViewModel(controller, prefUtil, repository)
}
