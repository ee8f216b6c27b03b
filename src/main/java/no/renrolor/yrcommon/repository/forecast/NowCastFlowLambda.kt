/*
 * Supplies an identity step wherever a suspending transform from one nowcast to another is
 * expected.
 */
package no.renrolor.yrcommon.repository.forecast

import no.renrolor.yr.domain.dto.NowcastDto

// Passes the nowcast through unchanged.
internal class NowCastFlowLambda : suspend (NowcastDto) -> NowcastDto {

    override suspend fun invoke(dto: NowcastDto): NowcastDto {
        return dto
    }
}
