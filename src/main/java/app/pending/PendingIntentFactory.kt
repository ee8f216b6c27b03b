/*
 * Creates activity PendingIntents that are always immutable, whatever flags the caller passes in.
 */
package app.pending

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

object PendingIntentFactory {
    /**
     * Caller flags are OR-ed with FLAG_IMMUTABLE, so passing FLAG_UPDATE_CURRENT yields both
     * flags, and no flags value can drop immutability.
     */
    fun getImmutableActivity(
        context: Context,
        requestCode: Int,
        intent: Intent,
        flags: Int,
    ): PendingIntent =
        PendingIntent.getActivity(
            /* context = */ context,
            /* requestCode = */
            requestCode,
            /* intent = */
            intent,
            /* flags = */
            PendingIntent.FLAG_IMMUTABLE.or(flags),
        )
}
