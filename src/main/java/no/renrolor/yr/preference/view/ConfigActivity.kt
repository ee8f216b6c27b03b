/*
 * Lets a screen receive a chosen location id, flagged if it came from search.
 */
package no.renrolor.yr.preference.view

interface ConfigActivity {
    fun chooseLocationFromSearch(locationId: String, fromSearch:Boolean)
}
