/*
 * Describes one block of warning content; every field defaults to null, and helpText nests another
 * block of the same type.
 */
package no.renrolor.yr.domain.dto.warnings

data class ContentDto(
    val type: String? = null,
    val text: String? = null,
    val url: String? = null,
    val description: String? = null,
    val items: List<ItemDto>? = null,
    val linkText: String? = null,
    val dangerLevels: List<SeverityContentLevelDto>? = null,
    val helpText: ContentDto? = null,
    val itemType: String? = null
)
