/*
 * Keeps splash-screen composable lambdas as properties of a singleton object, so each property
 * holds one lambda instance created once with the object. animatedVisibilityContent has an
 * AnimatedVisibilityScope receiver, so it can be passed straight to AnimatedVisibility. It draws a
 * centered credit line above two tinted logos. buttonContent is private and wraps SplashScreen
 * with an empty onFinish.
 */
package app.compose2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.ui.colors.YrColors

import no.renrolor.yr.R

import yr.theme.YrTheme

object SplashScreenSingletons {

    /**
     * The lambda only delegates to SplashContent. Callers outside the object reach that private
     * function through this property.
     */
    val animatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        SplashContent()
    }

    private val buttonContent: @Composable () -> Unit = {
        SplashButtonContent()
    }

    @Composable
    private fun AnimatedVisibilityScope.SplashContent() {
        // Talkback description
        val logoAccessibilityText = stringResource(R.string.accessibility_met_yr_logo)
        // clearAndSetSemantics drops the semantics of the text and icons inside the column. It
        // puts this single description in their place, so a screen reader announces the whole
        // block as one item.
        val logoSemantics = Modifier.clearAndSetSemantics {
            contentDescription = logoAccessibilityText
        }
        Column(
            modifier = Modifier.fillMaxWidth().then(logoSemantics),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = stringResource(R.string.jointly_produced_by),
                textAlign = TextAlign.Center,
                style = YrTheme.typography.body
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(26.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both logos pass a null contentDescription, since the column's semantics already
                // give the block its spoken label. The tint recolors each drawable with the base
                // text color.
                Icon(
                    painter = painterResource(R.drawable.nrk),
                    contentDescription = null,
                    tint = YrColors.colorTextBase
                )
                Icon(
                    painter = painterResource(R.drawable.met),
                    contentDescription = null,
                    tint = YrColors.colorTextBase
                )
            }

        }
    }

    @Composable
    private fun SplashButtonContent() {
        // onFinish is an empty lambda, so when SplashScreen reports that it is done, nothing
        // happens here.
        SplashScreen(onFinish = {})
    }
}
