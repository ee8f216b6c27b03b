package no.renrolor.yr.common.util.permission

import android.content.Context
import android.os.Build
import android.widget.Toast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LocationPermissions {

    /** The night mode choice (following the system's dark theme) exists from Android 10. */
    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /** Tells the user what went wrong with location or notification access. */
    fun showMessage(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_LONG).show()

    /** The debug log's entries (time in milliseconds, tag, message; tab-separated) as "HH:mm:ss tag: message" lines. */
    fun formatLog(log: String): String {
        val format = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        return log.lines().joinToString("\n") { line ->
            val (time, tag, message) = (line.split('\t', limit = 3) + listOf("", "")).take(3)
            time.toLongOrNull()?.let { "${format.format(Date(it))} $tag: $message" } ?: line
        }
    }
}
