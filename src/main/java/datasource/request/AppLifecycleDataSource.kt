package datasource.request

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AppLifecycleDataSource {

    /**
     * Starts as Background, so consumers filtering for Foreground wait for the first setLifecycle
     * call.
     */
    enum class AppLifecycleState {
        Foreground, Background
    }

    // Mutable state flow used internally to update the app lifecycle state
    private val mutableLifecycle = MutableStateFlow(AppLifecycleState.Background)

    // Public read-only flow that observers can subscribe to for app lifecycle state changes
    val lifecycle: StateFlow<AppLifecycleState> = mutableLifecycle

    /**
     * Set the new app lifecycle state and emit the change to the read-only flow
     */
    suspend fun setLifecycle(appLifeCycle: AppLifecycleState) {
        // StateFlow drops a value equal to the current one, so observers see only actual changes.
        mutableLifecycle.emit(appLifeCycle)
    }
}
