/*
 * Reads nowcast via getCache for location text without bypassing the cache.
 */
package app.forecast

class NowcastLocalFetchBlock(private val repository: ForecastCommonRepository, private val text: String) {
    suspend operator fun invoke() = repository.nowCastDataSource.getCache(locationId = text, byPassCache = false)
}
