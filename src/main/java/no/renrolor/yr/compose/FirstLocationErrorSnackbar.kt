/*
 * Shows a snackbar when the first location lookup reports an error, and wraps the given content in
 * a Scaffold that hosts it. The view model's error state is collected. Any value other than None
 * starts an effect that picks a string resource for that error and shows it as a long snackbar.
 * The effect and the Scaffold must share the same SnackbarHostState.
 */
package no.renrolor.yr.compose

import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import no.renrolor.yr.MainViewModel
import no.renrolor.yr.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yrcommon.repository.location.FirstLocationError

@Composable
fun FirstLocationErrorSnackbar(viewModel: MainViewModel = hiltViewModel(), content: @Composable () -> Unit) {
    val errorOnFirstLocation by viewModel.errorOnFirstLocation.collectAsState()
    // Remembered so recompositions keep one host state, which the effect writes to and the
    // Scaffold reads.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    if (errorOnFirstLocation !is FirstLocationError.None) {
        // Keyed on the stable host state, so the effect runs when this branch enters composition.
        // Going from one error straight to another does not restart it. Going to None and back
        // does.
        LaunchedEffect(snackbarHostState) {
            when (errorOnFirstLocation) {
                FirstLocationError.LocationPermissionMissing -> {
                    snackbarHostState.showSnackbar(
                        context.getString(R.string.location_permission_missing),
                        duration = SnackbarDuration.Long
                    )
                }
                FirstLocationError.CouldNotFindGeoLocation -> {
                    snackbarHostState.showSnackbar(
                        context.getString(R.string.notification_location_error_title),
                        duration = SnackbarDuration.Long
                    )
                }
                FirstLocationError.GenericError -> {
                    snackbarHostState.showSnackbar(
                        context.getString(R.string.generic_error),
                        duration = SnackbarDuration.Long
                    )
                }
                // Only needed to cover every case; the guard above already rules None out.
                FirstLocationError.None -> Unit
            }

        }
    }

    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) { Snackbar(it) } }, containerColor = YrTheme.colors.surface) {
        content()
    }
}
