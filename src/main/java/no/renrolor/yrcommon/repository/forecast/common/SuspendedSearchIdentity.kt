/*
 * A suspend identity on SearchDto: invoke hands back the same instance passed in and does no other
 * work.
 */
package no.renrolor.yrcommon.repository.forecast.common

import no.renrolor.yr.domain.dto.SearchDto

internal class SuspendedSearchIdentity : suspend (SearchDto) -> SearchDto {
    override suspend fun invoke(searchDto: SearchDto): SearchDto = searchDto
}
