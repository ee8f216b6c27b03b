package no.renrolor.yr.domain.dto

import uc.c_2

/**
 * incidentId is never null and defaults to empty; links must always be supplied.
 */
data class ExtremeLinkDto(
    val eventStatus: String? = null,
    val incidentName: String? = null,
    val incidentId: String = "",
    @c_2("_links")
    val links: LinkWrapperDto,
)
