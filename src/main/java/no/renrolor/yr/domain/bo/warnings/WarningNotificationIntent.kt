package no.renrolor.yr.domain.bo.warnings

import no.renrolor.yr.domain.navigation.NavigationBO

/**
 * Holds a single navigation target, which cannot be null.
 */
data class WarningNotificationIntent(
    val navigate: NavigationBO.WarningNotificationsNavigation
)
