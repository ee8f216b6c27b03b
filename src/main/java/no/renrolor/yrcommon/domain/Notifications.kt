/*
 * Notification data keyed by id and language; expirationDate is optional and can be reassigned
 * later.
 */
package no.renrolor.yrcommon.domain

import java.util.Date

import no.renrolor.yr.domain.dto.NotificationsWrapperDto

data class Notifications(val id: String, val language: String,
                         var expirationDate: Date? = null,
                         val dto: NotificationsWrapperDto?)
