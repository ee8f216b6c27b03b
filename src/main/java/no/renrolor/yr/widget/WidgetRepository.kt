/*
 * Loads the forecast for a stored location id in two steps: the location is looked up first, then
 * its forecast is requested. An error from either step ends the Single.
 */
package no.renrolor.yr.widget

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yrcommon.oldarchitecthure.facade.LocationFacade
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherService
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

class WidgetRepository(private val locationFacade: LocationFacade,
                       private val weatherService: WeatherService) {

    /**
     * Work runs on the io scheduler and results arrive on the Android main thread, so subscribers
     * receive them on the UI thread.
     */
    fun getWeather(locationId: String): Single<LocationForecast> {
        return locationFacade.getLocationById(locationId)
                .flatMap(Function<LocationDto, Single<LocationForecast>> { locationDto -> weatherService.getWeatherForLocation(locationDto, false) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
