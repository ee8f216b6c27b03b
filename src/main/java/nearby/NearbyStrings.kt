/*
 * Each value is the Int id of a string resource, not the text itself; the text, in the device's
 * language, is only looked up when the id is resolved, for instance through stringResource or
 * getString.
 */
package nearby

import no.renrolor.yr.R

/** The Other-conditions tab's strings, as references to the app's string resources. */
object NearbyStrings {
    val airQualityTitle = R.string.air_quality_title
    val basedOnYourLocation = R.string.based_on_your_location
    val bathingSpot = R.string.bathing_spot
    val close = R.string.close
    val infoPopupDescription = R.string.info_popup_description
    val learnMore = R.string.learn_more
    val linkLabel = R.string.link_label
    /**
     * Several names differ from their resource names, so search by both: locationsNearYou is
     * places_nearby, pollenErrorMessage is pollen_not_available, uvModalTitle is uv_index_title.
     */
    val locationsNearYou = R.string.places_nearby
    val moonIconDescription = R.string.moon_icon_description
    val nearbyLocationsAreUnavailable = R.string.nearby_locations_are_unavailable
    val noWaterTemperatures = R.string.no_water_temperatures
    val observationsTitle = R.string.observations_title
    val pollenErrorMessage = R.string.pollen_not_available
    val pollenTitle = R.string.pollen_card_title
    val tideHighLabel = R.string.tide_high
    val tideLabel = R.string.tide_label
    val tideLoadingSubtitle = R.string.tide_loading_subtitle
    val tideLoadingTitle = R.string.tide_loading_title
    val tideLowLabel = R.string.tide_low
    val tideUrl = R.string.tide_info_url
    val uvModalTitle = R.string.uv_index_title
    val webcamCount = R.string.webcam_count
}
