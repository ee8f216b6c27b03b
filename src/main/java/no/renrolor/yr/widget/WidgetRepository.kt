package no.renrolor.yr.widget

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.q
import io.reactivex.schedulers.Schedulers

import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yrcommon.facade.LocationFacade
import no.renrolor.yrcommon.service.WeatherService
import no.renrolor.yrcommon.domain.LocationForecast

class WidgetRepository(private val locationFacade: LocationFacade,
                       private val weatherService: WeatherService) {

    /**
     * Looks up the stored location, then hands the resulting LocationDto to
     * weatherService.getWeather with false as its second argument.
     */
    fun getWeather(locationId: String): q<LocationForecast> {
        return locationFacade.getLocationForecast(locationId)
                .a(Function<LocationDto, q<LocationForecast>> { locationDto -> weatherService.getWeather(locationDto, false) })
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
    }
}
