/*
 * Shows an onboarding page with a cropped illustration above a fixed-height info panel. The panel
 * holds a title, a message and a button that calls the caller-supplied navigation callback. The
 * screen keeps no state of its own; the only remembered value is the panel's scroll position. A
 * Norwegian preview renders it inside the app theme with a no-op callback.
 */
package no.renrolor.yr.feature_onboarding.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import no.renrolor.yr.feature_onboarding.R
import no.renrolor.yr.library.commonui.compose.HighlightButton
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

/**
 * Navigation is left to the caller, and each button click invokes onNavigateNext again, so
 * repeated taps call it repeatedly.
 */
@Composable
fun OnboardingPositionScreen(
    onNavigateNext: () -> Unit,
) {
    // The weighted image takes all leftover height, so SpaceBetween has no free space to
    // distribute. Both children fill the width, so Alignment.Start does not move them either.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(YrTheme.colors.surface),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the image the height that remains after the info panel's fixed
        // dimension height, so on short screens the picture shrinks while the panel keeps its
        // size. Crop then fills that area and trims the overflow, and the null description marks
        // the image as decorative.
        Image(
            painter = painterResource(id = R.drawable.intro_background_1),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .weight(weight = 1f),
            contentScale = ContentScale.Crop
        )

        // Composable for displaying a message
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.onboarding_info_height))
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title text
            Text(
                text = stringResource(id = R.string.onboarding_1_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                textAlign = TextAlign.Center,
                style = YrTheme.typography.h3,
            )

            // message
            Box(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth()
                    .height(80.dp),
                contentAlignment = Alignment.Center,
            ) {
                // fontSize 26.sp overrides the size from text4 while the rest of that style still
                // applies.
                Text(
                    text = stringResource(id = R.string.onboarding_1_message),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    textAlign = TextAlign.Center,
                    fontSize = 26.sp,
                    style = YrTheme.typography.text4,
                )
            }

            // Button
            HighlightButton(stringResource(id = R.string.onboarding_weather), onClick = onNavigateNext)
        }
    }
}

@NorwegianPreview
@Composable
private fun PreviewOnboardingPositionScreen() {
    // The screen reads YrTheme colors and typography, so the preview supplies them through
    // YrComposableTheme.
    YrComposableTheme {
        // The empty lambda makes the button do nothing in the preview.
        OnboardingPositionScreen({})
    }

}
