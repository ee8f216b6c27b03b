/*
 * Models the kinds of blocks a warning's body is made of (text, heading, image, link, list,
 * timeline and severity scale), with nearly every field nullable.
 */
package weather.warnings

/**
 * Sealed, so a when over content can be exhaustive; only ContentUnknown carries no data.
 */
sealed interface WarningContent {
    data object ContentUnknown : WarningContent

    data class ContentText(val text: String?) : WarningContent

    data class ContentLink(
        val text: String?,
        val url: String?,
        val linkText: String?,
        val itemType: String?
    ) : WarningContent

    /**
     * List and timeline both reuse ContentText for their items, and the item list itself may be
     * null as well as empty.
     */
    data class ContentList(val items: List<ContentText>?) : WarningContent

    data class ContentHeading(val text: String?) : WarningContent

    data class ContentImage(val url: String?, val description: String?) : WarningContent

    data class ContentSeverity(
        val dangerLevels: List<DangerLevel>?,
        val helpText: ContentLink?
    ) : WarningContent

    data class ContentTimeline(val items: List<ContentText>?) : WarningContent
}
