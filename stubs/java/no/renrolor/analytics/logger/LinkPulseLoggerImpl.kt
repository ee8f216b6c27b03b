// Stand-in: LinkPulse page-view logger (the LinkPulse SDK is not served); page views go to Logcat only.
package no.renrolor.analytics.logger

import android.content.Context
import android.util.Log
import no.renrolor.analytics.Configuration

class LinkPulseLoggerImpl(context: Context, private val configuration: Configuration) : LinkPulseLogger {
    override fun doLog() {
        Log.d(LinkPulseLoggerImpl::class.java.name, "Analytics: LinkPulse page view (${configuration.appName})")
    }
}
