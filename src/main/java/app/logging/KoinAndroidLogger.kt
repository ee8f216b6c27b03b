/*
 * Sends Koin's log messages to Android Logcat under the "[Koin]" tag, picking the Log method that
 * matches each level.
 */
package app.logging

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

class KoinAndroidLogger(level: Level) : Logger(level) {
    override fun display(level: Level, msg: String) {
        // Any level without its own branch is logged with Log.e.
        when (level) {
            Level.DEBUG -> Log.d("[Koin]", msg)
            Level.INFO -> Log.i("[Koin]", msg)
            Level.WARNING -> Log.w("[Koin]", msg)
            Level.ERROR -> Log.e("[Koin]", msg)
            else -> Log.e("[Koin]", msg)
        }
    }
}
