/*
 * Builds fade transitions that wait 90 ms before starting; fade-ins run for 220 ms, and fade-outs
 * keep the tween's default 300 ms duration.
 */
package compose

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

fun enterFadeIn(): EnterTransition = fadeIn(tween(220, 90))

fun exitFadeOut(): ExitTransition = fadeOut(tween(delayMillis = 90))

fun enterFadeInDefault(): EnterTransition = fadeIn(tween(220, 90))

fun exitFadeOutDefault(): ExitTransition = fadeOut(tween(delayMillis = 90))
