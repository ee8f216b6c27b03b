package no.renrolor.analytics.logger

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import no.renrolor.analytics.Configuration
import no.renrolor.analytics.event.Event

/**
 * Base class for loggers. Provides a common interface for logger instantiation.
 *
 * @param context the application context
 * @param configuration configuration objects containing flags used by loggers
 */
abstract class AbstractLogger<in T : Event>(private val context: Context, private val configuration: Configuration) {

    /**
     * In debug configuration events are only printed (and maybe toasted); log() is never called,
     * so nothing reaches a backend.
     */
    fun doLog(event: T) {
        if (configuration.isDebug) {
            debugLog("Analytics: \n ${event.logMessage}")
        } else {
            log(event)
        }
    }

    private fun debugLog(logMessage: String) {
        Log.d(javaClass.name, logMessage)
        if (configuration.logType == Configuration.LogType.LOG_TYPE_UI) {
            // Toasts need a thread with a Looper, so off the main thread a new thread hands
            // the toast to the main looper and then ends.
            if (Looper.getMainLooper().thread != Thread.currentThread()) {
                try {
                    object : Thread() {
                        override fun run() {
                            Handler(Looper.getMainLooper()).post {
                                Toast.makeText(context, logMessage, Toast.LENGTH_LONG).show()
                            }
                        }
                    }.start()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                Toast.makeText(context, logMessage, Toast.LENGTH_LONG).show()
            }
        }
    }

    abstract fun log(event: T)
}
