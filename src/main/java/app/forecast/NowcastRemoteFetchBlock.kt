/*
 * Reads nowcast via getCache for location text with byPassCache set to true.
 */
package app.forecast

class NowcastRemoteFetchBlock(private val repository: ForecastCommonRepository, private val text: String) {
    suspend operator fun invoke() = repository.nowCastDataSource.getCache(locationId = text, byPassCache = true)
}
