/*
 * Closed set of navigation requests: widget actions keyed by widgetId, link actions carrying a
 * link string, and two cases without arguments.
 */
package no.renrolor.yr.domain.navigation

sealed class NavigationBO {
    data class ChangePollenType(val widgetId: Int) : NavigationBO()
    data class ChangeTheme(val widgetId: Int) : NavigationBO()
    data class ChangeWidgetLocation(val widgetId: Int) : NavigationBO()
    data class ShowAirQualityLink(val link: String) : NavigationBO()
    data class ShowLink(val link: String) : NavigationBO()
    data class ShowUVLink(val link: String) : NavigationBO()
    data class ShowTideLink(val link: String) : NavigationBO()
    /**
     * Plain objects, not data objects, so toString prints no readable name.
     */
    object ShowAuroraLink : NavigationBO()
    object ShowCopyright : NavigationBO()
}
