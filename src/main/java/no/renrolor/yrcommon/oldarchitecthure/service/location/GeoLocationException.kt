/*
 * Sealed family of location errors, so callers can handle each case with an exhaustive when. Only
 * ResolutionRequired carries a PendingIntent. NotFound carries no message or cause.
 */
package no.renrolor.yrcommon.oldarchitecthure.service.location

import android.app.PendingIntent

@Deprecated("Old architecture")
sealed class GeoLocationException(message: String, cause: Throwable?) : Throwable(message, cause) {

    /**
     * The intent may be null, so check it before launching a resolution from it.
     */
    class ResolutionRequired(message: String = "", val intent: PendingIntent?) : GeoLocationException(message, null)

    class PermissionRequired(message: String = "", cause: Throwable? = null) : GeoLocationException(message, cause)

    class BackgroundPermissionRequired(message: String = "", cause: Throwable? = null) : GeoLocationException(message, cause)

    class TimedOut(message: String = "", cause: Throwable? = null) : GeoLocationException(message, cause)

    class Failed(message: String = "", cause: Throwable? = null) : GeoLocationException(message, cause)

    class NotFound() : GeoLocationException("", null)

}
