/*
 * Runs one widget refresh as WorkManager work. It warms the widget cache, logs and swallows any
 * exception, then resets the widget data source and reports success.
 */
package no.renrolor.yr.feature.widgets.update

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.widget4.WarmUpWidgetCache
import app.widget.WidgetDataSource
import timber.log.Timber

class OneTimeWidgetWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters), KoinComponent {

    private val widgetRefresher: WidgetDataSource by inject()
    private val cacheUpdater: WarmUpWidgetCache by inject()

    override suspend fun doWork(): Result {
        Timber.i("Worker started.")
        try {
            cacheUpdater.warmUp()
        } catch (ex: Exception) {
            Timber.e(ex, "Exception during OneTimeWidgetWorker")
        }

        // This line is reached even when warm-up failed, so widgets are still reset.
        widgetRefresher.reset()
        return Result.success()
    }

    companion object
}
