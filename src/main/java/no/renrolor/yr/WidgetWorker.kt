/*
 * Background worker that refreshes every home-screen widget's forecast and then redraws the
 * widgets. doWork checks the network first and injects its dependencies. It then builds one
 * deferred lookup-and-fetch request per widget and passes them to loadForecasts. loadForecasts
 * zips the requests and blocks until all of them finish. The outcome becomes a WorkManager result:
 * retry when there is no network, success when loading completes, and failure when there are no
 * widgets or the zip throws.
 */
package no.renrolor.yr

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.reactivex.Single
import javax.inject.Inject
import no.renrolor.yr.common.util.NetworkUtil
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.widget.util.WidgetUtil
import no.renrolor.yr.widget.view.YrWidgetProvider
import no.renrolor.yrcommon.oldarchitecthure.facade.LocationFacade
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherService
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import timber.log.Timber

class WidgetWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    /**
     * Both injected fields are set only in the network branch of doWork, so they must not be read
     * before that inject call.
     */
    @Inject
    lateinit var locationFacade: LocationFacade

    @Inject
    lateinit var weatherService: WeatherService

    private val jobTag = "WIDGET JOB"

    override fun doWork(): ListenableWorker.Result {
        val context = applicationContext
        val hasNetwork = NetworkUtil(context).haveNetworkConnection()
        if (!hasNetwork) {
            Timber.tag(jobTag).i("No network, Reschedule")
            // With no connection the work is not attempted; retry asks WorkManager to run it again
            // later.
            return ListenableWorker.Result.retry()
        } else {
            (applicationContext as YrApplication).appComponent.inject(this)
            YrWidgetProvider.logWidget("Start, network: $hasNetwork")
            val widgets = WidgetUtil.getWidgets(applicationContext)
            var success = false
            // Each widget maps to one Single in widget order, for example three widgets give three
            // requests. Nothing runs until loadForecasts subscribes through zip.
            val requests = ArrayList<Single<LocationForecast>>(widgets.map { widget ->
                val dataToUpdate = widget.dataToUpdate
                val locationId= widget.locationId
                return@map locationFacade
                        .getLocationById(locationId)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .flatMap { location ->
                            weatherService.getWeatherForLocation(location, false, dataToUpdate)
                        }
                        // On error, fall back to an empty forecast for this location
                        .onErrorReturn {
                            // Because errors become a placeholder forecast, one failing widget
                            // cannot fail the whole zip.
                            LocationForecast(LocationDto(locationId))
                        }
            })

            when {
                // With no widgets, success stays false and the job reports failure rather than
                // retry.
                requests.isEmpty() -> {
                    Timber.d("Job failed. No widgets to load")
                    YrWidgetProvider.logWidget("Job failed. No widgets to load")
                }
                else -> {
                    success = loadForecasts(requests)
                }
            }
            return if (success) ListenableWorker.Result.success() else ListenableWorker.Result.failure()
        }
    }

    @SuppressLint("CheckResult")
    private fun loadForecasts(requests: ArrayList<Single<LocationForecast>>): Boolean {
        YrWidgetProvider.logWidget("Job: Getting weather.")
        try {
            // Combine all requests and block until every forecast is loaded
            Single.zip<LocationForecast, ArrayList<LocationForecast>>(requests, Combiner::combine).blockingGet()
            YrWidgetProvider.logWidget("Job: Successfully gotten the weather.")
            // The zipped list itself is discarded; widgets are redrawn only after every request
            // has completed.
            WidgetUtil.updateAllWidget(applicationContext, "JOB_SERVICE")
            Timber.tag(jobTag).d("finished")
            return true
        } catch (error: Exception) {
            Timber.tag(jobTag).e(error, "failed")
            YrWidgetProvider.logWidget(error, "Job:  Exception when getting weather.")
            return false
        }
    }

    private object Combiner {
        /**
         * zip delivers the results untyped in the same order as the requests, so each item is cast
         * back to LocationForecast.
         */
        fun combine(array: Array<Any?>): ArrayList<LocationForecast> =
                ArrayList<LocationForecast>().apply {
                    array.forEach { item -> add(item as LocationForecast) }
                }

    }
}
