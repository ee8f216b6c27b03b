/*
 * Exposes environment data for the currently selected location as LiveData streams for the UI to
 * observe. Each stream is derived from the selected-location LiveData through switchMap. When the
 * location changes, a switchTo function either starts a request on ForecastFacade through the
 * matching fetch method or returns a placeholder value. Every fetch method creates a fresh
 * MutableLiveData and subscribes to the facade. It routes the outcome to a success or error
 * handler that posts a FacadeStatus into that LiveData. Each Disposable is handed to
 * addDisposable, and the forever-observer registered at construction is removed in onCleared.
 */
package no.renrolor.yr.environment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations

import base.BaseViewModel

import datasource.CurrentLocationDataSource

import facade.APIException
import facade.FacadeStatus
import facade.ForecastFacade

import featureflag.FeatureFlag

import io.reactivex.schedulers.Schedulers

import no.renrolor.yr.domain.dto.AirQualityForecastWrapperDto
import no.renrolor.yr.domain.dto.AuroraForecastWrapperDto
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.ObservationsWrapperDto
import no.renrolor.yr.domain.dto.PollenForecastWrapperDto
import no.renrolor.yr.domain.dto.TideForecastWrapperDto
import no.renrolor.yr.domain.dto.WaterTemperaturesWrapperDto
import no.renrolor.yr.domain.dto.hasValidUVData
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

import timber.log.Timber

import uv.UVData
import uv.getUVData

