/*
 * Holds whether the app is in the foreground or background as a shared state; writers call
 * setAppLifCycle and readers collect appLifecycleFlow.
 */
package no.renrolor.yrcommon.datasource

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class AppLifecycleDataSource @Inject constructor() {

    /**
     * Starts as Background, and because it is a StateFlow, emitting the state it already holds
     * does not notify collectors again.
     */
    private val appLifecycleMutableFlow: MutableStateFlow<AppLifeCycle> = MutableStateFlow(AppLifeCycle.Background)

    val appLifecycleFlow: StateFlow<AppLifeCycle> = appLifecycleMutableFlow

    suspend fun setAppLifCycle(appLifeCycle: AppLifeCycle) {
        appLifecycleMutableFlow.emit(appLifeCycle)
    }

    enum class AppLifeCycle {
        Foreground, Background
    }
}
