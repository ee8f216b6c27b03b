/*
 * A suspending invoke that returns the given auto text DTO unchanged.
 */
package no.renrolor.yrcommon.repository.forecast

import no.renrolor.yr.domain.dto.AutoTextDto

internal class AutoTextFlowPassThrough {
  operator suspend fun invoke(dto: AutoTextDto): AutoTextDto = dto
}
