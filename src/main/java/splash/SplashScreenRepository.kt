package splash

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds whether the splash overlay is still shown above the app; it is shown from the start until
 * the user or its timer hides it.
 */
class SplashScreenRepository {
    private val visible = MutableStateFlow(true)

    val showSplashScreen: StateFlow<Boolean> = visible.asStateFlow()

    fun hideSplashScreen() {
        visible.value = false
    }
}
