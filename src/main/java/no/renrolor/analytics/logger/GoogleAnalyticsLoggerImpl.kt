/*
 * Sends analytics hits to Google Analytics through a single tracker built at construction. The
 * base class's doLog passes events to log only outside debug mode; log sends VIEW events as screen
 * views and EVENT events as event hits, and ignores any other type.
 */
package no.renrolor.analytics.logger

import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder
import com.google.android.gms.analytics.Tracker
import no.renrolor.analytics.Configuration
import no.renrolor.analytics.event.GaEvent
import no.renrolor.analytics.event.GaEvent.Group
import no.renrolor.analytics.event.GaEvent.Type

/**
 * Logger for communicating with google analytics.
 *
 */
class GoogleAnalyticsLoggerImpl(
    context: Context,
    configuration: Configuration,
    ua: String,
    applicationId: String
) : AbstractLogger<GaEvent>(context, configuration), GoogleAnalyticsLogger {

    private val tracker: Tracker

    init {
        val gaInstance = GoogleAnalytics.getInstance(context)
        // With debug set, dry run keeps hits from being sent to Google Analytics.
        gaInstance.setDryRun(configuration.isDebug)
        tracker = gaInstance.newTracker(ua)
        tracker.setAppId(configuration.packageName)
        tracker.setAppName(applicationId)
        tracker.setAppVersion(configuration.appVersion)
        tracker.enableAdvertisingIdCollection(true)
        tracker.setAnonymizeIp(true)
    }

    private fun logEvent(category: String?, action: String?, label: String?, value: Long?, group: Group?) {
        val eventBuilder = HitBuilders.EventBuilder()
            .setCategory(category)
            .setAction(action)
            .setLabel(label)
        // The value is optional; null leaves it off the hit.
        if (value != null) {
            eventBuilder.setValue(value)
        }
        if (group != null) {
            // The group supplies both the field key (its index) and that field's value (its
            // label).
            eventBuilder.set(group.index, group.label)
        }
        tracker.send(eventBuilder.build())
    }

    private fun logView(screen: String?) {
        val viewBuilder = ScreenViewBuilder()
        // The screen name is set on the tracker itself, so it stays attached to later hits until
        // changed.
        tracker.setScreenName(screen)
        tracker.send(viewBuilder.build())
    }

    override fun log(event: GaEvent) {
        when (event.type) {
            Type.VIEW ->
                logView(event.screenName)
            Type.EVENT ->
                logEvent(event.category, event.action, event.label, event.value, event.group)
            else -> {}
        }
    }
}
