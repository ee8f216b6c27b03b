package no.renrolor.analytics

import app.analytics.events.Screen
import app.analytics.events.UiEvent

/**
 * The app's analytics entry point (AppAnalytics): screens and UI events, and the session start.
 */
interface AnalyticsService {
    fun track(screen: Screen)
    fun track(event: UiEvent)
    fun onStartUp()
}
