/*
 * Wraps the history, location, weather and version services in RxJava streams for the weather
 * detail screen, moving each result onto the Android main thread so callers can update views
 * directly. getData chains two steps: the location id is resolved to a location, then that
 * location's forecast is fetched with a fixed set of data flags.
 */
package no.renrolor.yr.weatherdetail

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import no.renrolor.yr.common.service.version.VersionService
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import no.renrolor.yrcommon.oldarchitecthure.facade.LocationFacade
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherService
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherServiceImpl
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryService

@Deprecated("Old architecture")
class WeatherDetailRepository @Inject constructor(
        private val historyService: HistoryService,
        private val locationFacade: LocationFacade,
        private val weatherService: WeatherService,
        private val versionService: VersionService
) {

  /**
   * All five flags are true, so every getData call sends the same all-true request.
   */
  val dataFlags = WeatherService.DataToUpdate(true, true, true, true, true)

  /**
   * forceRefresh and the optional loadingState callback are both passed to the location lookup and
   * to the weather fetch.
   */
  fun getData(locationId: String, forceRefresh: Boolean, loadingState: ((WeatherServiceImpl.ForecastLoadingState) -> Any)?): Single<LocationForecast> {
    // Only the inner weather request gets subscribeOn(io); the location lookup is subscribed from
    // the thread that subscribes to the result, and observeOn delivers the forecast on the main
    // thread.
    return Single.just(locationId)
            .flatMap { locationFacade.getLocationById(locationId, forceRefresh, loadingState = loadingState) }
            .flatMap { weatherService.getWeatherForLocation(it, forceRefresh, dataFlags, loadingState).subscribeOn(Schedulers.io()) }.observeOn(AndroidSchedulers.mainThread())
  }

  fun getFirstLocationInHistory(): Single<String> {
    // The history lookup and the methods below subscribe on the io scheduler and emit on the main
    // thread.
    return historyService.getFirstHistoryId().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
  }

  fun getCurrentGeoLocation(): Single<LocationForecast> {
    return historyService.addCurrentLocationSingle().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
  }

  fun checkVersion(): Single<Boolean> {
    return versionService.isVersionTooOld().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
  }

  fun changeFavorite(locationForecast: LocationForecast): Completable {
    return historyService.changeFavorite(locationForecast).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
  }


}
