package no.renrolor.yr

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.reactivex.q
import javax.inject.Inject
import no.renrolor.yr.common.util.NetworkInfo
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.widget.util.WidgetUtil
import no.renrolor.yr.widget.view.YrWidgetProvider
import no.renrolor.yrcommon.facade.LocationFacade
import no.renrolor.yrcommon.service.WeatherService
import no.renrolor.yrcommon.domain.LocationForecast

class WidgetWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    @Inject
    lateinit var locationFacade: LocationFacade

    @Inject
    lateinit var weatherService: WeatherService

    private val jobTag = "WIDGET JOB"

    override fun doWork(): ListenableWorker.Result {
        val context = applicationContext
        val hasNetwork = NetworkInfo(context).isConnected()
        // With no connection, RETRY asks WorkManager to run this work again later rather than fail
        // it.
        if (!hasNetwork) {
            c.a.a_2.a(jobTag).c("No network, Reschedule")
            return ListenableWorker.Result.RETRY
        } else {
            // Injection happens only on the networked path. locationFacade and weatherService are
            // unset before this line.
            YrApplication.appComponent(applicationContext).inject(this)
            YrWidgetProvider.logWidget("Start, network: $hasNetwork")
            val widgets = WidgetUtil.getWidgets(applicationContext)
            var success = false
            // One request per widget, each looking up the widget's location and fetching its
            // forecast with that widget's dataToUpdate.
            val requests = ArrayList<q<LocationForecast>>(widgets.map { widget ->
                val dataToUpdate = widget.dataToUpdate
                val locationId= widget.locationId
                return@map locationFacade
                        .getLocation(locationId)
                        .b(io.reactivex.g.a_2.b())
                        .a { location ->
                            weatherService.getForecast(location, false, dataToUpdate)
                        }
                        // On error, fall back to an empty forecast for this location
                        .d {
                            LocationForecast(LocationDto(locationId))
                        }
            })

            when {
                // With no widgets, success stays false and the work ends as FAILURE.
                requests.isEmpty() -> {
                    c.a.a_2.b("Job failed. No widgets to load")
                    YrWidgetProvider.logWidget("Job failed. No widgets to load")
                }
                else -> {
                    success = loadForecasts(requests)
                }
            }
            return if (success) ListenableWorker.Result.SUCCESS else ListenableWorker.Result.FAILURE
        }
    }

    @SuppressLint("CheckResult")
    private fun loadForecasts(requests: ArrayList<q<LocationForecast>>): Boolean {
        YrWidgetProvider.logWidget("Job: Getting weather.")
        // Widgets are redrawn only if the combined wait finishes. Any exception thrown lands in
        // the catch and returns false.
        try {
            // Combine all requests and block until every forecast is loaded
            q.a<LocationForecast, ArrayList<LocationForecast>>(requests, Combiner::combine).a()
            YrWidgetProvider.logWidget("Job: Successfully gotten the weather.")
            WidgetUtil.updateAllWidget(applicationContext, "JOB_SERVICE")
            c.a.a_2.a(jobTag).b("finished")
            return true
        } catch (error: Exception) {
            c.a.a_2.a(jobTag).a(error, "failed")
            YrWidgetProvider.logWidget(error, "Job:  Exception when getting weather.")
            return false
        }
    }

    private object Combiner {
        /**
         * The cast assumes every element passed in is a LocationForecast.
         */
        fun combine(array: Array<Any?>): ArrayList<LocationForecast> =
                ArrayList<LocationForecast>().apply {
                    array.forEach { item -> add(item as LocationForecast) }
                }

    }
}
