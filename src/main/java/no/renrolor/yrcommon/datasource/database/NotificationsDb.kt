/*
 * Room entity for the Notifications table that stores a notifications wrapper DTO per id, with its
 * language and an optional expiration date.
 */
package no.renrolor.yrcommon.datasource.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

import no.renrolor.yr.domain.dto.NotificationsWrapperDto

@Entity(tableName = "Notifications")
data class NotificationsDb(
    @PrimaryKey val id: String,
    val language: String,
    var expirationDate: Date? = null,
    val dto: NotificationsWrapperDto?
)
