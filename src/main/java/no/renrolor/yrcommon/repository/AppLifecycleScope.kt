package no.renrolor.yrcommon.repository

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Singleton
class AppLifecycleScope @Inject constructor() {
    /**
     * A SupervisorJob, so one failing launched coroutine does not cancel the whole scope.
     */
    private val applicationJob = SupervisorJob()

    //TODO: Can this keep alive scope in background for too long?
    val applicationScope = CoroutineScope(Dispatchers.IO + applicationJob)

    fun cancelJob() {
        // Cancelling is permanent: later launches start coroutines that are cancelled at once.
        applicationJob.cancel()
    }

    fun launch(context: CoroutineExceptionHandler, block: suspend CoroutineScope.() -> Unit) {
        applicationScope.launch(context) {
            block()
        }
    }
}
