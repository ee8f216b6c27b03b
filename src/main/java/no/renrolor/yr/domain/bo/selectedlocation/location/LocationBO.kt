/*
 * Holds a shared constant id string for the current-location entry.
 */
package no.renrolor.yr.domain.bo.selectedlocation.location

const val ID_CURRENT_LOCATION = "current-location"
