/*
 * Works out how the app was opened from its launch intent and tracks a matching analytics event.
 * It removes the extras it reads, so handling the same intent again does not report twice.
 * getLocationIdFromWidget checks the deeplink query, then the summary push, then the aurora push,
 * then the widget extras, and the first match wins.
 */
package no.renrolor.yr.widget.util

import android.content.Intent
import android.net.Uri
import app.analytics.events.UiEvent
import no.renrolor.analytics.AnalyticsService
import app.widget.WidgetDataSource

class WidgetAndShortcutInterceptor(private val analyticsService: AnalyticsService, private val widgetService: WidgetDataSource) {

    /**
     * The hierarchical check matters because Android's Uri.getQueryParameter throws for opaque
     * URIs. The deeplink event is tracked whenever locationID is present, with an empty source if
     * the source parameter is missing.
     */
    private fun getLocationIdFromDeeplink(data: Uri?): String? {
        if (data == null) return null
        if (!data.isHierarchical) return null

        val locationId = data.getQueryParameter("locationID")

        locationId?.let {

            val source = data.getQueryParameter("source") ?: ""
            analyticsService.track(UiEvent.OpenAppDeeplink(source))
        }

        return locationId
    }

    fun getLocationIdFromWidget(intent: Intent): String? {

        val locationIdFromDeeplink = getLocationIdFromDeeplink(intent.data)
        // An empty locationID falls through to the extras checks, even though the deeplink event
        // was already tracked.
        if (!locationIdFromDeeplink.isNullOrEmpty()) {
            return locationIdFromDeeplink
        }


        // The extra's value is the location id itself; it is removed after reading so a reused
        // intent is not counted again.
        if (intent.hasExtra("FROM_SUMMARY_NOTIFICATION")) {
            analyticsService.track(UiEvent.OpenAppMorningPush)

            val locationIdFromSummaryPush = intent.getStringExtra("FROM_SUMMARY_NOTIFICATION")
            intent.removeExtra("FROM_SUMMARY_NOTIFICATION")
            return locationIdFromSummaryPush
        }

        if (intent.hasExtra("FROM_AURORA_NOTIFICATION")) {
            analyticsService.track(UiEvent.OpenAppAuroraPush)

            val locationIdFromAuroraNotification = intent.getStringExtra("FROM_AURORA_NOTIFICATION")
            intent.removeExtra("FROM_AURORA_NOTIFICATION")
            return locationIdFromAuroraNotification
        }


        // Without LOCATION_ID this returns null and leaves any UPDATE_WIDGET or WIDGET_LABEL
        // extras in the intent.
        if (!intent.hasExtra("LOCATION_ID")) return null
        val locationIdFromWidget = intent.getStringExtra("LOCATION_ID")
        // The widget data is reset only when the widget asks for it with UPDATE_WIDGET set to
        // true.
        if (intent.getBooleanExtra("UPDATE_WIDGET", false)) {
            widgetService.reset()
        }

        val widgetLabel = intent.getStringExtra("WIDGET_LABEL")
        if (widgetLabel != null) {
            analyticsService.track(UiEvent.OpenAppWidget(widgetLabel))
        }

        intent.removeExtra("LOCATION_ID")
        intent.removeExtra("UPDATE_WIDGET")
        intent.removeExtra("WIDGET_LABEL")

        return locationIdFromWidget
    }

    fun getOpenMyLocationsFromWidget(intent: Intent): Boolean {
        // Without APP_SHORTCUT this returns false and leaves any OPEN_DRAWER extra in the intent.
        // A missing shortcut value is tracked as an empty string.
        if (!intent.hasExtra("APP_SHORTCUT"))
            return false

        if (intent.hasExtra("APP_SHORTCUT")) {
            analyticsService.track(UiEvent.OpenAppShortcut(intent.getStringExtra("APP_SHORTCUT") ?: ""))
            intent.removeExtra("APP_SHORTCUT")
        }

        val openDrawer = intent.getBooleanExtra("OPEN_DRAWER", false)
        intent.removeExtra("OPEN_DRAWER")

        return openDrawer
    }

    fun getShouldRequestLocationPermissions(intent: Intent): Boolean {
        // The extra is removed only when it is true; a false value stays in the intent.
        val requestLocationPermissions = intent.getBooleanExtra("REQUEST_LOCATION_PERMISSIONS", false)
        if (requestLocationPermissions) {
            intent.removeExtra("REQUEST_LOCATION_PERMISSIONS")
        }

        return requestLocationPermissions
    }
}
