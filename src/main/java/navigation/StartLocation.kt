package navigation

/**
 * A place the app's navigation can go to or start at: the forecast tabs and the navigation actions
 * (routes and commands) all are one.
 */
interface StartLocation
