package repository.lifecycle

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Scope backed by a supervisor job, so one failing child does not cancel the others.
 * Calling [cancel] cancels all work launched in it.
 */
internal class AppLifecycleScope {
    private val job = SupervisorJob()
    internal val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + job)

    internal fun cancel() {
        // Cancellation is permanent, so anything launched here afterwards starts already
        // cancelled.
        job.cancel()
    }

    /**
     * The handler receives exceptions this child throws; under the supervisor job they end only
     * this child, not its siblings.
     */
    internal fun launch(context: CoroutineExceptionHandler, block: suspend CoroutineScope.() -> Unit) {
        scope.launch(context) { block() }
    }
}
