/*
 * Logs a verbose Timber message with the location name and language each time it is invoked with a
 * cached notifications row, which it does not read.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yrcommon.datasource.database.NotificationsDb
import timber.log.Timber

private class NotificationsCacheHitLogger(private val location: LocationDto, private val language: String) : (NotificationsDb) -> Unit {
    override fun invoke(db: NotificationsDb) {
        Timber.v(String.format("Notifications cache hit for %s %s...", location.name, language))
    }
}
