package no.renrolor.yr.common.service.debuglogger

import android.content.Context
import timber.log.Timber

/**
 * Keeps the app's latest log entries in memory for the debug screen's log viewer, one line each:
 * time in milliseconds, tag and message separated by tabs (LocationPermissions.formatLog shows them).
 */
class DebugLogger : Timber.Tree() {
    private val entries = ArrayDeque<String>()

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        synchronized(entries) {
            if (entries.size == MAX_ENTRIES) entries.removeFirst()
            entries.addLast("${System.currentTimeMillis()}\t${tag.orEmpty()}\t${message.replace('\n', ' ')}")
        }
    }

    fun getAllLogs(context: Context): String = synchronized(entries) { entries.joinToString("\n") }

    private companion object {
        const val MAX_ENTRIES = 500
    }
}
