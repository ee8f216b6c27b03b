/*
 * One entry of a content block's items list; every field defaults to null.
 */
package no.renrolor.yr.domain.dto.warnings

data class ItemDto(
    val text: String? = null,
    val type: String? = null,
    val itemType: String? = null
)
