/*
 * Sends screen and UI events to snowplowLogger and calls linkPulseLogger.doLog after each one. A
 * lifecycle listener registered at construction drives startup and shutdown from foreground
 * changes.
 */
package analytics

import app.analytics.AnalyticsTracker
import app.analytics.events.Screen
import app.analytics.events.UiEvent
import app.lifecycle.AppLifecycle
import no.renrolor.analytics.AbstractAnalytics
import no.renrolor.analytics.AnalyticsService
import no.renrolor.analytics.logger.LinkPulseLogger
import no.renrolor.analytics.logger.TNSLogger

internal class AppAnalytics(
    lifecycleService: AppLifecycle,
    tnsGallupLogger: TNSLogger,
    private val linkPulseLogger: LinkPulseLogger,
    private val snowplowLogger: AnalyticsTracker
) : AbstractAnalytics(tnsGallupLogger, linkPulseLogger),
    AnalyticsService {

    init {
        // Registered once per instance. Entering the foreground calls onStartUp, and leaving it
        // calls onShutDown.
        lifecycleService.addLifecycleListener(object : AppLifecycle.LifecycleListener {
            override fun onForegroundChanged(isForeground: Boolean) {
                if (isForeground) onStartUp() else onShutDown()
            }
        })
    }

    override fun onStartUp() {
        super.onStartup()
    }


    override fun track(screen: Screen) {
        // The tracker call runs before doLog, so each screen produces one tracker record followed
        // by one log call.
        snowplowLogger.trackScreen(screen)
        linkPulseLogger.doLog()
    }

    override fun track(event: UiEvent) {
        snowplowLogger.trackEvent(event)
        linkPulseLogger.doLog()

    }
}
