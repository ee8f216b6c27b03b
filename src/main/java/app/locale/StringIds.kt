package app.locale

import no.renrolor.yr.R

/** String resource ids the callers read, as plain references to R. */
object StringIds {
    val airPollutionHeading = R.string.air_pollution_title
    val nearbyCardLink = R.string.nearby_card_link
    val uvHeading = R.string.uv_index_title
}
