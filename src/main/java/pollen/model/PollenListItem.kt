package pollen.model

/** Rows of the pollen list: a day header, one pollen type, the no-pollen row of a day, and the divider between days. */
sealed interface PollenListItem {
    data class DateHeader(val date: String) : PollenListItem
    data class PollenItem(val pollen: PollenType) : PollenListItem
    data object NoPollen : PollenListItem
    data object Divider : PollenListItem
}
