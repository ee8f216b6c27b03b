/*
 * Converts a Dp value to pixels using the density of the current composition.
 */
package no.renrolor.yr.library.commonui.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun Dp.px() = with(LocalDensity.current) { toPx() }
