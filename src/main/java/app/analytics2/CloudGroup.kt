/*
 * Holds the string resource ids used by the start-location settings page, one property per label.
 */
package app.analytics2

import app.resources.R

/** String resources of the start-location settings page. */
object CloudGroup {
    val startLocationTitle: Int = R.string.preference_start_location
    /**
     * Heading and title point to the same string resource.
     */
    val startLocationHeading: Int = R.string.preference_start_location
    val startLocationDescription: Int = R.string.preference_start_location_subtitle
    val startLocationGeoLocation: Int = R.string.current_location
    val startLocationLastLocation: Int = R.string.preference_start_location_last_location
    val startLocationFixedLocation: Int = R.string.preference_start_location_fixed_location
    val startLocationNoFixedLocations: Int = R.string.preference_start_location_fixed_location_subtitle
    /**
     * The chosen fixed location label reuses the general choose-location string.
     */
    val startLocationChosenFixedLocation: Int = R.string.choose_location
}
