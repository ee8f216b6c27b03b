/*
 * Fetches nowcast data through nowCastDataSource.getWeb for the given path string and returns a
 * non-null result.
 */
package no.renrolor.yrcommon.repository.forecast

import no.renrolor.yr.domain.dto.NowcastDto

internal suspend fun ForecastCommonRepository.fetchNowCastWeb(
    nowCastPath: String
): NowcastDto {
    return nowCastDataSource.getWeb(nowCastPath)
}
