/*
 * Joins meta, status, optional content and links into one warning; link has no default value.
 */
package no.renrolor.yr.domain.dto.warnings

data class WarningDto(
    val meta: MetaDto,
    val content: List<ContentDto>? = null,
    val status: StatusDto,
    val link: Map<String, LinkDto>?
)
