/*
 * Loads the notification list for one location. It looks the location up by id, then asks for
 * weather data with only the notification part marked for update, and pulls the nested
 * notification list out of the response. The result is a Single whose network work is scheduled on
 * the io scheduler and whose result is emitted on the Android main thread.
 */
package no.renrolor.yr.weatherdetail.notification

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import no.renrolor.yr.domain.dto.NotificationDto
import no.renrolor.yrcommon.oldarchitecthure.facade.LocationFacade
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherService

class NotificationRepository @Inject constructor(
        private val locationFacade: LocationFacade,
        private val weatherService: WeatherService) {

    fun viewDidLoad(locationId: String?): Single<List<NotificationDto>> {
        // A null id returns an empty list at once, so no location lookup or network call happens.
        return if (locationId == null) Single.just(listOf()) else {
            locationFacade.getLocationById(locationId)
                    .flatMap {
                        weatherService.getWeatherForLocation(it, false, WeatherService.DataToUpdate(notification = true))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map {
                                    // If any level of the wrapper chain is null, the result is an
                                    // empty list rather than an error.
                                    it.notificationsWrapperDto?.notifications?.notifications ?: listOf()
                                }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    }
        }
    }
}
