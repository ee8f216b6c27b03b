/*
 * Declares the contract for recording UI events and screen views.
 */
package app.analytics

import app.analytics.events.Screen
import app.analytics.events.UiEvent

interface AnalyticsTracker {
    fun trackEvent(event: UiEvent)
    fun trackScreen(screen: Screen)
}
