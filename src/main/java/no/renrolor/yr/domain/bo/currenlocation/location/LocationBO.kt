/*
 * Fixed id that LocationBO compares against to flag the current-location entry.
 */
package no.renrolor.yr.domain.bo.currenlocation.location

const val ID_CURRENT_LOCATION = "current-location"
