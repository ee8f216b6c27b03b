/*
 * Holds an optional service announcement message, which is null by default.
 */
package no.renrolor.yr.domain.dto

data class ServiceAnnouncementDto(
        val message: String? = null
)
