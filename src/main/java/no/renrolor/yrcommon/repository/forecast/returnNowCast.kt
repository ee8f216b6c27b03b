/*
 * Returns the given nowcast object unchanged, without reading or touching any repository state.
 */
package no.renrolor.yrcommon.repository.forecast

import no.renrolor.yr.domain.dto.NowcastDto

internal fun returnNowCast(nowcastDto: NowcastDto): NowcastDto {
    return nowcastDto
}
