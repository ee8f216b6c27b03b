/*
 * Pairs each warning content variant with its string tag; the eight entries match the eight
 * variants one to one.
 */
package no.renrolor.yr.domain.bo.warnings

enum class WarningContentType(val type: String) {
    WarningContentHeadingType("heading-2"),
    WarningContentTextType("text"),
    WarningContentImageType("image"),
    WarningContentTimelineType("timeline"),
    WarningContentListType("list"),
    WarningContentSeverityType("severity"),
    WarningContentLinkType("link"),
    WarningContentUnknownType("unknown"),
}
