/*
 * Decides from a location error state whether to show the caller's content or a full-screen error
 * message in its place. LocationErrorBO.None passes straight through to the content lambda. Error
 * and NonExistingError share one centered layout of an image, a heading and a body text, differing
 * only in drawable and strings. The two previews render each error layout.
 */
package no.renrolor.yr.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import no.renrolor.yr.R
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationErrorBO
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

@Composable
fun LocationErrorCheck(
    locationError: LocationErrorBO,
    content: @Composable (() -> Unit)
) {
    // Only the three matched values get a branch; any other value falls to the empty else branch
    // and renders nothing, not even the content.
    when (locationError) {
        LocationErrorBO.None -> {
            // The wrapped content is composed only in this branch, so error states fully replace
            // it rather than overlaying it.
            content()
        }
        LocationErrorBO.Error -> {
            // fillMaxSize plus the theme background makes the message cover the whole area the
            // content would have used, centered on both axes.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(YrTheme.colors.background),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.image_bad_connection),
                    contentDescription = stringResource(id = R.string.location_generic_location_error_body),
                )
                Text(
                    text = stringResource(R.string.location_generic_location_error),
                    modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                    style = YrTheme.typography.h3,
                )
                Text(
                    text = stringResource(R.string.location_generic_location_error_body),
                    style = YrTheme.typography.text4
                )
            }
        }
        // Same layout as the Error branch, but with the oops drawable and the deleted-location
        // strings.
        LocationErrorBO.NonExistingError -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(YrTheme.colors.background),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.image_oops),
                    contentDescription = stringResource(id = R.string.location_has_been_deleted_body),
                )
                Text(
                    text = stringResource(R.string.location_has_been_deleted),
                    modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                    style = YrTheme.typography.h3,
                )
                Text(
                    text = stringResource(R.string.location_has_been_deleted_body),
                    style = YrTheme.typography.text4
                )
            }
        }
        else -> {}
    }
}

@NorwegianPreview
@Composable
private fun LocationNonExistingErrorPreview() {
    YrComposableTheme {
        // The content lambda is empty because an error state never composes it.
        LocationErrorCheck(locationError = LocationErrorBO.NonExistingError) {}
    }
}

@NorwegianPreview
@Composable
private fun LocationErrorPreview() {
    YrComposableTheme {
        LocationErrorCheck(locationError = LocationErrorBO.Error) {}
    }
}
