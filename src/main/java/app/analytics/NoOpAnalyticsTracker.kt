/*
 * Implements the tracker with empty bodies, so every event and screen is dropped.
 */
package app.analytics

import app.analytics.events.Screen
import app.analytics.events.UiEvent

class NoOpAnalyticsTracker : AnalyticsTracker {
    override fun trackEvent(event: UiEvent) {
    }

    override fun trackScreen(screen: Screen) {
    }
}
