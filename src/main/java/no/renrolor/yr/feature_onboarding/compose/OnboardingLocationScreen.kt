/*
 * Renders the onboarding step that offers to use the device position. A cropped image fills the
 * space above a fixed-height, scrollable panel, and that panel holds a title, two messages and two
 * buttons. Both buttons advance through onNavigateNext, but only the highlight button also sends
 * an intent. The screen keeps no state of its own beyond scroll position; navigation and intent
 * handling come from the caller. The preview renders it in the app theme with empty callbacks.
 */
package no.renrolor.yr.feature_onboarding.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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

import no.renrolor.yr.domain.bo.onboarding.OnboardingIntent
import no.renrolor.yr.feature_onboarding.R
import no.renrolor.yr.library.commonui.compose.HighlightButton
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

/**
 * The caller owns what happens after either choice: onNavigateNext runs on both buttons, while
 * intent receives at most one value per click.
 */
@Composable
fun OnboardingLocationScreen(
    onNavigateNext: () -> Unit,
    intent: (OnboardingIntent) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = YrTheme.colors.surface),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // With weight(1f) the image takes whatever height is left after the fixed-height panel, so
        // on short screens the image shrinks first; Crop fills that area without empty bands, and
        // the null description marks it as decorative.
        Image(
            painter = painterResource(R.drawable.intro_background_3),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentScale = ContentScale.Crop
        )

        // The panel height comes from a dimension resource rather than its content, so
        // verticalScroll keeps both buttons reachable when large font scaling or longer
        // translations overflow it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.onboarding_info_height))
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.onboarding_3_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                textAlign = TextAlign.Center,
                style = YrTheme.typography.h3
            )
            // In Material3 Text an explicit fontSize overrides the size in the passed style, so
            // these messages use 26.sp whatever text4 defines.
            Text(
                text = stringResource(R.string.onboarding_3_message),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                fontSize = 26.sp,
                textAlign = TextAlign.Center,
                style = YrTheme.typography.text4
            )
            Text(
                text = stringResource(R.string.onboarding_3_sub_message),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 24.dp),
                color = YrTheme.colors.textWeak,
                fontSize = 26.sp,
                textAlign = TextAlign.Center,
                style = YrTheme.typography.text4
            )
            // Navigation runs first and FindMyPositionClick is sent second, both within the same
            // click.
            HighlightButton(
                text = stringResource(R.string.onboarding_location),
                onClick = {
                    onNavigateNext()
                    intent(OnboardingIntent.FindMyPositionClick)
                }
            )
            // Declining only advances and sends no intent, so nothing position-related is
            // requested.
            TextButton(
                onClick = onNavigateNext,
                modifier = Modifier
                    .padding(top = 8.dp)
            ) {
                Text(
                    text = stringResource(R.string.onboarding_maybe_later),
                    color = YrTheme.colors.themeBlue,
                    style = YrTheme.typography.text5
                )
            }
        }
    }
}

/**
 * The preview wraps the screen in YrComposableTheme with no-op callbacks, so its buttons do
 * nothing when clicked.
 */
@NorwegianPreview
@Composable
private fun OnboardingLocationScreenPreview() {
    YrComposableTheme {
        OnboardingLocationScreen(
            onNavigateNext = {},
            intent = {}
        )
    }
}
