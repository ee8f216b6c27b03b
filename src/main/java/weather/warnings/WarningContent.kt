package weather.warnings

/**
 * Sealed, so a when over content can be exhaustive; only WarningContentUnknown carries no data.
 */
sealed interface WarningContent {
    data object WarningContentUnknown : WarningContent

    data class WarningContentText(val text: String?) : WarningContent

    data class WarningContentLink(
        val text: String?,
        val url: String?,
        val linkText: String?,
        val itemType: String?
    ) : WarningContent

    /**
     * Items are text-only; a null list is distinct from an empty one.
     */
    data class WarningContentList(val items: List<WarningContentText>?) : WarningContent

    data class WarningContentHeading(val text: String?) : WarningContent

    data class WarningContentImage(val url: String?, val description: String?) : WarningContent

    /**
     * helpText reuses the link variant, allowing at most one help link.
     */
    data class WarningContentSeverity(
        val dangerLevels: List<WarningContentDangerLevel>?,
        val helpText: WarningContentLink?
    ) : WarningContent

    data class WarningContentTimeline(val items: List<WarningContentText>?) : WarningContent
}
