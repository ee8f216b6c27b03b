/*
 * Compose helpers for window chrome, screen shape, fonts, padding and image requests, most of them
 * reading composition locals and so only callable from composables. The status bar helper pairs
 * with NavIntentDisposable: in light mode it sends SetStatusBarColors(false) on entering and the
 * disposable sends true on leaving.
 */
package extensions

import android.content.res.Configuration
import android.os.Build
import android.view.Window
import androidx.annotation.RequiresApi
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.locale.R
import coil.request.ImageRequest
import navigation.NavigationCommand
import navigation.SettingsAction

@Composable
fun Window.RemoveNavigationBarShadow() {
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // SideEffect applies the setting after each successful composition, and the version check
        // keeps the API 29 setter off older devices.
        SideEffect {
            disableNavBarContrast(this)
        }
    }
}

@RequiresApi(Build.VERSION_CODES.Q)
private fun disableNavBarContrast(window: Window) {
    window.isNavigationBarContrastEnforced = false
}

@Composable
fun SetStatusBarColorsForLightmodeFullscreen(onNavIntent: (NavigationCommand) -> Unit) {
    val isDarkMode = isSystemInDarkTheme()

    // In dark mode no effect is registered, so neither command is sent.
    if(!isDarkMode){
        val owner = LocalLifecycleOwner.current
        // Keyed on the lifecycle owner, so a new owner disposes the old effect, restoring colors,
        // and then reruns the setup.
        DisposableEffect(key1 = owner) {

            onNavIntent(SettingsAction.SetStatusBarColors(false))

            NavIntentDisposable(onNavIntent)
        }
    }
}

@Composable
fun isLandscape(): Boolean {
    val configuration = LocalConfiguration.current
    return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

@Composable
fun isPortrait(): Boolean {
    val configuration = LocalConfiguration.current
    return configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}

@Composable
fun isTablet(): Boolean {
    val context = LocalContext.current
    // The result is whatever boolean resource value the current configuration selects.
    return context.resources.getBoolean(R.bool.isTablet)

}

@Composable
fun brandTypeface() = ResourcesCompat.getFont(LocalContext.current,R.font.brand)

/**
 * Start and end are always read as left-to-right, and the extra top padding is in pixels, so 24 px
 * at density 2 adds 12 dp.
 */
@Composable
fun PaddingValues.plusExtraTopPadding(extraTopPadding: Int) = PaddingValues(
        start = this.calculateStartPadding(LayoutDirection.Ltr),
        top = this.calculateTopPadding() + extraTopPadding.toDp(),
        end = this.calculateEndPadding(LayoutDirection.Ltr),
        bottom = this.calculateBottomPadding()
)

@Composable
fun screenWidth() = LocalConfiguration.current.screenWidthDp.dp


/**
 * Uses this string as the Coil request data, with crossfade enabled.
 */
@Composable
fun String.withCrossfade() = ImageRequest.Builder(LocalContext.current).data(this).crossfade(true).build()
