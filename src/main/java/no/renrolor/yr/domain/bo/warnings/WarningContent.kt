/*
 * Models a warning's body as blocks of content, each a variant of one sealed interface that
 * carries a nullable type tag. List and timeline blocks hold nested text items. A severity block
 * holds danger levels plus a help link, and the unknown variant keeps only the tag.
 */
package no.renrolor.yr.domain.bo.warnings

sealed interface WarningContent {
    val type: WarningContentType?

    data class WarningContentImage(
        override val type: WarningContentType?,
        val url: String?,
        val description: String?,
    ) : WarningContent

    data class WarningContentList(
        override val type: WarningContentType?,
        val items: List<WarningContentText>?,
    ) : WarningContent

    data class WarningContentText(
        override val type: WarningContentType?,
        val text: String?,
    ) : WarningContent

    data class WarningContentHeading(
        override val type: WarningContentType?,
        val text: String?,
    ) : WarningContent

    data class WarningContentLink(
        override val type: WarningContentType?,
        val text: String?,
        val url: String?,
        val linkText: String?,
        val itemType: String?,
    ) : WarningContent

    /**
     * Same fields as the list variant, so only the class tells the two apart, and an exhaustive
     * when must give each its own branch.
     */
    data class WarningContentTimeline(
        override val type: WarningContentType?,
        val items: List<WarningContentText>?,
    ) : WarningContent

    data class WarningContentSeverity(
        override val type: WarningContentType?,
        val dangerLevels: List<WarningContentDangerLevel>?,
        val helpText: WarningContentLink?,
    ) : WarningContent

    data class WarningContentUnknown(
        override val type: WarningContentType?,
    ) : WarningContent
}
