/*
 * Marks a nowcast as successful with the fixed status code -200.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.NowcastDto

object NowcastSuccess : (NowcastDto) -> FacadeStatus<NowcastDto> {
    override fun invoke(nowcast: NowcastDto) = FacadeStatus.success(nowcast, -200)
}
