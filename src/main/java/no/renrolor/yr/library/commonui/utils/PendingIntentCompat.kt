/*
 * Builds activity and broadcast PendingIntents, adding a fixed flag value to the caller's flags on
 * API level 23 and above and passing the flags through unchanged below it.
 */
package no.renrolor.yr.library.commonui.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * Handles backwards compatibility for PendingIntents.
 * Should be using this instead of PendingIntent.getActivity/Broadcast whenever we don't need FLAG_MUTABLE
 */
object PendingIntentCompat {
    fun getActivity(context: Context?, requestCode: Int, intent: Intent?, flags: Int): PendingIntent {
        return if (Build.VERSION.SDK_INT >= 23) {
            // The platform result is asserted non-null, so a null from getActivity throws here
            // instead of reaching callers.
            PendingIntent.getActivity(context, requestCode, intent, flags or 67108864)!!
        } else {
            PendingIntent.getActivity(context, requestCode, intent, flags)!!
        }
    }

    fun getBroadcast(context: Context?, requestCode: Int, intent: Intent, flags: Int): PendingIntent {
        return if (Build.VERSION.SDK_INT >= 23) {
            PendingIntent.getBroadcast(context, requestCode, intent, flags or 67108864)!!
        } else {
            PendingIntent.getBroadcast(context, requestCode, intent, flags)!!
        }
    }
}
