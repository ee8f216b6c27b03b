/*
 * Keeps one coroutine Job per widget id so that widget's running work can be cancelled later.
 */
package no.renrolor.yr.feature.widgets.forecast

import android.util.SparseArray
import kotlinx.coroutines.Job

class WidgetJobs {

    private val jobs = SparseArray<Job>()

    fun add(widgetId: Int, job: Job) {
        jobs.append(widgetId, job)
    }

    fun cancel(widgetId: Int) {
        jobs.get(widgetId)?.cancel()
    }
}
