/*
 * Broadcasts refresh requests through a shared flow with no replay, so only collectors active at
 * emit time receive them.
 */
package datasource.request

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class RefreshForecastDataSource {

	private val mutableRefresh = MutableSharedFlow<Boolean>()

	val refresh: SharedFlow<Boolean> = mutableRefresh

	suspend fun refreshData(forceRefresh: Boolean) {
		mutableRefresh.emit(forceRefresh)
		// Following true with false leaves false as the last value sent.
		if (forceRefresh) {
			mutableRefresh.emit(false)
		}
	}
}
