/*
 * Reads link hrefs from a LocationDto; each getter yields null if links or the chosen link is
 * missing.
 */
package no.renrolor.yrcommon.oldarchitecthure.util.boutil

import no.renrolor.yr.domain.dto.LocationDto

@Deprecated("Old architecture")
fun LocationDto.getForecastURL(): String? {
    return this.links?.forecast?.href
}

fun LocationDto.getNowcastURL(): String? {
    return this.links?.now?.href
}

fun LocationDto.getCelestialDataURL(): String? {
    return this.links?.celestialEvents?.href
}
