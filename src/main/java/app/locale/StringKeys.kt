/*
 * Holds the error title and message string ids of several detail cards, plus the tide card
 * subtitle.
 */
package app.locale

import no.renrolor.yr.R

/** String resource ids the callers read, as plain references to R. */
object StringKeys {
    val airPollutionErrorMessage = R.string.air_pollution_error_message
    val airPollutionErrorTitle = R.string.air_pollution_error_title
    val auroraErrorMessage = R.string.aurora_error_message
    val auroraErrorTitle = R.string.aurora_error_title
    /**
     * Nearby has a message id here but no title id.
     */
    val nearbyErrorMessage = R.string.nearby_error_message
    /**
     * This member points at pollen_not_available, not at a string named pollen_error_message.
     */
    val pollenErrorMessage = R.string.pollen_not_available
    val pollenErrorTitle = R.string.pollen_error_title
    val tideCardSubtitle = R.string.tide_card_subtitle
    val webcamsErrorMessage = R.string.webcams_error_message
    val webcamsErrorTitle = R.string.webcams_error_title
}
