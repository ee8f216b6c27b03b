/*
 * List entry whose only data is a timestamp string.
 */
package no.renrolor.yr.environment.pollen

data class PollenListHeaderItem(val timeStamp: String) : PollenListItem()
