/*
 * Gates a composable content slot behind a location error flag from a Koin-provided view model.
 * LocationErrorCheck collects the view model's locationError as Compose state, reads its current
 * value, and draws either a centered full-screen error panel or the caller's content. Each new
 * flag value recomposes the function, so the swap happens without the caller doing anything.
 */
package app.main2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors as AppColors
import no.renrolor.yr.R
import org.koin.androidx.compose.koinViewModel
import yr.theme.YrTheme as AppTheme
import app.viewmodel2.LocationErrorViewModel

/**
 * Shows a location error view while the view model reports a location error, otherwise [content].
 */
@Composable
fun LocationErrorCheck(
    errorViewModel: LocationErrorViewModel = koinViewModel(),
    content: @Composable () -> Unit
) {
    // Reading the state's value here subscribes this scope, so a change of the flag recomposes it
    // and switches branches.
    val showError = isLocationError(errorViewModel.locationError.collectAsState())

    if (showError) {
        // While the error shows, content leaves composition, so any state it remembered is dropped
        // and rebuilt once the flag turns false.
        showLocationError()
    } else {
        content()
    }
}

private fun isLocationError(it: State<Boolean>) = it.value

@Composable
private fun showLocationError() {
    // Turned into dp at the use site, giving 8 dp above and below the heading.
    val spacing = 8f
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.colorBackgroundLower),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.image_bad_connection),
            contentDescription = stringResource(R.string.location_generic_location_error_body)
        )
        Text(
            text = stringResource(R.string.location_generic_location_error),
            modifier = Modifier.padding(
                top = spacing.dp,
                bottom = spacing.dp
            ),
            style = AppTheme.typography.heading
        )

        Text(
            text = stringResource(R.string.location_generic_location_error_body),
            style = AppTheme.typography.body
        )
    }
}
