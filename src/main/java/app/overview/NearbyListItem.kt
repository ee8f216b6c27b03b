/*
 * Base for overview list entries. The title defaults to empty and the header flag to false, while
 * each subclass passes its own fixed order.
 */
package app.overview

open class NearbyListItem (
    val title: String = "",
    val isSectionHeader: Boolean = false,
    val order: Int
)
