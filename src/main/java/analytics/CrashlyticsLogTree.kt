/*
 * Forwards log lines at INFO and above to Firebase Crashlytics. INFO becomes a breadcrumb log
 * entry, while higher priorities set custom keys and record a non-fatal exception.
 */
package analytics

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

class CrashlyticsLogTree() : Logger.Tree() {
    private val priorityKey = "priority"
    private val tagKey = "tag"
    private val messageKey = "message"
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return
        }
        val crashlytics = FirebaseCrashlytics.getInstance()
        if (priority == Log.INFO) {
            crashlytics.log((tag ?: "INFO") + ": " + message)
            return
        }
        // Keys are overwritten on each call, so they describe the latest warning or error.
        crashlytics.setCustomKey(priorityKey, priority)
        tag?.let { crashlytics.setCustomKey(tagKey, it) }
        crashlytics.setCustomKey(messageKey, message)

        // Without a throwable, an Exception wrapping the message is recorded, so every warning or
        // error produces a report.
        t?.let {
            crashlytics.recordException(it)
        } ?: crashlytics.recordException(Exception(message))
    }


}
