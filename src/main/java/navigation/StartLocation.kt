package navigation

/**
 * A place the app's navigation can go to or start at: the forecast tabs and the navigation actions
 * (routes and commands) all are one.
 */
interface StartLocation

/**
 * The tab the user clicked last (active-tab clicks), one of the same places.
 */
typealias ForecastUiState = StartLocation
