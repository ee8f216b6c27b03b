/*
 * Extracts the notifications DTO from a database row; a row whose DTO is null throws
 * NullPointerException.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.NotificationsWrapperDto
import no.renrolor.yrcommon.datasource.database.NotificationsDb

private object NotificationsDtoSelector : (NotificationsDb) -> NotificationsWrapperDto {
    override fun invoke(it: NotificationsDb): NotificationsWrapperDto {
        return it.dto!!
    }
}
