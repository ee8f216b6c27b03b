/*
 * Reads cached nowcast data for a path string, passing false to nowCastDataSource.getCache and
 * returning its nullable result.
 */
package no.renrolor.yrcommon.repository.forecast

import no.renrolor.yr.domain.dto.NowcastDto

internal suspend fun ForecastCommonRepository.fetchCachedNowCast(
    nowCastPath: String
): NowcastDto? {
    return nowCastDataSource.getCache(nowCastPath, false)
}
