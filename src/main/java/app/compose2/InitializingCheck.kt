/*
 * Decides what the app's root surface shows from a one-time APK check, the version load state and
 * a splash flag, and reruns a refresh when the language flag turns true. showInitializingCheck
 * collects the view-model flows, turns them into plain booleans and passes them, with the splash
 * State, to showContent. showContent shows one screen chosen by priority and draws the splash
 * overlay above it. The overlay's onFinish calls hideSplashScreen on the same view model whose
 * showSplashScreen flow controls its visibility.
 */
package app.compose2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeOut
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.loadstate.LoadState
import app.ui.colors.YrColors
import app.viewmodel2.ApkCompatibility
import app.viewmodel2.InitializedViewModel
import app.viewmodel2.SplashScreenViewModel
import compose.Failed
import compose.Loading
import org.koin.androidx.compose.koinViewModel
import viewmodel.VersionViewModel

@Composable
fun showInitializingCheck(
    versionViewModel: VersionViewModel = koinViewModel(),
    initializedViewModel: InitializedViewModel = koinViewModel(),
    splashScreenViewModel: SplashScreenViewModel = koinViewModel(),
    onDownloadFromGooglePlayClick: () -> Unit,
    onRefresh: () -> Unit,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    val networkState by versionViewModel.versionState.collectAsState()
    val retryNeeded by initializedViewModel.languageSynced.collectAsState()
    // Kept as a State rather than delegated, so its value is read inside showContent, where the
    // overlay decides its visibility.
    val initialized = splashScreenViewModel.showSplashScreen.collectAsState()

    // Keyed on retryNeeded, so the block restarts only when that value changes: a switch from
    // false to true calls onRefresh and then refreshLanguage once, while staying true across
    // recompositions calls neither.
    LaunchedEffect(retryNeeded) {
        if (retryNeeded) {
            onRefresh()
            initializedViewModel.refreshLanguage()
        }
    }

    // Evaluated only once and kept across recompositions
    val isInitializing = remember { ApkCompatibility.isApkCorrupted(context) }
    showContent(
        isInitializing = isInitializing,
        isTooOld = networkState is LoadState.TooOld,
        onDownloadFromGooglePlayClick = onDownloadFromGooglePlayClick,
        isLoading = networkState is LoadState.Loading,
        content = content,
        initialized = initialized,
        splashScreenViewModel = splashScreenViewModel,
    )
}


@Composable
private fun showContent(
    isInitializing: Boolean,
    isTooOld: Boolean,
    onDownloadFromGooglePlayClick: () -> Unit,
    isLoading: Boolean,
    content: @Composable () -> Unit,
    initialized: State<Boolean>,
    splashScreenViewModel: SplashScreenViewModel,
) {
    Surface(color = YrColors.colorBackgroundBase) {
        // The first matching branch wins: if the APK check and TooOld are both true, only Failed
        // is shown, and Loading or content are reached only when neither holds.
        when {
            isInitializing -> Failed(errorMessage = "The app is corrupted. Please install from Google Play.")
            isTooOld -> VersionTooOldScreen(onClickToDownload = onDownloadFromGooglePlayClick)
            isLoading -> Loading()
            else -> content()
        }

        // Overlay stays on top of the content until initialization is done
        AnimatedVisibility(
            visible = initialized.value,
            enter = EnterTransition.None,
            exit = fadeOut(),
        ) {
            // With no enter transition the overlay is fully visible from the first frame, and it
            // fades out once initialized turns false.
            showRetryButton(
                refresh = { splashScreenViewModel.hideSplashScreen() },
            )
        }
    }
}


@Composable
private fun showRetryButton(refresh: () -> Unit) {
    SplashScreen(
        onFinish = { refresh() },
    )
}
