/*
 * Two navigation choices, CLICKABLE_TEXT and FULLSCREEN, used by WarningNotificationIntent.
 */
package no.renrolor.yr.domain.bo.warnings

enum class WarningNotificationNavigate {
    CLICKABLE_TEXT,
    FULLSCREEN
}
