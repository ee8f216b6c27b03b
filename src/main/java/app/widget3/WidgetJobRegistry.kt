/*
 * Maps widget ids to coroutine Jobs so a widget's work can be cancelled; cancelJob ignores ids
 * never added.
 */
package app.widget3

import android.util.SparseArray
import kotlinx.coroutines.Job

class WidgetJobRegistry {
    private val jobsByWidgetId = SparseArray<Job>()

    fun addJob(widgetId: Int, job: Job) {
        jobsByWidgetId.append(widgetId, job)
    }

    fun cancelJob(widgetId: Int) {
        jobsByWidgetId.get(widgetId)?.let {
            it.cancel()
        }
    }
}
