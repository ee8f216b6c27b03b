/*
 * Performs the same read as fetchCachedNowCast, but passes true as the second argument of
 * getCache.
 */
package no.renrolor.yrcommon.repository.forecast

import no.renrolor.yr.domain.dto.NowcastDto

internal suspend fun ForecastCommonRepository.fetchCachedNowCastForced(
    nowCastPath: String
): NowcastDto? {
    return nowCastDataSource.getCache(nowCastPath, true)
}
