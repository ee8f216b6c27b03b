/*
 * Constant yr-scheme deeplink URIs; OTHER_CONDITIONS has an open_feature placeholder segment.
 */
package no.renrolor.yr.domain.navigation

object Deeplinks {
    const val OTHER_CONDITIONS = "yr://other_conditions/{open_feature}"
    const val SETTINGS_CURRENT_LOCATION = "yr://settings_current_location"
    const val SEARCH = "yr://search"
}
