/*
 * Marker list entry for a divider row; it carries no data.
 */
package no.renrolor.yr.environment.pollen

class PollenListDividerItem : PollenListItem()