class EnvironmentViewModel(
    private val forecastFacade: ForecastFacade,
    private val featureFlag: FeatureFlag,
    val currentLocationDataSource: CurrentLocationDataSource
) : BaseViewModel() {
    /**
     * Each stream is assigned once in init. Its value changes whenever the selected location
     * emits, because switchMap swaps in the LiveData returned for the newest location.
     */
    val airQualityForecast: LiveData<FacadeStatus<AirQualityForecastWrapperDto>>
    val observations: LiveData<FacadeStatus<ObservationsWrapperDto>>
    val pollenForecast: LiveData<FacadeStatus<PollenForecastWrapperDto>>
    /**
     * Unlike the other streams, uvData carries UVData directly rather than a FacadeStatus, and it
     * is computed from the forecast already loaded, with no request.
     */
    val uvData: LiveData<UVData>
    val tideForecast: LiveData<FacadeStatus<TideForecastWrapperDto>>
    val auroraForecast: LiveData<FacadeStatus<AuroraForecastWrapperDto>>
    val waterTemperatures: LiveData<FacadeStatus<WaterTemperaturesWrapperDto>>
    /**
     * Held in a field so that onCleared can pass this same instance to removeObserver. A new
     * lambda there would not match the registered one, and the observer would stay attached.
     */
    private val forecastObserver = Observer<LocationForecast?> { onForecastUpdate(it) }

    init {
        Timber.d("Initializing ${EnvironmentViewModel::class.java.canonicalName}")
        // This single LiveData is the source for every switchMap below, so all seven streams react
        // to the same location emissions.
        val data = currentLocationDataSource.getSelectedLocation()
        // observeForever keeps this observer active regardless of any lifecycle, so it must be
        // removed explicitly in onCleared.
        currentLocationDataSource.getSelectedLocation().observeForever(forecastObserver)

        // switchMap calls switchToAirQuality for each emitted LocationForecast and forwards values
        // only from the LiveData it returned most recently. Values posted later into a LiveData
        // returned for an earlier location are no longer forwarded. The mapping runs only while
        // airQualityForecast itself has an active observer.
        airQualityForecast = Transformations.switchMap(data) {
            switchToAirQuality(it)
        }

        observations = Transformations.switchMap(
            data
        ) {
            switchToObservations(it)

        }
        pollenForecast = Transformations.switchMap(data) {
            switchToPollen(it)
        }
        uvData = Transformations.switchMap(data) {
            switchToUvData(it)
        }

        tideForecast = Transformations.switchMap(data) {
            switchToTide(it)
        }

        auroraForecast = Transformations.switchMap(data) {
            switchToAurora(it)
        }

        waterTemperatures = Transformations.switchMap(data) {
            switchToWaterTemperatures(it)
        }
    }

    /**
     * A request starts only when the location carries an air quality link. A null forecast, null
     * location or missing link yields a LiveData holding null, so observers receive null rather
     * than a FacadeStatus.
     */
    private fun switchToAirQuality(forecast: LocationForecast?): LiveData<FacadeStatus<AirQualityForecastWrapperDto>> {
        return if (forecast?.location?.links?.airqualityforecast != null) {
            fetchAirQualityForecast(forecast.location)
        } else MutableLiveData(null)
    }

    /**
     * Same rule as air quality, keyed on the pollen link: no link means a null value, not an error
     * status.
     */
    private fun switchToPollen(forecast: LocationForecast?): LiveData<FacadeStatus<PollenForecastWrapperDto>> {
        return if (forecast?.location?.links?.pollen != null) {
            fetchPollenForecast(forecast.location)
        } else MutableLiveData(null)
    }

    /**
     * The safe calls make hasUV nullable, so a null forecast falls to the else branch and posts
     * null. Only an explicit true reaches getUVData.
     */
    private fun switchToUvData(forecast: LocationForecast?): LiveData<UVData> {
        val hasUV = forecast?.forecast?.hasValidUVData()
        return if (hasUV != null && hasUV == true) MutableLiveData(forecast?.forecast?.getUVData()) else MutableLiveData(null)
    }

    private fun switchToTide(forecast: LocationForecast?): LiveData<FacadeStatus<TideForecastWrapperDto>> {
        return if (forecast?.location?.links?.tide != null) {
            fetchTideForecast(forecast.location)
        } else MutableLiveData(null)
    }

    private fun switchToAurora(forecast: LocationForecast?): LiveData<FacadeStatus<AuroraForecastWrapperDto>> {
        return if (forecast?.location?.links?.auroraforecast != null) {
            fetchAuroraForecast(forecast.location)
        } else MutableLiveData(null)
    }

    private fun switchToWaterTemperatures(forecast: LocationForecast?): LiveData<FacadeStatus<WaterTemperaturesWrapperDto>> {
        return if (forecast?.location?.links?.watertemperatures != null) {
            fetchWaterTemperatures(forecast.location)
        } else MutableLiveData(null)
    }

    private fun onAirQualitySuccess(
        resultLiveData: MutableLiveData<FacadeStatus<AirQualityForecastWrapperDto>>,
        result: FacadeStatus<AirQualityForecastWrapperDto>
    ) {
        // postValue hands the value to the main thread, so it works from whatever thread the
        // facade's stream emits on. If several values are posted before the main thread runs,
        // observers see only the last.
        resultLiveData.postValue(result)
    }

    private fun onAirQualityError(
        resultLiveData: MutableLiveData<FacadeStatus<AirQualityForecastWrapperDto>>,
        e: Throwable
    ) {
        Timber.e(e)
        // Any Throwable that is not an APIException falls back to -400. For example, an
        // APIException carrying 503 posts error(e, 503), while any other exception posts error(e,
        // -400).
        val statusCode =
            (e as? APIException)?.statusCode
                ?: -400
        resultLiveData.postValue(FacadeStatus.error(e, statusCode))
    }

    private fun onAuroraSuccess(
        resultLiveData: MutableLiveData<FacadeStatus<AuroraForecastWrapperDto>>,
        result: FacadeStatus<AuroraForecastWrapperDto>
    ) {
        Timber.d("Posting auroa data")
        resultLiveData.postValue(result)
    }

    private fun onAuroraError(
        resultLiveData: MutableLiveData<FacadeStatus<AuroraForecastWrapperDto>>,
        e: Throwable
    ) {
        Timber.e(e)
        val statusCode =
            (e as? APIException)?.statusCode
                ?: -400
        resultLiveData.postValue(FacadeStatus.error(e, statusCode))
    }

    private fun onObservationSuccess(
        resultLiveData: MutableLiveData<FacadeStatus<ObservationsWrapperDto>>,
        result: FacadeStatus<ObservationsWrapperDto>
    ) {
        Timber.d("Posting observation data!")
        resultLiveData.postValue(result)

    }

    private fun onObservationError(
        resultLiveData: MutableLiveData<FacadeStatus<ObservationsWrapperDto>>,
        e: Throwable
    ) {
        // Like the other error handlers, an observation failure posts an error status.
        Timber.e(e)
        val statusCode =
            (e as? APIException)?.statusCode
                ?: -400
        resultLiveData.postValue(FacadeStatus.error(e, statusCode))
    }

    private fun onPollenSuccess(
        resultLiveData: MutableLiveData<FacadeStatus<PollenForecastWrapperDto>>,
        result: FacadeStatus<PollenForecastWrapperDto>
    ) {
        Timber.d("Posting pollen forecast data!")
        resultLiveData.postValue(result)

    }

    private fun onPollenError(
        resultLiveData: MutableLiveData<FacadeStatus<PollenForecastWrapperDto>>,
        e: Throwable
    ) {
        Timber.e(e)
        val statusCode =
            (e as? APIException)?.statusCode
                ?: -400
        resultLiveData.postValue(FacadeStatus.error(e, statusCode))
    }

    private fun onTideSuccess(
        resultLiveData: MutableLiveData<FacadeStatus<TideForecastWrapperDto>>,
        result: FacadeStatus<TideForecastWrapperDto>
    ) {
        Timber.d("Posting tide data")
        resultLiveData.postValue(result)
    }

    private fun onTideError(
        resultLiveData: MutableLiveData<FacadeStatus<TideForecastWrapperDto>>,
        e: Throwable
    ) {
        Timber.e(e)
        val statusCode =
            (e as? APIException)?.statusCode
                ?: -400
        resultLiveData.postValue(FacadeStatus.error(e, statusCode))
    }

    private fun onWaterTemperaturesSuccess(
        resultLiveData: MutableLiveData<FacadeStatus<WaterTemperaturesWrapperDto>>,
        result: FacadeStatus<WaterTemperaturesWrapperDto>
    ) {
        Timber.d("Posting watertemperatures data!")
        resultLiveData.postValue(result)

    }

    private fun onWaterTemperaturesError(
        resultLiveData: MutableLiveData<FacadeStatus<WaterTemperaturesWrapperDto>>,
        e: Throwable
    ) {
        Timber.e(e)
        val statusCode =
            (e as? APIException)?.statusCode
                ?: -400
        resultLiveData.postValue(FacadeStatus.error(e, statusCode))
    }

    /**
     * Unlike the other switches, observations need no link: any non-null forecast starts a
     * request. A null forecast yields an error status with a null throwable and code -400 instead
     * of null. The location is asserted non-null, so a forecast without a location throws a
     * NullPointerException here.
     */
    private fun switchToObservations(forecast: LocationForecast?): LiveData<FacadeStatus<ObservationsWrapperDto>> {
        return if (forecast != null) fetchObservations(forecast.location!!) else MutableLiveData(
            FacadeStatus.error(
                null,
                -400
            )
        )
    }


    /**
     * Returns an empty MutableLiveData at once, which gets its value only when the subscription
     * calls back. No subscribeOn is applied here, so the subscription happens on the calling
     * thread unless the facade's stream sets its own scheduler.
     */
    fun fetchAirQualityForecast(locationDto: LocationDto): MutableLiveData<FacadeStatus<AirQualityForecastWrapperDto>> {
        val resultLiveData = MutableLiveData<FacadeStatus<AirQualityForecastWrapperDto>>()
        val d = forecastFacade.getAirQualityForecast(locationDto.locationId, false)
            .subscribe(
                { i: FacadeStatus<AirQualityForecastWrapperDto> ->
                    onAirQualitySuccess(
                        resultLiveData,
                        i
                    )
                }
            ) { e: Throwable ->
                onAirQualityError(
                    resultLiveData,
                    e
                )
            }
        // Every call adds one more Disposable, so each location emission that reaches this method
        // adds another entry through addDisposable.
        addDisposable(d)
        return resultLiveData
    }

    /**
     * Passes the whole LocationDto to the facade, whereas the other fetch methods pass only its
     * locationId.
     */
    fun fetchObservations(locationDto: LocationDto): MutableLiveData<FacadeStatus<ObservationsWrapperDto>> {
        Timber.d("Getting observations for ${EnvironmentViewModel::class.java.canonicalName}")
        val resultLiveData = MutableLiveData<FacadeStatus<ObservationsWrapperDto>>()
        // subscribeOn(Schedulers.io()) moves the subscription, and so the request, off the calling
        // thread. Callbacks then arrive off the main thread unless the facade's stream switches
        // threads, which the handlers' postValue accepts.
        val d = forecastFacade.getObservation(locationDto, false)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { i: FacadeStatus<ObservationsWrapperDto> ->
                    onObservationSuccess(
                        resultLiveData,
                        i
                    )
                }
            ) { e: Throwable ->
                onObservationError(
                    resultLiveData,
                    e
                )
            }
        addDisposable(d)
        return resultLiveData
    }

    /**
     * Follows the same pattern as the other fetch methods: an empty LiveData is returned
     * immediately and filled by onPollenSuccess or onPollenError.
     */
    fun fetchPollenForecast(locationDto: LocationDto): MutableLiveData<FacadeStatus<PollenForecastWrapperDto>> {
        val resultLiveData = MutableLiveData<FacadeStatus<PollenForecastWrapperDto>>()
        val d = forecastFacade.getPollenForecast(locationDto.locationId, false)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { i: FacadeStatus<PollenForecastWrapperDto> ->
                    onPollenSuccess(
                        resultLiveData,
                        i
                    )
                }
            ) { e: Throwable ->
                onPollenError(
                    resultLiveData,
                    e
                )
            }
        addDisposable(d)
        return resultLiveData
    }

    fun fetchTideForecast(locationDto: LocationDto): MutableLiveData<FacadeStatus<TideForecastWrapperDto>> {
        val resultLiveData = MutableLiveData<FacadeStatus<TideForecastWrapperDto>>()
        val d = forecastFacade.getTideForecast(locationDto.locationId, false)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { i: FacadeStatus<TideForecastWrapperDto> ->
                    onTideSuccess(
                        resultLiveData,
                        i
                    )
                }
            ) { e: Throwable ->
                onTideError(
                    resultLiveData,
                    e
                )
            }
        addDisposable(d)
        return resultLiveData
    }

    fun fetchWaterTemperatures(locationDto: LocationDto): MutableLiveData<FacadeStatus<WaterTemperaturesWrapperDto>> {
        val resultLiveData = MutableLiveData<FacadeStatus<WaterTemperaturesWrapperDto>>()
        val d = forecastFacade.getWaterTemperatures(locationDto.locationId, false)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { i: FacadeStatus<WaterTemperaturesWrapperDto> ->
                    onWaterTemperaturesSuccess(
                        resultLiveData,
                        i
                    )
                }
            ) { e: Throwable ->
                onWaterTemperaturesError(
                    resultLiveData,
                    e
                )
            }
        addDisposable(d)
        return resultLiveData
    }

    /**
     * Private, unlike the other fetch methods, so within this class it is reached only through
     * switchToAurora.
     */
    private fun fetchAuroraForecast(locationDto: LocationDto): MutableLiveData<FacadeStatus<AuroraForecastWrapperDto>> {
        val resultLiveData = MutableLiveData<FacadeStatus<AuroraForecastWrapperDto>>()
        val d = forecastFacade.getAuroraForecast(locationDto.locationId, false)
            .subscribeOn(Schedulers.io())
            .subscribe({ i: FacadeStatus<AuroraForecastWrapperDto> ->
                onAuroraSuccess(
                    resultLiveData,
                    i
                )
            }
            ) { e: Throwable ->
                onAuroraError(resultLiveData, e)
            }
        addDisposable(d)
        return resultLiveData
    }

    private fun onForecastUpdate(forecast: LocationForecast?) {}

    /**
     * Removes the forever-observer before the base cleanup runs. Without this, the
     * selected-location LiveData would keep holding this view model's observer after the view
     * model is cleared.
     */
    override fun onCleared() {
        currentLocationDataSource.getSelectedLocation().removeObserver(forecastObserver)
        super.onCleared()
    }
}
