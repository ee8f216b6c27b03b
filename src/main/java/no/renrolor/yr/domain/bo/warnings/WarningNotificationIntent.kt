/*
 * Carries which WarningNotificationNavigate option a warning notification should use.
 */
package no.renrolor.yr.domain.bo.warnings

data class WarningNotificationIntent(
    val navigate: WarningNotificationNavigate
)
