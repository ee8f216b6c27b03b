// Stand-in: TNS Gallup session logger (an analytics service; its SDK is not served); session events go to Logcat only.
package no.renrolor.analytics.logger

import android.content.Context
import android.util.Log
import de.ixravan.mobile.SpringMobile
import no.renrolor.analytics.Configuration
import no.renrolor.analytics.event.TNSGallupEvent

class TNSLoggerImpl(
    context: Context,
    private val configuration: Configuration,
    applicationId: String,
    siteId: String,
    userAgent: String,
    springMobile: SpringMobile
) : TNSLogger {
    override fun doLog(event: TNSGallupEvent) {
        Log.d(TNSLoggerImpl::class.java.name, "Analytics: ${event.logMessage} (${configuration.appName})")
    }
}
