/*
 * Draws an onboarding page that asks the user to turn on notifications, with a picture area on top
 * and a fixed-height text and button block below. The top area shows a background image with a
 * mock notification that pops in with a short scale-and-fade animation when animateNotification
 * becomes true. The bottom block shows a title, a message and a weaker sub-message, followed by a
 * highlighted yes button and a maybe-later text button. The screen keeps no state of its own: both
 * taps go straight to the caller's lambdas, and the caller controls when the animation plays.
 */
package no.renrolor.yr.feature_onboarding.compose

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import no.renrolor.yr.feature_onboarding.R
import no.renrolor.yr.library.commonui.compose.HighlightButton
import no.renrolor.yr.library.commonui.compose.MockNotification
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

@Composable
fun OnboardingNotificationScreen(
    onYesClick: () -> Unit,
    onMaybeLaterClick: () -> Unit,
    animateNotification: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(YrTheme.colors.surface),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this box all the height left after the fixed-height info column, so on
        // short screens the picture area shrinks while the text block keeps its size.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {

            // Crop fills the box without distortion and may cut the image's edges; the null
            // description leaves this decorative image out of accessibility services.
            Image(
                painter = painterResource(id = R.drawable.intro_background_2),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // animateFloatAsState starts at its target on first composition. If
            // animateNotification is already true then, the value is 1 at once and no pop plays,
            // so the caller must switch it from false to true after the screen is shown; while
            // false, the value 0 hides the notification.
            val animation by animateFloatAsState(
                targetValue = if (animateNotification) 1f else 0f,
                animationSpec = keyframes {
                    // The pop jumps to 0.5, grows to 1.15 by 425 ms, then settles back to 1.0 in
                    // the last 25 ms, which makes a 15 % overshoot bounce.
                    durationMillis = 450
                    0.5f at 0
                    1.15f at 425
                    1.0f at 450 using FastOutLinearInEasing
                },
                label = ""
            )

            MockNotification(
                modifier = Modifier
                    .align(Alignment.Center)
                    .graphicsLayer {
                        // One value drives alpha and both scales, so the card fades in and grows
                        // together around its centre, the default graphicsLayer pivot.
                        alpha = animation
                        scaleY = animation
                        scaleX = animation
                    }
            )
        }

        // The height comes from a dimension resource, and verticalScroll lets the content scroll
        // when large font scaling or long translations overflow that height instead of clipping
        // it.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.onboarding_info_height))
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                text = stringResource(id = R.string.onboarding_2_title),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                style = YrTheme.typography.h3
            )
            Text(
                text = stringResource(id = R.string.onboarding_2_message),
                textAlign = TextAlign.Center,
                lineHeight = 26.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                style = YrTheme.typography.text4
            )

            Text(
                text = stringResource(id = R.string.onboarding_3_sub_message),
                textAlign = TextAlign.Center,
                lineHeight = 26.sp,
                color = YrTheme.colors.textWeak,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 24.dp),
                style = YrTheme.typography.text4
            )

            // Both buttons only forward the caller's callbacks; any permission request or
            // navigation happens outside this screen.
            HighlightButton(
                text = stringResource(id = R.string.onboarding_yes_summary_notification),
                onClick = onYesClick
            )
            TextButton(
                modifier = Modifier
                    .padding(top = 8.dp),
                onClick = onMaybeLaterClick
            ) {
                Text(
                    text = stringResource(R.string.onboarding_maybe_later),
                    color = YrTheme.colors.textWeak,
                    style = YrTheme.typography.text5
                )
            }
        }
    }
}

@NorwegianPreview
@Composable
private fun OnboardingNotificationScreenPreview() {
    // With animateNotification false, the preview shows the notification at alpha and scale 0, so
    // only the background and text block are visible.
    YrComposableTheme {
        OnboardingNotificationScreen(
            onYesClick = {},
            onMaybeLaterClick = {},
            animateNotification = false
        )
    }
}
