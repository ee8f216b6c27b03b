/*
 * Supplies an identity step wherever a suspending transform from one warnings object to another is
 * expected.
 */
package no.renrolor.yrcommon.repository.forecast

import no.renrolor.yr.domain.dto.warnings.WarningsDto

// Passes the warnings through unchanged.
internal class WarningsDtoLambda : suspend (WarningsDto) -> WarningsDto {

    override suspend fun invoke(dto: WarningsDto): WarningsDto {
        return dto
    }
}
