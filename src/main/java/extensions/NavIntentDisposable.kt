/*
 * Effect result that sends SetStatusBarColors(true) through the given callback when its effect is
 * disposed.
 */
package extensions

import androidx.compose.runtime.DisposableEffectResult
import navigation.NavigationCommand
import navigation.SettingsAction

class NavIntentDisposable(private val onNavIntent: (NavigationCommand) -> Unit) : DisposableEffectResult {
    override fun dispose() {
        onNavIntent(SettingsAction.SetStatusBarColors(true))
    }
}
