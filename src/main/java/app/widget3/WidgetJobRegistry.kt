package app.widget3

import android.util.SparseArray
import ki.b2_2

class WidgetJobRegistry {
    private val jobsByWidgetId = SparseArray<b2_2>()

    fun addJob(widgetId: Int, job: b2_2) {
        // Adding again for the same id replaces the stored job.
        jobsByWidgetId.append(widgetId, job)
    }

    fun cancelJob(widgetId: Int) {
        jobsByWidgetId.get(widgetId)?.let {
            b2_2.a_2.a(it, null, 1, null)
        }
    }
}
