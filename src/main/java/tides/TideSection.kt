package tides

/**
 * Rows of the tide list: a day header, one tide, and the divider after the first header.
 */
sealed interface TideSection {
    data class DateHeader(val date: String) : TideSection
    data class TideItem(val tide: TideBO) : TideSection
    data object Divider : TideSection
}
