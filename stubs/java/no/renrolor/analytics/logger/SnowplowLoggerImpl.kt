// Stand-in: the Snowplow event logger of the older Hilt app (an analytics service, not rebuilt; only the 1.x tracker is served); events go to Logcat only.
package no.renrolor.analytics.logger

import android.content.Context
import android.util.Log
import no.renrolor.analytics.Configuration
import no.renrolor.analytics.event.GaEvent

class SnowplowLoggerImpl(
    context: Context,
    private val configuration: Configuration,
    name: String,
    applicationId: String
) : SnowplowLogger {
    override fun doLog(event: GaEvent) {
        Log.d(SnowplowLoggerImpl::class.java.name, "Analytics: ${event.logMessage} (${configuration.appName})")
    }
}
