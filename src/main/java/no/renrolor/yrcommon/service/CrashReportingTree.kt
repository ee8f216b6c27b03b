/*
 * Forwards Timber entries of warning level and above to Firebase Crashlytics. Priority, tag and
 * message are set as custom keys before an exception is recorded.
 */
package no.renrolor.yrcommon.service

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashReportingTree : Timber.Tree() {

    private val CRASHLYTICS_KEY_PRIORITY = "priority"
    private val CRASHLYTICS_KEY_TAG = "tag"
    private val CRASHLYTICS_KEY_MESSAGE = "message"

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        // Verbose, debug and info entries are dropped. Warnings, errors and asserts go on to
        // Crashlytics.
        if (priority == Log.VERBOSE ||
            priority == Log.DEBUG ||
            priority == Log.INFO
        )
            return

        FirebaseCrashlytics.getInstance().apply {
            setCustomKey(CRASHLYTICS_KEY_PRIORITY, priority)
            tag?.let {
                setCustomKey(CRASHLYTICS_KEY_TAG, tag)
            }

            setCustomKey(CRASHLYTICS_KEY_MESSAGE, message)

            // Without a throwable, an Exception holding the message is recorded, so the entry
            // still becomes a report.
            if (throwable == null) {
                recordException(
                    Exception(message)
                )
            } else {
                recordException(throwable)
            }
        }
    }
}
