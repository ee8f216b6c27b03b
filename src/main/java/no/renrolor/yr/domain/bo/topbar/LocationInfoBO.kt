package no.renrolor.yr.domain.bo.topbar

/**
 * The location-info sheet's lines (TopBarBOMapper builds it, LocationInfoView shows it): preformatted texts.
 */
data class LocationInfoBO(
    val name: String,
    val region: String? = null,
    val subRegion: String? = null,
    val elevation: String? = null,
    val coordinates: String? = null,
)
