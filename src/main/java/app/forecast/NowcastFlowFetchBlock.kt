/*
 * Fetches nowcast from the web source, using text as the path.
 */
package app.forecast

class NowcastFlowFetchBlock(private val repository: ForecastCommonRepository, private val text: String) {
    suspend operator fun invoke() = repository.nowCastDataSource.getWeb(nowCastPath = text)
}
