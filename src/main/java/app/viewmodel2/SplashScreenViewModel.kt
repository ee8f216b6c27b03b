/*
 * Forwards the repository's splash-screen visibility to the UI and lets the UI hide the splash
 * screen through the repository.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import splash.SplashScreenRepository

class SplashScreenViewModel(
    private val splashScreenRepository: SplashScreenRepository
) : ViewModel() {

    val showSplashScreen = splashScreenRepository.showSplashScreen

    fun hideSplashScreen() {
        splashScreenRepository.hideSplashScreen()
    }
}
