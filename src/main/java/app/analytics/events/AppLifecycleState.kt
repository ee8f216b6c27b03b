/*
 * Four app lifecycle states, declared as a fixed set of enum constants.
 */
package app.analytics.events

enum class AppLifecycleState {
    START_UP,
    CLOSED,
    BACKGROUND,
    FOREGROUND,
}
