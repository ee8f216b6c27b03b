/*
 * Names destinations outside the app; only BrowserUrl carries data, its url.
 */
package no.renrolor.yr.domain.navigation

sealed interface ExternalScreen {
    data object Zendesk : ExternalScreen
    data class BrowserUrl(val url: String) : ExternalScreen
    data object GooglePlayAppListing : ExternalScreen
}
