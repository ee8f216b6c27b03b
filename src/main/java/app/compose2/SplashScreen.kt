/*
 * Shows a full-screen splash with the logo and a fading block of content, and hands control back
 * through onFinish either on a tap anywhere or 1.5 seconds after the splash first enters
 * composition. Where the logo goes depends on orientation and device class. In portrait or tablet
 * layouts it sits centred in the Box. In other landscape layouts it sits at the top of the fading
 * column. The two conditions exclude each other, so the logo is drawn at most once. The content
 * under the logo comes from SplashScreenSingletons and is given the AnimatedVisibility scope.
 */
package app.compose2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import app.ui.colors.YrColors
import extensions.isLandscape
import extensions.isPortrait
import extensions.isTablet
import no.renrolor.yr.R

@Composable
fun SplashScreen(onFinish: () -> Unit) {
  Box(modifier = Modifier
    .fillMaxSize()
    .background(YrColors.colorBackgroundLower)
    .clickable(interactionSource = null, indication = null) { onFinish() }) {

    if (isPortrait() || isTablet()) {
      Image(
        painter = painterResource(R.drawable.ic_icon_yr_logo_splash),
        contentDescription = null,
        modifier = Modifier
          .size(dimensionResource(R.dimen.logo_size_splash_screen))
          .padding(7.dp)
          .align(Alignment.Center)
      )
    }
    // The flag starts false so the fade-in has a hidden state to animate from. rememberSaveable
    // keeps it true across recreation, so the fade does not replay.
    var visible by rememberSaveable {
      mutableStateOf(false)
    }

    // The Unit key runs this once per entry into composition. A tap calls onFinish at once, while
    // this timer keeps running until the composable leaves composition and the effect is
    // cancelled.
    LaunchedEffect(Unit) {
      visible = true
      delay(1.5.seconds)
      onFinish()
    }

    // The top padding is the logo size plus 16 dp, which places this block below the centred logo.
    // The 1000 ms fade uses the standard ease-in-out cubic curve.
    AnimatedVisibility(
      visible = visible,
      modifier = Modifier
        .align(Alignment.Center)
        .padding(top = dimensionResource(R.dimen.logo_size_splash_screen))
        .padding(top = 16.dp)
        .padding(16.dp),
      enter = fadeIn(
        animationSpec = tween(
          durationMillis = 1000,
          easing = CubicBezierEasing(0.42f, 0f, 0.58f, 1f))),
    ) {
      Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp)) {
        // This is true only when the centred logo at the top of the Box is skipped, so the logo
        // moves into this column instead.
        if (isLandscape() && !(isPortrait() || isTablet())) {
          Image(
            painter = painterResource(R.drawable.ic_icon_yr_logo_splash),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.logo_size_splash_screen)).padding(7.dp).align(Alignment.CenterHorizontally)
          )
        }

        SplashScreenSingletons.animatedVisibilityContent(this@AnimatedVisibility)
      }
    }
  }
}
