/*
 * Fetches the forecast for one widget id and tells the controller which state to show. A call to
 * updateWeather looks up the location saved for that widget and subscribes to the repository. It
 * then routes the result to one of the public handlers, which check the data before passing it to
 * the controller. Each subscription is handed to the base view model's lifecycle binding.
 */
package no.renrolor.yr.widget

import timber.log.Timber

import io.reactivex.functions.Consumer

import no.renrolor.yr.common.BaseViewModel
import no.renrolor.yr.common.util.AppUtils
import no.renrolor.yr.common.util.WeatherUtil
import no.renrolor.yr.widget.view.WidgetController
import no.renrolor.yr.widget.view.YrWidgetProvider
import no.renrolor.yrcommon.oldarchitecthure.service.ErrorHandlingUtil
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherService
import no.renrolor.yrcommon.oldarchitecthure.service.location.GeoLocationException
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.ForecastValidationUtil
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

class WidgetViewModel(private val controller: WidgetController,
                      private val prefUtil: AppUtils,
                      private val repository: WidgetRepository): BaseViewModel() {

    /**
     * The dataToUpdate argument is only logged further down and does not change what is fetched.
     */
    fun updateWeather(widgetId: Int, dataToUpdate: WeatherService.DataToUpdate) {
        Timber.d("updateWeather() widgetId = $widgetId")
        YrWidgetProvider.logWidget("updateWeather() widgetId = $widgetId")
        getWeather(widgetId, dataToUpdate)
    }

    private fun getWeather(widgetId: Int, dataToUpdate: WeatherService.DataToUpdate) {
        // Without a saved location id nothing is requested and the controller is not called, so
        // the widget keeps whatever it showed before.
        val locationId = prefUtil.getWidgetLocationId(widgetId)
        if (locationId != null) {
            Timber.d("getWeather() locationId = $locationId, dataToUpdate = $dataToUpdate")
            YrWidgetProvider.logWidget("getWeather() locationId = $locationId")
            // Both callbacks run on the main thread because the repository observes there.
            val getForecastDisposable = repository.getWeather(locationId).subscribe(
                    Consumer<LocationForecast> { locationForecast ->
                        if(locationForecast.forecastState == 4 && ForecastValidationUtil.hasForecast(locationForecast)){
                            // Reached only when the state is 4 and forecast data is present; any
                            // other result, including state 4 without data, goes to locationLoaded
                            // below.
                            YrWidgetProvider.logWidget("LocationForecast failed")
                            locationLoadedFromCache(locationForecast, widgetId, true)
                        } else {
                            YrWidgetProvider.logWidget("LocationForecast loaded")
                            locationLoaded(locationForecast, widgetId)
                        }
                    },
                    Consumer<Throwable> { throwable ->
                        when(throwable) {
                            is GeoLocationException.NotFound -> {
                                // Only GeoLocationException and its NotFound case reach the
                                // controller; any other error is just logged, leaving the widget
                                // unchanged.
                                noLocationToLoad(widgetId, throwable)
                            }
                            is GeoLocationException -> {
                                noLocationToLoad(widgetId, throwable)
                            }
                        }
                        // Runs for every error, after the controller call if there was one.
                        ErrorHandlingUtil.logError("Widget viewModel getWeather", throwable)
                        YrWidgetProvider.logWidget(throwable, "Failed")
                    })
            // Ties the subscription to the base view model's lifecycle handling.
            bindToLifeCycle(getForecastDisposable)
        } else {
            YrWidgetProvider.logWidget("LocationForecast not set")
        }
    }

    /**
     * A missing forecast or a null result from getIntervals both end in the could-not-be-loaded
     * state; the controller gets the intervals only when both are present.
     */
    fun locationLoaded(locationForecast: LocationForecast, widgetId: Int) {
        val forecast = locationForecast.forecast
        if (forecast == null) {
            locationCouldNotBeLoaded( widgetId)
        } else {
            val dtos = WeatherUtil.getIntervals(locationForecast)
            if (dtos == null) {
                locationCouldNotBeLoaded( widgetId)
            } else {
                controller.setWeather(widgetId, locationForecast, dtos)
            }
        }
    }

    fun locationCouldNotBeLoaded(widgetId: Int) {
        controller.showWeatherCouldNotBeLoaded(widgetId)
    }

    fun noLocationToLoad(widgetId: Int, throwable: Throwable) {
        controller.noLocationToLoad(widgetId, throwable)
    }

    /**
     * Applies the same checks as locationLoaded but hands the haserror flag to
     * setWeatherFromCache; getWeather always passes true here.
     */
    fun locationLoadedFromCache(locationForecast: LocationForecast, widgetId: Int, haserror: Boolean) {
        val forecast = locationForecast.forecast
        if (forecast == null) {
            locationCouldNotBeLoaded(widgetId)
        } else {
            val dtos = WeatherUtil.getIntervals(locationForecast)
            if (dtos == null) {
                locationCouldNotBeLoaded( widgetId)
            } else {
                controller.setWeatherFromCache(widgetId, locationForecast, dtos, haserror)
            }
        }
    }

}
